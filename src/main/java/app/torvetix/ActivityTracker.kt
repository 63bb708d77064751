/*
 * Extends the default editor click listener, but every override only calls the superclass, so
 * download, share, backstack and navigate-back behave exactly as in the parent.
 */
package app.torvetix

import android.app.Activity
import app.editor.click.DefaultEditorClickListener

class ActivityTracker : DefaultEditorClickListener() {
    override fun onDownload(activity: Activity, value: String?) {
        super.onDownload(activity, value)
    }

    override fun onShare(activity: Activity, image: String?) {
        super.onShare(activity, image)
    }

    override fun onBackstack(activity: Activity) {
        super.onBackstack(activity)
    }

    override fun onNavigateBack(activity: Activity) {
        super.onNavigateBack(activity)
    }


}
