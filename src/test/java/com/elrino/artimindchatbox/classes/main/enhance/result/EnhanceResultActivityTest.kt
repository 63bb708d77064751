/*
 * Checks that leaving the enhance result screen, with the native exit popup switched on in
 * AppPreferences, opens an EnhanceNativeAdDialog asking to show a native ad. The same 60 by 40 red
 * PNG is passed as both the original path and the result path, since only the dialog's arguments
 * are checked.
 */
package com.elrino.artimindchatbox.classes.main.enhance.result

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.elrino.artimindchatbox.utils.AppPreferences
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceResultActivityTest {
    @Test
    fun leavingWithTheNativeExitPopupOnAsksForTheDialogsNativeAd() {
        val app = RuntimeEnvironment.getApplication()
        val enhanced = File(app.cacheDir, "enhanced.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Set before the activity is built, so the screen sees the popup switched on.
        AppPreferences.getInstance().setNativePopupExitEnhance(true)
        val intent = Intent(app, EnhanceResultActivity::class.java)
            .putExtra("enhance_original_path", enhanced.path)
            .putExtra("enhance_result_path", enhanced.path)
        val result = Robolectric.buildActivity(EnhanceResultActivity::class.java, intent).setup().get()

        result.onBackPressedDispatcher.onBackPressed()
        // The dialog is shown through the fragment manager on the main looper, so idling lets it
        // attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // single() also fails if the back press added more than one such dialog.
        val args = result.supportFragmentManager.fragments.filterIsInstance<EnhanceNativeAdDialog>().single().requireArguments()
        assertTrue(args.getBoolean("ARG_SHOULD_SHOW_AD_NATIVE"))
        assertEquals("ca-app-pub-0000000000000000/0000000000", args.getString("ARG_NATIVE_ID_ADS"))
    }
}
