package adview

// The ad formats of the app callbacks under the name the screen ads import them by.
typealias AdType = com.cleversolutions.ads.AdType
