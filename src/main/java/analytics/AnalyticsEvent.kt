/*
 * Exposes events.AnalyticsEvent to the analytics package under the same name.
 */
package analytics

typealias AnalyticsEvent = events.AnalyticsEvent
