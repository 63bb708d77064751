/*
 * Robolectric tests of the clothes editor against a local AiBackendServer. openEditorOnAGreyPhoto
 * turns Wi-Fi on and writes a 20x20 grey photo. It opens the editor through ClothesModule with the
 * outfit category and builds the activity from the started intent. One test taps the first style
 * and waits for the view model's Ready state. It then checks which part of the image changed and
 * that save passes the path on. The other test feeds an unknown style id and expects the job to
 * end in an Error state. The view model is reached through ViewModelProvider, so it is the same
 * instance the activity uses.
 */
package com.elrino.beauty_full.common.clothes.ui.editclothes

import aibackend.AiBackendServer
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ads.store.ImagePrefs
import app.core.ViewIds
import app.style.dto.StyleClothesModel
import com.elrino.artimindchatbox.R
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import feature.clothes.ClothesModule
import host.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VslEditClothesActivityTest {
    private val backend = AiBackendServer.start()

    @After
    fun stopBackend() = backend.stop()

    /** Wi-Fi is on, and the clothes editor opens on a plain grey person photo, as the module opens it. */
    private fun openEditorOnAGreyPhoto(): VslEditClothesActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both the application and the Koin Context report Wi-Fi, whichever one the module checks.
        listOf(app, GlobalContext.get().get<Context>()).forEach { context ->
            val cm = context.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            })
        }
        val photo = File(app.cacheDir, "person.png").apply {
            // The photo is one flat grey, 90 in each channel, so an unchanged pixel still reads
            // rgb(90, 90, 90).
            outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 90, 90)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The module starts the editor from caller. The test only captures that intent and builds
        // the activity from it.
        ClothesModule.openClothesEditor(caller, photo.path, ui.Category.OUTFIT)
        return Robolectric.buildActivity(VslEditClothesActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun pickedPhotoComesBackWearingTheChosenStyle() {
        val editor = openEditorOnAGreyPhoto()
        val styles = editor.findViewById<RecyclerView>(ViewIds.rvStylesItems)
        // The adapter must hold styles and bind its first row before the row can be clicked.
        waitFor { styles.adapter!!.itemCount > 0 && styles.findViewHolderForAdapterPosition(0) != null }
        styles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A provider over the same activity store returns the instance the screen already created,
        // not a new one.
        val viewModel = androidx.lifecycle.ViewModelProvider(editor, clothes.di.EditClothesViewModelFactory.initializer)[EditClothesViewModel::class.java]
        waitFor { viewModel.resultFlow.value.status is ArtUiState.Ready }

        val result = viewModel.resultFlow.value.resultImagePath
        val dressed = BitmapFactory.decodeFile(result)
        // Near the top, (10, 2) keeps the original grey, while lower down, (10, 16) has been
        // changed by the outfit.
        assertEquals(Color.rgb(90, 90, 90), dressed.getPixel(10, 2))
        assertNotEquals(Color.rgb(90, 90, 90), dressed.getPixel(10, 16))
        // Save hands the result on to the all-features screen as the current image.
        editor.findViewById<View>(R.id.ivSave).performClick()
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        // The path written to ImagePrefs equals the result path the view model reported.
        assertEquals(result, ImagePrefs.currentImage)
    }

    @Test
    fun aStyleMissingFromTheSelectedCategoryEndsTheLoading() {
        val editor = openEditorOnAGreyPhoto()
        val viewModel = androidx.lifecycle.ViewModelProvider(editor, clothes.di.EditClothesViewModelFactory.initializer)[EditClothesViewModel::class.java]

        // The id "no-such-style" is not among the styles of the "Outfit" category.
        viewModel.changeBeautyStyle(editor, StyleClothesModel("no-such-style", "Gone", ""), "Outfit")
        // The loading screen must not stay up: the job ends in an error the screen shows.
        waitFor { viewModel.resultFlow.value.status is ArtUiState.Error }
    }

}
