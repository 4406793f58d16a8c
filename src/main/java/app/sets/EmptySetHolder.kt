package app.sets

object EmptySetHolder {

    /**
     * The lazy block always returns null.
     */
    val lazySet = lazy<Set<Any>?> {
        null
    }

}
