package app.ui

/** The host's background task runner handed to a module; the preview dependencies hold its defaults. */
class OfferingProvider
