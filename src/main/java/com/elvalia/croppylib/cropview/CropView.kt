package com.elvalia.croppylib.cropview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The crop view that the layouts' bindings cast to CropView. It holds what those bindings use of it:
 * its place in the layout.
 */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
