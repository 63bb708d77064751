package app.resources2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * What Hilt's generated Hilt_ base of an @AndroidEntryPoint fragment does (see app.banner2.HiltBaseFragment),
 * shared by the hand-written fragment Hilt_ bases: the fragment's component manager, one injection on the
 * first attach, and the Hilt view model factory.
 */
class HiltFragmentParts(private val fragment: Fragment, private val inject: (Any) -> Unit) {
    val componentManager: FragmentComponentManager by lazy { FragmentComponentManager(fragment) }
    private var injected = false

    fun onAttach() {
        if (!injected) {
            injected = true
            inject(componentManager.generatedComponent())
        }
    }

    fun viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)
}
