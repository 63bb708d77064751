package art

import android.app.Activity
import android.util.Size
import java.lang.ref.WeakReference

/** What the AI art screens hand back to the host: back, return, a generated result and apply. */
interface ActionConfig {
    fun onBackClick()

    fun onReturn(originImage: String?, weakActivity: WeakReference<Activity>)

    fun onGenerate(
        currentPath: String?,
        originImage: String?,
        weakActivity: WeakReference<Activity>,
        feature: String,
        optionType: String,
        styleList: String,
        useAi: Boolean,
        ratio: Size
    )

    fun onApply(weakActivity: WeakReference<Activity>, originImage: String, sdkVersion: String?, useAi: Boolean)
}
