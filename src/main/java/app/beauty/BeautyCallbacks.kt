/*
 * Bundles the callbacks a host supplies to the beauty feature. Nullable ones may be absent, and
 * the rest default to no-ops so they can be invoked without null checks.
 */
package app.beauty

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Both the class and its properties are open, so a subclass may override individual callbacks.
 */
open class BeautyCallbacks(
    open val onImagePicked: ((String, Context) -> Unit)? = null,
    open val onClose: (Boolean) -> Unit = { },
    open val onShareImage: ((Context, String) -> Unit)? = null,
    open val onResultReady: ((String, String, String, String, String, String, Long) -> Unit)? = null,
    open val onActivityAttached: ((Activity) -> Unit)? = null,
    open val onBackExitFromOptionBeauty: (AppCompatActivity, String) -> Unit = { _, _ -> },
    open val onGenBeautyClick: (String, String, String) -> Unit = { _, _, _ -> },
    open val onBackClick: () -> Unit = {},
    open val onDownload: () -> Unit = {}, open val onBackClickFromOption: () -> Unit = {}

)
