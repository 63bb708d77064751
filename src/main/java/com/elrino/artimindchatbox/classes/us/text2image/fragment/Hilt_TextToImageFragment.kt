/*
 * Connects TextToImageFragment, a binding fragment over TextToImageBinding, to the Hilt graph
 * through a HiltFragmentParts helper. The helper supplies the component manager and generated
 * component, runs its attach step after the framework's onAttach, and wraps the default view-model
 * factory so the fragment can get Hilt view models.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import android.content.Context
import app.resources2.FragmentComponent2
import app.resources2.HiltFragmentParts
import app.ui.binding.TextToImageBinding
import base.BaseBindingFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * TextToImageFragment's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_TextToImageFragment : BaseBindingFragment<TextToImageBinding>(), GeneratedComponentManagerHolder {
    /**
     * Casts the component to FragmentComponent2 and this fragment to TextToImageFragment; if
     * either cast fails, a ClassCastException is thrown.
     */
    private val hilt = HiltFragmentParts(this) { (it as FragmentComponent2).injectTextToImageFragmentEntry(this as TextToImageFragment) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach so the fragment already has its host.
        hilt.onAttach()
    }

    /**
     * Wraps the fragment's own factory instead of replacing it.
     */
    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
