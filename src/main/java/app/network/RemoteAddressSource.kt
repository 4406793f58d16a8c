package app.network

/**
 * Tag each RestApi call carries on its OkHttp request; TimeoutCallFactory reads it to pick the call's timeout.
 */
enum class RemoteAddressSource(val timeoutMillis: Long) {
    DEFAULT(15_000),
    CONFIG(20_000),
    CONFIG_WG(30_000),
    IP_CHECK(5_000),
    QUICK(5_000),
}
