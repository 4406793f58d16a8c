/*
 * A key-value parameter store guarded by one lock, where keys are lowercased on get and put and
 * the map can be filled lazily by loadValues() on first access. The typed getters all go through
 * get(), so a subclass only has to fill the map.
 */
package com.velvovik.internal.content

import com.velvovik.mediation.core.MediationParameters
import java.util.HashMap
import java.util.Locale

abstract class BaseMediationParameters(private var values: HashMap<String, Any?>?) : MediationParameters {
    protected val lock = Object()

    override fun keys(): Set<String> {
        synchronized(lock) {
            if (values == null) loadValues()
            // Returns a copied set taken under the lock, so later puts don't change what the
            // caller holds.
            return values?.keys?.toSet() ?: emptySet()
        }
    }

    override fun get(key: String): Any? {
        synchronized(lock) {
            if (values == null) loadValues()
            return values?.get(key.lowercase(Locale.ROOT))
        }
    }

    open fun loadValues() = Unit

    final override fun getString(key: String) = get(key)?.toString()

    /**
     * Accepts Int, any Number, or a numeric String; for example "2.9" parses to 2.0 and truncates
     * to 2. Unparseable strings and other types yield defaultValue.
     */
    final override fun getInt(key: String, defaultValue: Int): Int {
        var value = defaultValue
        get(key)?.also { number ->
            if (number is Int) {
                value = number
            } else if (number is Number) {
                value = number.toInt()
            } else if (number is String) {
                try {
                    value = number.toDouble().toInt()
                } catch (ignored: NumberFormatException) {
                }
            }
        }
        return value
    }

    fun getBooleanOrNull(key: String): Boolean? {
        val int = getInt(key, -1)
        // Negative or missing values mean unset (null), 0 means false, and anything positive means
        // true.
        return if (int < 0) null else int != 0
    }

    /**
     * Unlike getBooleanOrNull, an unset or negative value counts as enabled here.
     */
    fun isEnabled(key: String) = getInt(key, -1).let { it < 0 || it != 0 }

    fun remove(key: String): Any? {
        synchronized(lock) {
            return values?.remove(key)
        }
    }

    final override fun put(key: String, value: Any?) {
        val fixedKey = key.lowercase(Locale.ROOT)
        synchronized(lock) {
            // A null value deletes the key without first triggering loadValues(), so storing null
            // never creates the map.
            if (value == null) {
                values?.remove(fixedKey)
            } else {
                if (values == null) loadValues()
                if (values == null) {
                    values = HashMap()
                }
                values?.put(fixedKey, value)
            }
        }
    }
}
