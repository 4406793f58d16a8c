package com.velvovik.internal.content

import com.velvovik.internal.mediation.MediationInfoData

// The loader of an ad unit under the name the requests know it by.
internal typealias AdsLoader = BaseAdLoader

// A unit of the configuration, as the init request walks them.
typealias Bid = MediationInfoData
