/*
 * Attaches Hilt injection to the fragment through one HiltFragmentParts helper that each override
 * below delegates to.
 */
package app.texttoimage

import android.content.Context
import app.resources2.FragmentComponent2
import app.resources2.HiltFragmentParts
import app.ui.binding.PromptSettingsBinding
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * InTextToImageFragment's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_InTextToImageFragment : BaseTextToImageFragment<PromptSettingsBinding>(), GeneratedComponentManagerHolder {
    /**
     * The lambda casts both the component and this, so a subclass other than InTextToImageFragment
     * fails the cast.
     */
    private val hilt = HiltFragmentParts(this) { (it as FragmentComponent2).injectInTextToImageFragment(this as InTextToImageFragment) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        // super.onAttach runs first, so the fragment is attached before hilt.onAttach.
        super.onAttach(context)
        hilt.onAttach()
    }

    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
