package com.velvovik.mediation.core

/**
 * An ad that is its own loader: the request's answer is this object.
 */
interface MediationSingleAd : MediationAd, MediationAdLoader
