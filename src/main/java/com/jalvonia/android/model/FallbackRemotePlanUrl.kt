/*
 * Builds checkout URLs by appending a query to domain, which must already end with a slash because
 * "checkout" is joined to it directly. AUTH entries add token as the t parameter; NO_AUTH entries
 * leave it out.
 */
package com.jalvonia.android.model

enum class FallbackRemotePlanUrl : RemotePlan {
    PLAN_AUTH_URL {
        override fun getPlanByDomain(domain: String, planKey: String, token: String?): String {
            return "${domain}checkout?plan=$planKey&only=1&utm_source=app&utm_medium=android&payment_source=jalvonia_android&t=$token"
        }
    },
    PLAN_NO_AUTH_URL {
        override fun getPlanByDomain(domain: String, planKey: String, token: String?): String {
            return "${domain}checkout?plan=$planKey&only=1&utm_source=app&utm_medium=android&payment_source=jalvonia_android"
        }
    },
    /**
     * Both CHECKOUT entries ignore planKey, so any value passed for it is dropped.
     */
    CHECKOUT_AUTH_URL {
        override fun getPlanByDomain(domain: String, planKey: String, token: String?): String {
            return "${domain}checkout?payment_source=jalvonia_android&t=$token"
        }
    },
    CHECKOUT_NO_AUTH_URL {
        override fun getPlanByDomain(domain: String, planKey: String, token: String?): String {
            return "${domain}checkout?payment_source=jalvonia_android"
        }

    }
}
