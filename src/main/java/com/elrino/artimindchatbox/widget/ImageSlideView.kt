package com.elrino.artimindchatbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view that the layouts' bindings cast to ImageSlideView. It holds what those bindings use of it: its
 * place in the layout.
 */
class ImageSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
