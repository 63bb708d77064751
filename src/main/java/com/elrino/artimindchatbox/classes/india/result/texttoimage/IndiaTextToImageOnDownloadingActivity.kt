/*
 * Entry is start, which puts the path and watermark flag into the Intent for the caller's
 * launcher. onCreate binds the layout, starts the animation, blocks back, reads the extras and
 * saves on the IO dispatcher. Every exit goes through finishWith.
 */
package com.elrino.artimindchatbox.classes.india.result.texttoimage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.billing.PremiumGate
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.ui.binding.LottieBinding
import dalritro.bitmap.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The India text-to-image download screen: it saves the result picture to the gallery (watermarked unless the user is
 * premium or removed the watermark) under its downloading animation, then returns RESULT_OK with the saved picture's
 * Uri in RESULT_ARG_SUCCESS_URI (absent when the save failed). Back is blocked while it saves.
 */
class IndiaTextToImageOnDownloadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LottieBinding = DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_TEXT_TO_IMAGE_DOWNLOADING_INDIA)
        binding.animation.playAnimation()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
        // Without ARG_PATH it finishes at once with a null Uri, still as RESULT_OK.
        val path = intent.getStringExtra(ARG_PATH) ?: return finishWith(null)
        // Premium gives false whatever the flag; non-premium with the flag true gives false;
        // non-premium with it false or absent gives true.
        val addWatermark = !PremiumGate.getInstance().isPremium() && !intent.getBooleanExtra(ARG_WATERMARK_REMOVED, false)
        // lifecycleScope cancels the save if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            BitmapUtils.download(
                this@IndiaTextToImageOnDownloadingActivity, path, 1024, addWatermark, DrawableIds.watermark, "",
                { success, uri -> withContext(Dispatchers.Main) { finishWith(if (success) uri else null) } },
                false
            )
        }
    }

    private fun finishWith(uri: Uri?) {
        // The code is always RESULT_OK, so callers must check the Uri extra to tell success from
        // failure.
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_ARG_SUCCESS_URI, uri))
        finish()
    }

    companion object {
        private const val ARG_PATH = "ARG_PATH"
        private const val ARG_WATERMARK_REMOVED = "ARG_WATERMARK_REMOVED"
        private const val RESULT_ARG_SUCCESS_URI = "RESULT_ARG_SUCCESS_URI"

        /**
         * The result goes back to the launcher's callback, not to onActivityResult.
         */
        fun start(launcher: ActivityResultLauncher<Intent>, activity: Activity, path: String, isWatermarkRemoved: Boolean) {
            launcher.launch(
                Intent(activity, IndiaTextToImageOnDownloadingActivity::class.java)
                    .putExtra(ARG_PATH, path)
                    .putExtra(ARG_WATERMARK_REMOVED, isWatermarkRemoved)
            )
        }
    }
}
