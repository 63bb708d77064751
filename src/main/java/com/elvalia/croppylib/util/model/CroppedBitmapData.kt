package com.elvalia.croppylib.util.model

import android.graphics.Bitmap

/** The part of the photo inside the crop frame; null while the view holds no photo. */
class CroppedBitmapData(val bitmap: Bitmap?)
