/*
 * Declares BaseMarker as a subtype of ExtendedMarker, adding no members of its own.
 */
package app.marker

interface BaseMarker : ExtendedMarker
