/*
 * Declares ExtendedMarker as a direct subtype of Marker, adding no members of its own.
 */
package app.marker

interface ExtendedMarker : Marker
