package integrity

/** What the app hands the integrity SDK to hear back from it; the SDK gives it nothing to act on here. */
class IntegrityHandler
