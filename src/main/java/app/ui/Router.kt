package app.ui

/** The host's screen router handed to a module; the preview dependencies hold its defaults. */
class Router
