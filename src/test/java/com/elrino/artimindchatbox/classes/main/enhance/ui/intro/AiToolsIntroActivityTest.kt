/*
 * Follows the AI tools entry points through real activities. It covers the enhance intro opening
 * the photo picker and the picker's camera cell under refused and granted camera permission. It
 * also covers the home screen's tools tab leading to the remove object intro, and the intro view
 * model's before and after bitmaps. Screens are built from the intents their callers started. The
 * main looper is idled after each step, so posted work, fragment changes and layout run before the
 * checks.
 */
package com.elrino.artimindchatbox.classes.main.enhance.ui.intro

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.camera.ImageCaptureFragment
import app.ui.binding.ItemCardBinding
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.classes.pickphoto.PickPhotoActivity
import host.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class AiToolsIntroActivityTest {
    @Test
    fun enhanceIntroOpensThePickerWhereARefusedCameraLeadsToTheAppSettings() {
        // Media read access is granted up front so the picker can list photos without asking; only
        // the camera request is left to test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        AiToolsIntroActivity.start(launcher, "TYPE_ENHANCE")
        val intro = Robolectric.buildActivity(AiToolsIntroActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The intro's layout uses data binding, so its card binding is taken from the content
        // view's first child.
        val button = DataBindingUtil.getBinding<ItemCardBinding>(intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .container
        // The button holds its word, so it has a size to tap.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(button.width > 0 && button.height > 0)
        button.performClick()
        // Opening the picker also closes the intro.
        assertTrue(intro.isFinishing)
        val pickerIntent = shadowOf(intro).nextStartedActivity
        assertEquals("Enhance", pickerIntent.getStringExtra("KEY_OPEN_FEATURE"))
        val picker = Robolectric.buildActivity(PickPhotoActivity::class.java, pickerIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The camera cell sits at adapter position 0 of the photo list. It is wrapped in a lambda
        // so it can be tapped twice.
        val camera = { picker.findViewById<RecyclerView>(R.id.rcvListPhoto).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }

        // The camera cell asks for the camera; refused while the system would still explain, it stops asking.
        camera()
        val asked = shadowOf(picker).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Rationale is true when the denial is reported and false afterwards, so the denial looks
        // permanent. The next tap therefore takes the settings route instead of asking again.
        shadowOf(picker.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(picker.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)

        // Next tap: a dialog whose confirm opens the app's settings.
        camera()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if no dialog, or more than one, is showing.
        val dialog = picker.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<TextView>(photopicker.R.id.btnConfirm).performClick()
        // Confirming starts the system screen for this app's details.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).nextStartedActivity.action)
    }

    // Home's AI tools tab lists its tools; Remove Object opens its intro (remove texts), whose card opens the picker for the remove tool.
    @Test
    fun toolsTabListsItsToolsWhereRemoveObjectOpensItsIntroWhoseCardOpensThePickerForRemoveObject() {
        val context = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)
            .putExtra("is_select_tab_ai_tools", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Collects every TextView under a view, depth first, in child order.
        fun texts(v: android.view.View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The tab's rows: each tool's name and description, the expand tool marked hot.
        assertEquals(listOf("AI Expand", "Hot", "Extend your photo beyond its edges", "AI Enhance", "Sharpen and upscale your photo",
            "Remove Object", "Erase what you do not want in the photo"),
            texts(home.window.decorView).filter { it.isShown && it.text.isNotEmpty() && it.parent.parent is RecyclerView }.map { it.text.toString() })
        // Starts from the "Remove Object" label and climbs up through its parents until it reaches
        // a clickable view, the row that reacts to taps.
        var tool: android.view.View = texts(home.window.decorView).first { it.text.toString() == "Remove Object" }
        while (!tool.isClickable) tool = tool.parent as android.view.View
        tool.performClick()
        val introIntent = shadowOf(home).nextStartedActivity
        assertEquals(AiToolsIntroActivity::class.java.name, introIntent.component!!.className)

        val intro = Robolectric.buildActivity(AiToolsIntroActivity::class.java, introIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val card = DataBindingUtil.getBinding<ItemCardBinding>(intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The intro's card text shows the remove object description, so the intro was opened for
        // that tool.
        assertEquals(context.getString(app.resources2.ResourceIds2.remove_object_intro_description), card.priceText.text.toString())
        card.container.performClick()
        // The picker is opened with the "RemoveObj" feature key rather than "Enhance".
        assertEquals("RemoveObj", shadowOf(intro).nextStartedActivity.getStringExtra("KEY_OPEN_FEATURE"))
    }

    // With the camera granted, the camera cell opens the capture screen; back, run once it is resumed, closes it.
    @Test
    fun grantedCameraOpensTheCaptureScreenWhichBackCloses() {
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted, so the camera cell skips the request and goes straight to
        // capture.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val picker = Robolectric.buildActivity(
            PickPhotoActivity::class.java, Intent(app, PickPhotoActivity::class.java).putExtra("KEY_OPEN_FEATURE", "Enhance")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<RecyclerView>(R.id.rcvListPhoto).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The capture screen is a fragment added inside the picker, not a new activity.
        assertTrue(picker.supportFragmentManager.fragments.any { it is ImageCaptureFragment })

        picker.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(picker.supportFragmentManager.fragments.any { it is ImageCaptureFragment })
        // Back is taken by the capture fragment, which is removed while the picker stays open.
        assertFalse(picker.isFinishing)
    }

    // The slider takes (before, after): the intro's first image goes on the before side.
    @Test
    fun introPreviewPairIsBeforeThenAfter() {
        val viewModel = IntroViewModel(SavedStateHandle())
        var pair: Pair<Bitmap?, Bitmap?>? = null
        // Collection starts before loading, so the first emitted pair is caught.
        viewModel.viewModelScope.launch { pair = viewModel.bitmapPairs.first() }
        // Black and white colour resources are passed as the two images, so each bitmap is a
        // single colour that (1, 1) can identify.
        viewModel.loadImageIntro(RuntimeEnvironment.getApplication(), android.R.color.black, android.R.color.white, 4 to 4)
        waitFor { pair != null }
        assertEquals(Color.BLACK, pair!!.first!!.getPixel(1, 1))
        assertEquals(Color.WHITE, pair!!.second!!.getPixel(1, 1))
    }
}
