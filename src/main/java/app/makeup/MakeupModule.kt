package app.makeup

import android.app.Activity
import app.navigation3.BeautifyNavigatorImpl

/** The makeup module as the feature router opens it: its entry opens the beautify-template (makeup) screen. */
object MakeupModule {
    fun getEntry(): MakeupModule = this

    fun openEditor(activity: Activity, path: String) = BeautifyNavigatorImpl().openBeautifyTemplate(activity, path)
}
