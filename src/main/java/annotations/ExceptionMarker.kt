package annotations

/** Marks an exception class of a library's internals. */
annotation class ExceptionMarker
