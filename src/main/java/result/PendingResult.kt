package result

/** A result the expand screen waits for; the screen keeps none. */
class PendingResult
