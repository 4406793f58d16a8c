package cas

// The ad error under the name this package's callers use.
typealias CASError = adview.AdError2
