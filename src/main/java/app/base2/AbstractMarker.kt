/*
 * An empty abstract base class that declares no members or state.
 */
package app.base2

abstract class AbstractMarker
