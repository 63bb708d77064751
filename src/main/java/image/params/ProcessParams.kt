package image.params

/** The size a [image.BitmapProcessor] works towards. */
data class ProcessParams(val width: Int, val height: Int)
