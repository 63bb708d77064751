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

/** The ad the editor holds, as a property (the expand module's ad controller reads and sets it so). */
var EditorHost.currentView: AdInfo?
    get() = getCurrentView()
    set(value) = setCurrentView(value)

val EditorHost.key2: String
    get() = getKey2()

val EditorHost.styleName: String
    get() = getStyleName()
