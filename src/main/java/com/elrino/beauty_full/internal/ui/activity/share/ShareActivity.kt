package com.elrino.beauty_full.internal.ui.activity.share

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.ui.base.BaseComposeActivity
import app.editor.click.FeatureClickListener
import com.ads.control.helper.banner.params.BannerRequestParam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share2.ShareScreen
import app.share.ShareTarget
import java.lang.ref.WeakReference

class ShareActivity : BaseComposeActivity() {
    private val shareViewModel: ShareViewModel by viewModel()
    private val shareController: FeatureClickListener by inject()

    @Composable
    override fun renderContent() {
        val state = shareViewModel.uiState.collectAsState()
        // remember keeps one presenter across recompositions; it may be null, hence the safe calls
        // below.
        val bannerAdHelper = remember { shareViewModel.createPresenter(this) }

        // Keyed on the helper, so the display state is set once per presenter instance.
        LaunchedEffect(bannerAdHelper) {
            bannerAdHelper?.setDisplayState(BannerRequestParam.Request.create())
        }

        // Callbacks map by behaviour, not name: onClose returns with the image path, onHome goes
        // home, onEdit opens editing.
        ShareScreen(
            bannerAdHelper = bannerAdHelper,
            uiState = state.value,
            onBackClickAction = ::onSaveClicked,
            onBackHome = ::onCloseClicked,
            onContinueEdit = ::onShareClicked,
            onShare = { onShareTypeSelected(it) },
        )
    }

    /**
     * Handles the user-selected share target.
     *
     * Behavior:
     * - Informs the controller about the item share click and sends
     * `ShareEvent.ShareImage` to the view model.
     *
     * @param shareType The chosen `ShareTarget`.
     */
    private fun onShareTypeSelected(shareType: ShareTarget) {
        // The controller is told about the share before the view model handles it.
        shareController.onItemShare(this, itemType = shareType.name)
        shareViewModel.handleEvent(
            ShareEvent.ShareImage(WeakReference(this), shareType),
        )
    }

    /**
     * Passes the current image path to the controller.
     */
    private fun onSaveClicked() {
        shareController.onBackWithPath(this, shareViewModel.getImagePath())
    }

    /**
     * Delegates to the controller's home action.
     */
    private fun onCloseClicked() {
        shareController.onHome(this)
    }

    /**
     * Delegates to the controller's edit action.
     */
    private fun onShareClicked() {
        shareController.onEdit(this)
    }

    /**
     * Delegates back handling to the controller together with the current image path.
     */
    override fun onBackAction() {
        // Back passes the same image path as the close button, but through the controller's
        // back-navigation call.
        shareController.onNavigateBackWithPath(this, shareViewModel.getImagePath())
    }

    /**
     * Lifecycle: activity creation.
     *
     * - Calls `enableEdgeToEdge(...)` with a transparent light scrim and a black dark scrim
     * for the status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle =
                SystemBarStyle.auto(Color.TRANSPARENT, Color.BLACK),
        )
    }

    /**
     * Launcher for `ShareActivity` that passes the image path.
     */
    companion object Launcher {
        /**
         * Starts [ShareActivity] with the provided image path and flags.
         *
         * @param activity Host activity.
         * @param imagePath Path of the image to share.
         * @param flags Intent flags.
         */
        fun launch(
            activity: Activity,
            imagePath: String?,
            flags: Int,
        ) {
            val intent = Intent(activity, ShareActivity::class.java)
            // A null path is still stored under the key.
            intent.putExtra("key_image_path", imagePath)
            // Replaces any existing flags.
            intent.flags = flags
            activity.startActivity(intent)
        }
    }
}
