package app.ui

/** The host's image loader handed to a module; the preview dependencies hold its defaults. */
class ImageLoader
