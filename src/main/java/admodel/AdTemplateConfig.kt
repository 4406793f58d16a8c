package admodel

// The ad view size under the name the adapters import it by.
typealias AdTemplateConfig = ads.AdTemplateConfig
