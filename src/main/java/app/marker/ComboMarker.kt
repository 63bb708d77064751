/*
 * Declares ComboMarker as a subtype of BaseMarker, adding no members of its own.
 */
package app.marker

interface ComboMarker : BaseMarker
