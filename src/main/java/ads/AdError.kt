package ads

// The ad error under the name this package's callers use.
typealias AdError = adview.AdError2
