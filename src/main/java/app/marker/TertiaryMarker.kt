/*
 * Declares TertiaryMarker as a subtype of BaseMarker, adding no members of its own.
 */
package app.marker

interface TertiaryMarker : BaseMarker
