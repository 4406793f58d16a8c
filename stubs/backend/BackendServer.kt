/*
 * Stand-in for the app's REST backend: an HTTPS server on this machine that serves every endpoint of
 * com.jalvonia.android.api.RestApi and com.valtavo.kotlinapiclient.api.RestApi under any base path (the app uses
 * /RESTF-1.0.3/rest/api/), with the state of BackendState. Its TLS key and certificate are made at start with the
 * JDK's keytool; trustThisJvm() lets the JVM's default trust manager accept them. The app reaches it through its
 * manual API address setting. Start: BackendServer.main (see the README).
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsParameters
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.security.KeyStore
import java.security.Security
import java.util.Base64
import java.util.Date
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class BackendServer(
    private val port: Int = 0,
    dataFile: File = defaultDataFile(),
    stateDir: File = Files.createTempDirectory("backend-state").toFile(),
) {
    val state = BackendState(dataFile, stateDir)
    private val keyStoreFile = File(stateDir, "backend.p12")
    private lateinit var server: HttpsServer
    private lateinit var configs: ConfigMaker
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    /** Key and IV of the AES/CBC credentials that auth_by_code returns; with none set they go out as plain "email:password". */
    @Volatile var credentialsKey: String? = null
    @Volatile var credentialsIv: String? = null

    /** host:port that the app's API address setting takes. */
    val address: String get() = "127.0.0.1:${server.address.port}"

    fun start(): BackendServer {
        makeKey()
        val ks = KeyStore.getInstance("PKCS12").apply { FileInputStream(keyStoreFile).use { load(it, PASS.toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance("SunX509", JDK_TLS).apply { init(ks, PASS.toCharArray()) }
        val ssl = SSLContext.getInstance("TLS", JDK_TLS).apply { init(kmf.keyManagers, null, null) }
        initJdkTls(ssl)
        val pem = "-----BEGIN CERTIFICATE-----\n" +
            Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(ks.getCertificate("backend").encoded) +
            "\n-----END CERTIFICATE-----\n"
        configs = ConfigMaker(state, pem)
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.httpsConfigurator = object : HttpsConfigurator(ssl) {
            // TLS 1.2: the JDK server's stream wrapper fails a TLS 1.3 handshake from Conscrypt (Robolectric's provider).
            override fun configure(params: HttpsParameters) {
                params.setSSLParameters(ssl.defaultSSLParameters.apply { protocols = arrayOf("TLSv1.2") })
            }
        }
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** Points this JVM's default trust store at the server's own certificate. */
    fun trustThisJvm() {
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASS)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /**
     * The JDK's TLS classes set up their named groups once, through the first security provider. Where Conscrypt
     * comes first (under Robolectric) that set-up fails on curves Conscrypt lacks, so it runs with Conscrypt set aside.
     */
    private fun initJdkTls(ssl: SSLContext) = synchronized(Security::class.java) {
        val first = Security.getProviders().first()
        if (first.name == JDK_TLS || Security.getProvider("SunEC") == null) {
            ssl.createSSLEngine()
        } else {
            Security.removeProvider(first.name)
            try { ssl.createSSLEngine() } finally { Security.insertProviderAt(first, 1) }
        }
    }

    private fun makeKey() {
        if (keyStoreFile.exists()) return
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val p = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
            "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
            "-keystore", keyStoreFile.path, "-storepass", PASS, "-keypass", PASS,
        ).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { "keytool failed: $out" }
    }

    private class Request(val ex: HttpExchange, val query: Map<String, String>, val body: ByteArray) {
        val json: JsonObject by lazy {
            runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrDefault(JsonObject())
        }
        fun param(name: String): String? = query[name] ?: json.get(name)?.takeIf { !it.isJsonNull }?.let {
            if (it.isJsonPrimitive) it.asString else it.toString()
        }
    }

    private fun handle(ex: HttpExchange) {
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val k = it.substringBefore("=")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        val req = Request(ex, query, ex.requestBody.readBytes())
        val endpoint = ex.requestURI.path.trimEnd('/').substringAfterLast('/')
        try {
            if (state.isOutOfSupport(ex.requestHeaders.getFirst("User-Agent"))) {
                return send(ex, 401, error(Codes.APP_VERSION_IS_OUT_OF_SUPPORT))
            }
            route(endpoint, req)
        } catch (e: Exception) {
            send(ex, 500, error(Codes.INVALID_REQUEST), mapOf("HSRError" to (e.message ?: "error")))
        }
    }

    private fun route(endpoint: String, r: Request) {
        when (endpoint) {
            "sign_up_anonymous" -> {
                val (a, existing) = state.signupAnonymous(r.param("device_id"))
                ok(r, JsonObject().apply {
                    addProperty("error", false); addProperty("errorCode", 0); addProperty("userId", a.userId)
                    addProperty("signupSource", a.signupSource); addProperty("username", a.email)
                    addProperty("password", a.password); addProperty("existing_account", existing)
                })
            }
            "sign_up" -> {
                val email = r.param("email"); val password = r.param("password")
                if (email.isNullOrBlank() || password.isNullOrEmpty()) return send(r.ex, 400, error(Codes.INVALID_REQUEST))
                val a = state.signup(email, password, "android")
                    ?: return send(r.ex, 500, error(Codes.USER_ALREADY_EXISTS), mapOf("HSRError" to "This email already registered."))
                ok(r, JsonObject().apply {
                    addProperty("error", false); addProperty("error_code", 0); addProperty("user_id", a.userId); addProperty("signup_source", a.signupSource)
                })
            }
            "authentication" -> withAccount(r) { ok(r, authJson(it)) }
            "auth_by_code" -> {
                val code = r.param("code")?.toIntOrNull() ?: return send(r.ex, 400, error(Codes.INVALID_REQUEST))
                val (a, err) = state.redeemCode(code)
                if (a == null) return send(r.ex, 401, error(err))
                ok(r, authJson(a).apply {
                    addProperty("credentials", sealCredentials("${a.email}:${a.password}"))
                    addProperty("ipstack_key", "")
                })
            }
            "one_time_code" -> withAccount(r) { ok(r, JsonObject().apply { addProperty("error", false); addProperty("code", state.issueCode(it.email)) }) }
            "login_to_dashboard" -> withAccount(r) {
                ok(r, JsonObject().apply {
                    addProperty("error", false); addProperty("error_code", 0)
                    addProperty("token", state.issueToken(it, 30)); addProperty("timeout_in_minutes", 30)
                })
            }
            "forgot_password", "forgot_password_v2" -> {
                val a = state.find(r.param("email")) ?: return send(r.ex, 401, error(Codes.WRONG_EMAIL))
                synchronized(state) { state.passwordResets.add(a.email) }
                ok(r, plain())
            }
            "update_credentials" -> withAccount(r) {
                val code = state.updateCredentials(it, r.param("new_email"), r.param("new_password"))
                if (code != Codes.SUCCESS) send(r.ex, 400, error(code)) else ok(r, plain())
            }
            "delete_account_v2" -> withAccount(r) { state.delete(it); ok(r, plain()) }
            "servers_v2" -> withAccount(r) {
                ok(r, JsonObject().apply { addProperty("error", false); add("servers", state.servers()) })
            }
            "server_config" -> withAccount(r) { a ->
                val (s, p) = state.protocolByConfigName(r.param("config_name")) ?: return@withAccount send(r.ex, 404, error(Codes.INVALID_REQUEST))
                if (p.get("protocol").asString.startsWith("SS_")) ok(r, configs.proxy(a, s, p))
                else send(r.ex, 200, configs.config(a, s, p).toByteArray(), "text/plain; charset=utf-8")
            }
            "zip_configs" -> withAccount(r) {
                val (name, bytes) = configs.archive(it)
                send(r.ex, 200, bytes, "application/zip", mapOf("Content-Disposition" to "attachment; filename=\"$name\""))
            }
            "price_plans", "price_plans_v2" -> {
                val recurring = r.query["include_recurring"]?.toBoolean() ?: true
                val plans = JsonArray()
                state.data.getAsJsonArray("plans").filter { recurring || !it.asJsonObject.get("recurring").asBoolean }.forEach { plans.add(it) }
                ok(r, plans)
            }
            "data_usage" -> withAccount(r) { a ->
                ok(r, JsonObject().apply {
                    addProperty("username", a.email); addProperty("radius_id", "r${a.userId}")
                    addProperty("last_session_start", state.isoDate(a.lastSessionStart)); addProperty("last_session_end", state.isoDate(a.lastSessionEnd))
                    addProperty("rad_usage", a.usageBytes); addProperty("total_usage", a.usageBytes); addProperty("data_quota", state.quotaOf(a))
                    addProperty("time_stamp", state.isoDate(Date())); addProperty("time_since_calculated", 0)
                })
            }
            "achievement" -> withAccount(r) { synchronized(state) { it.rewardBytes += REWARD_BYTES }; ok(r, plain()) }
            "remote_address" -> {
                // A tunnel up on this machine (the tunnel stand-ins set tunnel.exit.address) carries the caller's
                // traffic, which then comes from the tunnel's server.
                val ip = System.getProperty("tunnel.exit.address") ?: r.ex.remoteAddress.address.hostAddress
                val country = state.countryOf(ip)
                ok(r, JsonObject().apply {
                    addProperty("error", false); addProperty("error_code", 0); addProperty("remote_address", ip)
                    addProperty("country", country); addProperty("is_censored_country", state.isCensored(country))
                    state.coordinatesOf(country)?.let { (lat, lon) -> addProperty("latitude", lat); addProperty("longitude", lon) }
                    addProperty("zoog_address", "https://${address}/")
                })
            }
            "client_features" -> withAccount(r) { a ->
                r.json.getAsJsonObject("features")?.entrySet()?.forEach { (k, v) -> synchronized(state) { a.features[k] = v.asBoolean } }
                ok(r, plain())
            }
            "metadata" -> withAccount(r) { a ->
                r.json.entrySet().filter { it.key !in setOf("email", "password") }.forEach { (k, v) -> synchronized(state) { a.metadata[k] = v.toString() } }
                ok(r, plain())
            }
            "tos_consent" -> withAccount(r) { synchronized(state) { it.tosConsentAt = Date() }; ok(r, plain()) }
            "feedback" -> {
                synchronized(state) { state.feedback.add(r.json.deepCopy().apply { remove("password") }) }
                ok(r, plain())
            }
            "logs" -> {
                val name = File(r.ex.requestHeaders.getFirst("attachment-name") ?: "log.txt").name
                val file = File(state.stateDir, "logs/${System.currentTimeMillis()}-$name")
                file.parentFile.mkdirs()
                file.writeBytes(multipartContent(r))
                synchronized(state) { state.logs.add(file) }
                ok(r, plain())
            }
            // The store's receipts can't be checked here, so a purchase or restore is recorded and refused.
            "purchase", "restore_subscription" -> {
                synchronized(state) { state.purchaseRequests.add(r.json.deepCopy().apply { remove("password") }) }
                send(r.ex, 400, error(Codes.INVALID_REQUEST))
            }
            else -> send(r.ex, 404, error(Codes.INVALID_REQUEST))
        }
    }

    private inline fun withAccount(r: Request, block: (Account) -> Unit) {
        val (a, code) = state.authenticate(r.param("email"), r.param("password"))
        if (a == null) send(r.ex, 401, error(code)) else block(a)
    }

    private fun authJson(a: Account) = JsonObject().apply {
        addProperty("error", false); addProperty("error_code", 0)
        addProperty("signup_date", state.isoDate(a.signupDate)); addProperty("expiry_date", state.isoDate(a.expiryDate))
        addProperty("expiry_date_in_days", a.expiryDate?.let { ((it.time - System.currentTimeMillis()) / 86_400_000L).toInt() })
        addProperty("plan_name", a.planName); addProperty("plan_key", a.planKey); addProperty("user_id", a.userId)
        addProperty("signup_source", a.signupSource); addProperty("trial_now", false)
        // The ad blocker is listed for every account and offered to paid plans only; client_features turns it on and off.
        add("features", JsonArray().apply {
            (linkedMapOf("ad_blocker" to false) + a.features).forEach { (k, v) ->
                add(JsonObject().apply { addProperty("code", k); addProperty("enabled", v); addProperty("available", state.isPaid(a)) })
            }
        })
        addProperty("sub_cancellation_type", 0); addProperty("ipstack_key_v2", ""); addProperty("allow_shadow_with_single_obf", state.allowSingleObfuscation)
        addProperty("amplitude_blocked_events", "")
    }

    private fun sealCredentials(text: String): String {
        val key = credentialsKey ?: return text
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(credentialsIv.orEmpty().toByteArray()))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    /** The first part's content of a multipart body, or the whole body when it is not multipart. */
    private fun multipartContent(r: Request): ByteArray {
        val type = r.ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = type.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return r.body
        val text = String(r.body, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf("--$boundary")).takeIf { it >= 0 } ?: return r.body
        val end = text.indexOf("\r\n--$boundary", start + 4).takeIf { it >= 0 } ?: text.length
        return text.substring(start + 4, end).toByteArray(Charsets.ISO_8859_1)
    }

    private fun error(code: Int) = JsonObject().apply { addProperty("error", true); addProperty("error_code", code) }
    private fun plain() = JsonObject().apply { addProperty("error", false); addProperty("error_code", 0) }
    private fun ok(r: Request, body: JsonElement) = send(r.ex, 200, body)
    private fun send(ex: HttpExchange, status: Int, body: JsonElement, headers: Map<String, String> = emptyMap()) =
        send(ex, status, gson.toJson(body).toByteArray(), "application/json; charset=utf-8", headers)

    private fun send(ex: HttpExchange, status: Int, body: ByteArray, type: String, headers: Map<String, String> = emptyMap()) {
        ex.responseHeaders.add("Content-Type", type)
        headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }

    companion object {
        private const val PASS = "backend"
        // The JDK's own TLS engine: the HTTPS server needs it even where another provider (Conscrypt) comes first.
        private const val JDK_TLS = "SunJSSE"
        const val REWARD_BYTES = 1L shl 30

        fun defaultDataFile() = File(System.getProperty("backend.data") ?: "stubs/backend/servers.json")

        /**
         * Usage: BackendServer [port] [state dir]. Serves until stopped. The key store it makes (state dir/backend.p12,
         * password "backend") is what a separate app JVM trusts through -Djavax.net.ssl.trustStore.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val stateDir = File(args.getOrNull(1) ?: "target/backend").apply { mkdirs() }
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8443, stateDir = stateDir).start()
            println("backend listening on https://${server.address}/RESTF-1.0.3/rest/api/")
            println("manual API address for the app: ${server.address}")
            println("trust it with -Djavax.net.ssl.trustStore=${File(stateDir, "backend.p12").absolutePath} " +
                "-Djavax.net.ssl.trustStorePassword=$PASS -Djavax.net.ssl.trustStoreType=PKCS12")
        }
    }
}
