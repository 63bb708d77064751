/*
 * Builds the generation view model with stub sources for styles, files and fitting, and takes the
 * network's internet capability away. It then checks the single timed event that the failed
 * attempt reports to the tracker installed on the global SDK object. The style source yields one
 * category holding the style whose id matches the argument, the file fetcher returns null, and the
 * fitting call throws if it is ever reached.
 */
package app.fitting.generation

import analytics4.EventTracker
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.fitting.config.FittingSdk
import app.sync.Fetcher
import app.sync.SyncSource
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import result.ApiResult
import style.model.StyleCategory
import style.model.StyleItem

@RunWith(RobolectricTestRunner::class)
class GenerationViewModelTest {
    @After
    fun tearDown() {
        // The tracker lives in a global field, so it is cleared to keep it from reaching later
        // tests.
        FittingSdk.navigator = null
    }

    @Test
    fun aFailedAttemptLogsItsStatusReasonAndStyleEachInItsOwnField() {
        val logged = mutableListOf<List<String?>>()
        FittingSdk.navigator = object : EventTracker {
            // Only timed events are recorded, as status, option, reason and style in that order;
            // the other tracking calls do nothing.
            override fun trackTimedEvent(status: String, option: String, failReason: String, style: String?, duration: Long) {
                logged += listOf(status, option, failReason, style)
            }
            override fun trackScreen(activity: Activity, pathOrigin: String, pathAfterGenerated: String) {}
            override fun trackEvent(activity: WeakReference<Activity>, pathAfterGenerated: String, pathOrigin: String, optionType: String, styleList: String) {}
            override fun trackImpression(activity: WeakReference<Activity>, pathOrigin: String) {}
            override fun trackError(screen: String, option: String, style: String) {}
            override fun flush() {}
        }
        val style = StyleItem(7L, "Blazer", "https://styles/blazer.jpg", "Tops", "tops", "upper")
        val styles = object : SyncSource {
            override fun observeItems() = flowOf(listOf(StyleCategory("Tops", listOf(style))))
            override fun remove(key: String) {}
        }
        val files = object : Fetcher {
            override suspend fun fetch(source: String, key: String): String? = null
        }
        val fitting = object : FittingRepository {
            override suspend fun fittingImage(pathImage: String, pathCloth: String, clothType: String): ApiResult<File, Throwable> =
                error("not reached")
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val network = context.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities on the active network leave it without internet capability.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val viewModel = GenerationViewModel(context, styles, files, fitting)

        // Style id 7 matches the stub's style, so the logged option is that style's 'tops' field
        // and the logged style is 'Blazer'.
        viewModel.loadArguments(Bundle().apply { putParcelable("GENERATION_ARG", GenerationArg(7L, "/photos/me.jpg")) })
        // Runs the work the view model posted to the main thread before the log is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Without a network the attempt fails before any call is made.
        assertEquals(listOf(listOf("failed", "tops", "no_internet_connection", "Blazer")), logged)
    }
}
