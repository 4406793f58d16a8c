package app.sets

import O.m_2

object EmptySetHolder {

    /**
     * The block passed to f always returns null.
     */
    val lazySet = m_2.f<Set<Any>?> {
        null
    }

}
