package app.editor.click

import android.app.Activity
import app.ai2.EditFeature

/**
 * Click callbacks for opening a feature, sharing, downloading and navigating back.
 */
interface EditorClickListener {
    /**
     * currentImage is handed on unchanged as the path of the image the chosen feature opens.
     */
    fun onEditImage(activity: Activity, item: EditFeature, currentImage: String)
    /**
     * image may be null; the default implementation shares and logs it as given.
     */
    fun onShare(activity: Activity, image: String?)
    fun onDownload(activity: Activity, isSuccess: String?)
    fun onBackstack(activity: Activity)
    fun onNavigateBack(activity: Activity)
}
