package cropper

import android.graphics.Bitmap

/** The photo decoded for cropping. */
class CropResult(val bitmap: Bitmap?)
