package app.editor.click

import android.app.Activity

/** Click callbacks for a feature screen. */
interface FeatureClickListener {
    /** Called when editing is continued. */
    fun onEdit(activity: Activity)

    fun onItemShare(activity: Activity, itemType: String)

    fun onHome(activity: Activity)

    /**
     * Both back callbacks receive an image path, which the default implementation ignores.
     */
    fun onBackWithPath(activity: Activity, pathImage: String)
    fun onNavigateBackWithPath(activity: Activity, pathImage: String)
}
