package app.dialog

/**
 * Which sheet LimitBottomSheet shows: the monthly limit is used up, or more traffic can be had.
 */
enum class LimitType {
    LIMIT_OFF,
    GET_TRAFFIC
}
