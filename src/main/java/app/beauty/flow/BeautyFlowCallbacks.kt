package app.beauty.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.d_2
import app.beauty.BeautyCallbacks
import pf0.n_2
import pf0.r_2

/**
 * Callbacks of the beauty flow screens.
 */
class BeautyFlowCallbacks(
    private val onStyleSelected: ((String, Context) -> Unit)?,
    private val onClose: (Boolean) -> Unit,
    private val onShare: ((Context, String) -> Unit)?,
    private val onChangeActivity: ((Activity) -> Unit)?,
    private val onBackExitFromOptionBeauty: (d_2, String) -> Unit,
    private val onExport: (r_2<String, String, String, String, String, String, Long, Unit>)?,
    private val onChangePhoto: (l.d_2<Intent>, Context) -> Unit,
    private val onBackToHome: () -> Unit,
    private val onEditMore: () -> Unit,
    val onSaveEditStyle: n_2<d_2, Boolean, ((Boolean) -> Unit), Unit>,
    val onExitEditStyle: n_2<d_2, Boolean, (() -> Unit), Unit>,
    val onExploreMore: n_2<d_2, String, () -> Unit, Unit>,
    val onClickOption: (String) -> Unit,
    private val onGenBeautyClick: n_2<String, String, String, Unit>,
    private val onBackClick: () -> Unit,
    private val onDownload: () -> Unit,
    private val onBackClickFromOption: () -> Unit
) : BeautyCallbacks() {
    override fun getOnBackClick(): () -> Unit {
        return onBackClick
    }

    override fun getOnBackClickFromOption(): () -> Unit {
        return onBackClickFromOption
    }

    override fun getOnBackExitFromOptionBeauty(): (d_2, String) -> Unit {
        return onBackExitFromOptionBeauty
    }

    /**
     * The activity-attached hook is backed by onChangeActivity and may be null.
     */
    override fun getOnActivityAttached(): ((Activity) -> Unit)? {
        return onChangeActivity
    }

    override fun getOnDownload(): () -> Unit {
        return onDownload
    }

    /**
     * The image-picked hook is backed by onStyleSelected, so both names reach the same lambda;
     * null means no handler is set.
     */
    override fun getOnImagePicked(): ((String, Context) -> Unit)? {
        return onStyleSelected
    }

    override fun getOnGenBeautyClick(): n_2<String, String, String, Unit> {
        return onGenBeautyClick
    }

    /**
     * The result-ready hook is backed by onExport, the nullable eight-type-argument callback, so
     * callers must handle null.
     */
    override fun getOnResultReady(): r_2<String, String, String, String, String, String, Long, Unit>? {
        return onExport
    }

    override fun getOnShareImage(): ((Context, String) -> Unit)? {
        return onShare
    }

    override fun getOnClose(): (Boolean) -> Unit {
        return onClose
    }

}
