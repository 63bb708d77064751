/*
 * Adapts caller-supplied lambdas to the BeautyCallbacks base by assigning constructor arguments to
 * its overridden properties, several under different names. Nullable arguments stay nullable, so
 * code reading these base properties must check for null before invoking.
 */
package app.beauty.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.beauty.BeautyCallbacks

/**
 * Callbacks of the beauty flow screens.
 */
class BeautyFlowCallbacks(
    private val onStyleSelected: ((String, Context) -> Unit)?,
    onClose: (Boolean) -> Unit,
    private val onShare: ((Context, String) -> Unit)?,
    private val onChangeActivity: ((Activity) -> Unit)?,
    onBackExitFromOptionBeauty: (AppCompatActivity, String) -> Unit,
    private val onExport: (Function7<String, String, String, String, String, String, Long, Unit>)?,
    private val onChangePhoto: (ActivityResultLauncher<Intent>, Context) -> Unit,
    private val onBackToHome: () -> Unit,
    private val onEditMore: () -> Unit,
    val onSaveEditStyle: Function3<AppCompatActivity, Boolean, ((Boolean) -> Unit), Unit>,
    val onExitEditStyle: Function3<AppCompatActivity, Boolean, (() -> Unit), Unit>,
    val onExploreMore: Function3<AppCompatActivity, String, () -> Unit, Unit>,
    val onClickOption: (String) -> Unit,
    onGenBeautyClick: Function3<String, String, String, Unit>,
    onBackClick: () -> Unit,
    onDownload: () -> Unit,
    onBackClickFromOption: () -> Unit
) : BeautyCallbacks() {
    override val onBackClick: () -> Unit = onBackClick

    override val onBackClickFromOption: () -> Unit = onBackClickFromOption

    override val onBackExitFromOptionBeauty: (AppCompatActivity, String) -> Unit = onBackExitFromOptionBeauty

    /**
     * The activity-change lambda is what the base exposes as onActivityAttached.
     */
    override val onActivityAttached: ((Activity) -> Unit)? = onChangeActivity

    override val onDownload: () -> Unit = onDownload

    /**
     * The style-selection lambda serves as onImagePicked, receiving a String and a Context.
     */
    override val onImagePicked: ((String, Context) -> Unit)? = onStyleSelected

    override val onGenBeautyClick: Function3<String, String, String, Unit> = onGenBeautyClick

    /**
     * The export lambda becomes onResultReady: six strings and then a Long, passed in the order
     * the caller invokes them.
     */
    override val onResultReady: Function7<String, String, String, String, String, String, Long, Unit>? = onExport

    /**
     * Note the swapped argument order: this one takes the Context first, the opposite of
     * onImagePicked.
     */
    override val onShareImage: ((Context, String) -> Unit)? = onShare

    override val onClose: (Boolean) -> Unit = onClose

}
