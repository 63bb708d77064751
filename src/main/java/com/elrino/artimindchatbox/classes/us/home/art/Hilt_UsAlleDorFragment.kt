/*
 * Connects UsAlleDorFragment to the dependency graph through one HiltFragmentParts helper. The
 * helper holds the component manager, is told of the attach after the superclass's onAttach, and
 * wraps the view model factory.
 */
package com.elrino.artimindchatbox.classes.us.home.art

import android.content.Context
import app.resources2.FragmentComponent2
import app.resources2.HiltFragmentParts
import databinding.FragmentUsAiArtBinding
import ui3.BaseFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * UsAlleDorFragment's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_UsAlleDorFragment : BaseFragment<FragmentUsAiArtBinding>(), GeneratedComponentManagerHolder {
    /**
     * The lambda casts the component to FragmentComponent2 and calls injectUsAlleDorFragmentEntry
     * with this fragment as a UsAlleDorFragment.
     */
    private val hilt = HiltFragmentParts(this) { (it as FragmentComponent2).injectUsAlleDorFragmentEntry(this as UsAlleDorFragment) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach()
    }

    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
