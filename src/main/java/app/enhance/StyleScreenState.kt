/*
 * Style screen state; selectedItem is writable, and both enhance controls are toggled together.
 */
package app.enhance

import admodel.AdInfo

interface StyleScreenState {

    val title: String

    var selectedItem: AdInfo?

    val key: String

    fun setControlsVisible(enhanceHigh: Boolean, enhanceNormal: Boolean)

}
