/*
 * Callback that receives the chosen style model and its list position.
 */
package photos

import com.main.dalritro.model.StyleModel

interface StyleClickListener {
    fun onStyleSelected(styleModel: StyleModel, position: Int)
}
