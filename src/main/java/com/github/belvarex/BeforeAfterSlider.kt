package com.github.belvarex

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The before/after slider that the layouts' bindings cast to BeforeAfterSlider. It holds what those
 * bindings use of it: its place in the layout.
 */
class BeforeAfterSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
