package com.velvovik.adapters.ironsource.core

/**
 * A LevelPlay instance load of the CAS network: the bridge hands it the translator that answers
 * it, and it shows the ad the translator holds.
 */
internal interface IronSourceLoader {
    fun setTranslator(translator: AdTranslator)
}
