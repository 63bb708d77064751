/*
 * Runs start-up work from a Hilt-injected class. initialize first sets up the integrity service
 * through its shared instance. It then configures an event tracker with a key read from app
 * preferences, and finally clears the cached fashion styles. The repository calls are launched on
 * App.scope, so callers return before that work finishes. splashState is lateinit and must be
 * assigned before it is read.
 */
package app.deeplink

import app.network.IntegrityListener
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.integrity.IntegrityKit
import dagger.hilt.android.lifecycle.HiltViewModel
import prefs3.TaskStatusStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import prefs.OnboardingAdapterListener
import app.fashion.AiFashionRepository
import app.fashion.FashionStyleRepository
import app.fashion.TextToImageRepository
import ug.EventTracker
import app.resources2.BooleanFlags
import app.ui.base2.BaseDialogFragment2

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val aiFashionRepository: AiFashionRepository,
    private val alleDorRepository: FashionStyleRepository,
    private val textToImageRepo: TextToImageRepository,
    private val dataStore: TaskStatusStore
) : BaseDialogFragment2() {

    lateinit var splashState: OnboardingAdapterListener

    private fun configureIntegrity() {
        val isFirebase: Boolean = BooleanFlags.falseFlag
        val service = IntegrityKit
        // initialize is called before setBaseUrl and setDebugMode, and all three act on the same
        // instance returned by getInstance.
        service.getInstance().initialize(
            App.getAppContext(),
            0L,
            "YOUR_APP_ID",
            IntegrityListener(),
            null,
            AppPreferences.getInstance().getWarningIntegrity()
        )
        service.getInstance().setBaseUrl("https://img-gen.example/")
        service.getInstance().setDebugMode(false)
    }

    fun initialize() {
        configureIntegrity()
        val eventTracker = EventTracker()
        eventTracker.configure("com.example.photoeditor", "YOUR_APP_ID", AppPreferences.getInstance()
            .getServiceApiKey())

        fetchAlleDorData()
    }

    fun fetchAlleDorData() {
        // launch does not wait, so initialize returns while the style cache may still be clearing.
        App.scope.launch {
            alleDorRepository.clearStyleCache()
        }
    }

    fun fetchFashionCategories() {
        App.scope.launch {
            aiFashionRepository.fetchCategoriesFromApi()
        }
    }
}
