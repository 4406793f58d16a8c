package com.velvovik.mediation.core

/**
 * Key-value settings of a mediation request; keys are read case-insensitively.
 */
interface MediationParameters {
    fun keys(): Set<String>

    fun get(key: String): Any?

    fun getString(key: String): String?

    fun getInt(key: String, defaultValue: Int): Int

    fun put(key: String, value: Any?)
}
