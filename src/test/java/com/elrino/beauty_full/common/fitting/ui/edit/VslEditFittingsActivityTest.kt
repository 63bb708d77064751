/*
 * Robolectric tests of AI fitting against a local AiBackendServer. offerRedShirt turns Wi-Fi on,
 * makes the backend serve a red image and lists it as the only remote-config garment. It then
 * applies that config to FittingSdk and stores the backend key. openFittingEditor opens the editor
 * through the router, taps that garment and waits for LoadStateSuccess. One test saves the result
 * and checks the saved pixels. The other walks the collection screen through the tutorial, picker
 * and generation screens, using nextScreen to skip permission intents.
 */
package com.elrino.beauty_full.common.fitting.ui.edit

import aibackend.AiBackendServer
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ai2.EditFeature
import app.core.VslBeautyModule
import app.feature.ViewModelInitializers
import app.fitting.FittingEditViewModel
import app.fitting.LoadState
import app.fitting.config.FittingSdk
import com.elrino.artimindchatbox.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.databinding.ActivityVslCollectionBinding
import app.databinding.ListLayoutBinding
import app.fitting.EditFittingArg
import app.fitting.generation.GenerationViewModel
import com.elrino.beauty_full.common.fitting.ui.collection.VslCollectionActivity
import com.elrino.beauty_full.common.fitting.ui.generation.VslGenerationActivity
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity
import host.bindingOf
import host.nextStarted
import host.waitFor
import java.awt.image.BufferedImage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VslEditFittingsActivityTest {
    /**
     * JUnit makes a new instance per test, so each test has its own server.
     */
    private val backend = AiBackendServer.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun personPhotoComesBackWearingTheChosenGarmentAndIsSaved() {
        val editor = openFittingEditor(backend, fittingPhoto("person.png", Color.rgb(90, 90, 90)))
        // The click raises an AlertDialog. Its positive button is pressed, and the editor finishes
        // once saving ends.
        editor.findViewById<View>(R.id.fittingSubtitleText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor(15_000) { editor.isFinishing }

        // The result lands in Pictures/Luxelook. listFiles returns null if that folder is missing,
        // and single() checks for exactly one file.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Luxelook").listFiles()!!.single()
        val fitted = BitmapFactory.decodeFile(saved.path)
        // The top centre keeps the person's grey, while a point 3/10 across and 6/10 down is red
        // from the shirt. On a 20x20 result these are (10, 2) and (6, 12).
        assertEquals(Color.rgb(90, 90, 90), fitted.getPixel(fitted.width / 2, fitted.height / 10))
        assertEquals(Color.RED, fitted.getPixel(fitted.width * 3 / 10, fitted.height * 6 / 10))
    }

    @Test
    fun garmentChosenInTheCollectionIsTriedOnThePickedPersonBeforeTheEditorOpens() {
        offerRedShirt(backend)
        val person = fittingPhoto("person.png", Color.rgb(90, 90, 90))
        val collection = Robolectric.buildActivity(VslCollectionActivity::class.java).setup().get()
        // ViewPager2 keeps its pages in an internal RecyclerView, its child 0.
        val pages = bindingOf<ActivityVslCollectionBinding>(collection).viewPager.getChildAt(0) as RecyclerView
        // The test waits until page 0 is bound and the first row of that page's styleList is bound
        // too.
        waitFor(15_000) { (pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.styleList))?.findViewHolderForAdapterPosition(0) != null }
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.styleList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Unpaid, fitting is locked: the garment opens the upload tutorial first.
        val tutorial = Robolectric.buildActivity(VslUploadTutorialActivity::class.java, nextScreen(collection, VslUploadTutorialActivity::class.java)).setup().get()
        bindingOf<ListLayoutBinding>(tutorial).rootLayout.performClick()
        val picker = Robolectric.buildActivity(VslPickPhotoActivity::class.java, nextScreen(tutorial, VslPickPhotoActivity::class.java)).setup().get()
        // Hands the picker the person photo's path with the gallery source.
        picker.logEvent(person.path, "IMAGE_FROM_GALLERY")
        val generation = Robolectric.buildActivity(VslGenerationActivity::class.java, nextScreen(picker, VslGenerationActivity::class.java)).setup().get()
        // The generation screen finishes itself once it starts the editor.
        waitFor(15_000) { generation.isFinishing }
        val toEditor = nextScreen(generation, VslEditFittingsActivity::class.java)

        // The editor argument still names the picked person photo as the origin.
        assertEquals(person.path, toEditor.extras!!.getParcelable<EditFittingArg>("KEY_EDIT_FITTING_ARG")!!.pathImageOrigin)
        // The same initializer returns the generation screen's own view model, whose state holds
        // the output path.
        val output = ViewModelProvider(generation, ViewModelInitializers.fittingInitializer)[GenerationViewModel::class.java].uiState.value.outputPath!!
        val fitted = BitmapFactory.decodeFile(output)
        assertEquals(Color.rgb(90, 90, 90), fitted.getPixel(fitted.width / 2, fitted.height / 10))
        assertEquals(Color.RED, fitted.getPixel(fitted.width * 3 / 10, fitted.height * 6 / 10))
    }
}

/** The fitting editor opened by the feature router on [person], the remote config's one garment tried on. */
internal fun openFittingEditor(backend: AiBackendServer, person: File): VslEditFittingsActivity {
    // The config, backend route and key must be in place before the editor loads its garments.
    offerRedShirt(backend)
    val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    VslBeautyModule.getBeautyRepository().openFeatureWithFlag(caller, person.path, EditFeature.AI_FITTING, false)
    val editor = Robolectric.buildActivity(VslEditFittingsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    val garments = editor.findViewById<RecyclerView>(R.id.fittingItemList)
    waitFor(15_000) { garments.findViewHolderForAdapterPosition(0) != null }
    // Tapping the first garment starts the try-on, and the following lines wait for success.
    garments.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    val state = ViewModelProvider(editor, ViewModelInitializers.resultInitializer)[FittingEditViewModel::class.java].uiState
    waitFor(15_000) { state.value.status is LoadState.LoadStateSuccess }
    return editor
}

/** The next screen of class [screen] that [from] starts, past the permission requests. */
private fun nextScreen(from: Activity, screen: Class<*>): Intent =
    generateSequence { nextStarted(from) }.first { it.component?.className == screen.name }

/** The remote config's one garment (id 7), a red shirt the backend serves; the network up and the backend key stored. */
internal fun offerRedShirt(backend: AiBackendServer) {
    // Connectivity is set only on the application context here.
    val app = ApplicationProvider.getApplicationContext<Context>()
    val cm = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
        shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    })
    // Any GET under /garment/ returns a 4x4 PNG filled with pure red.
    backend.route("GET", "/garment/") { backend.png(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB).apply { for (x in 0..3) for (y in 0..3) setRGB(x, y, 0xFF0000) }) }
    // The garments as the remote config lists them.
    val remote = FirebaseRemoteConfig.getInstance()
    // The single garment, id 7, points its thumbnail at the backend's garment route.
    val defaults = remote.setDefaultsAsync(mapOf("fitting_style" to
        """[{"id":7,"name":"Red shirt","thumbnailUrl":"${backend.baseUrl}garment/red.png","categoryId":"top","categoryName":"Tops","clothType":"upper_body"}]"""))
    // FittingSdk must read the config only after the defaults are stored.
    waitFor(15_000) { defaults.isComplete }
    FittingSdk.applyRemoteConfig(remote)
    // The backend key that a fetched remote config stores.
    FittingSdk.container.promptStore.setUserId("key")
}

/**
 * Writes a 20x20 PNG of one colour to the cache, overwriting any file of the same name.
 */
internal fun fittingPhoto(name: String, color: Int) = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, name).apply {
    outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

