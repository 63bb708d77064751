/*
 * Declares SecondaryMarker as a direct subtype of Marker, outside the BaseMarker chain.
 */
package app.marker

interface SecondaryMarker : Marker
