/*
 * Defines a lookup that returns a plan as a String for a domain.
 */
package com.jalvonia.android.model

interface RemotePlan {
    /**
     * token is nullable, and both it and planKey may be omitted.
     */
    fun getPlanByDomain(domain: String, planKey: String = "", token: String? = ""): String
}
