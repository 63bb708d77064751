package app.marker

/**
 * Root of the marker interfaces of this package; has no members.
 */
interface Marker
