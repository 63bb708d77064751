/*
 * Gives InAlleDorFragment Hilt injection by hand. HiltFragmentParts holds the component manager,
 * runs the injecting lambda for this fragment, and wraps its view-model factory.
 */
package app.alledor.home

import android.content.Context
import app.resources2.FragmentComponent2
import app.resources2.HiltFragmentParts
import app.ui.binding.HomeBaseBinding
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * InAlleDorFragment's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_InAlleDorFragment : BaseFragment<HomeBaseBinding>(), GeneratedComponentManagerHolder {
    /**
     * The cast to InAlleDorFragment holds only for that subclass, so injection needs the instance
     * to be one.
     */
    private val hilt = HiltFragmentParts(this) { (it as FragmentComponent2).injectInAlleDorFragment(this as InAlleDorFragment) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the fragment is already attached to its host when Hilt's
        // step runs.
        hilt.onAttach()
    }

    /**
     * A getter, so each read wraps the fragment's current default factory again.
     */
    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
