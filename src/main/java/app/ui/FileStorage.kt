package app.ui

/** The host's file storage handed to a module; the preview dependencies hold its defaults. */
class FileStorage
