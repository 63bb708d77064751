package app.callbacks

import admodel.AdInfo

/**
 * The current view is nullable both ways: null may be set and may be returned.
 */
interface EditorHost {
    fun setCurrentView(view: AdInfo?)

    fun getCurrentView(): AdInfo?

    fun applyFlags(firstFlag: Boolean, secondFlag: Boolean)

    fun getKey2(): String

    fun getStyleName(): String
}
