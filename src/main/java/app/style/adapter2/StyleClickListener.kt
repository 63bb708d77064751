/*
 * Callback that receives the tapped style and its adapter position.
 */
package app.style.adapter2

import com.main.dalritro.model.StyleModel

interface StyleClickListener {
    fun onStyleClick(styleModel: StyleModel, position: Int)
}
