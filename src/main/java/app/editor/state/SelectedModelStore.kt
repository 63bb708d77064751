/*
 * Process-wide list of AIModel entries plus an optional selected index; setModels replaces the
 * list contents in place.
 */
package app.editor.state

import app.model.AIModel

object SelectedModelStore {
    val models: MutableList<AIModel> = ArrayList()
    var selectedIndex: Int? = null
    get() = field

    fun setModels(models: List<AIModel>) {
        this.models.clear()
        this.models.addAll(models)
    }
}
