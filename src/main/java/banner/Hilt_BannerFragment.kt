/*
 * Wires BannerFragment into Hilt by handing the work to a HiltFragmentParts helper. The helper
 * gets a lambda that casts the component to FragmentComponent2 and injects the fragment. The
 * helper's component manager answers the holder calls, onAttach is passed to the helper after the
 * super call, and the helper wraps the default view-model factory.
 */
package banner

import android.content.Context
import app.resources2.FragmentComponent2
import app.resources2.HiltFragmentParts
import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * BannerFragment's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_BannerFragment : Fragment(), GeneratedComponentManagerHolder {
    private val hilt = HiltFragmentParts(this) { (it as FragmentComponent2).injectBannerFragment(this as BannerFragment) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach()
    }

    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
