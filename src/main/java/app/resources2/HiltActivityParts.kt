package app.resources2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What Hilt's generated Hilt_ base of an @AndroidEntryPoint activity does (see HiltInjectedActivity),
 * shared by the hand-written Hilt_ bases: the activity's component manager, its saved-state holder,
 * one injection once a context is available, and the Hilt view model factory.
 */
class HiltActivityParts(private val activity: ComponentActivity, private val inject: (Any) -> Unit) {
    val componentManager: ActivityComponentManager by lazy { ActivityComponentManager(activity) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        activity.addOnContextAvailableListener {
            if (!injected) {
                injected = true
                inject(componentManager.generatedComponent())
            }
        }
    }

    fun onCreate() {
        if (activity.application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(activity.defaultViewModelCreationExtras)
            }
        }
    }

    fun onDestroy() {
        savedStateHandleHolder?.clear()
    }

    fun viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)
}
