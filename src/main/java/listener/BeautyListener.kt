package listener

/** A listener of the beauty preview screen; the screen's own declares no callback. */
interface BeautyListener
