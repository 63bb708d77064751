/*
 * Connects UsResultImageFragment to the Hilt graph through one HiltFragmentParts helper. The
 * helper supplies the component manager and the generated component, and it runs its attach step
 * right after the framework's onAttach. It also wraps the fragment's default view-model factory,
 * so Hilt view models can be built for this page.
 */
package com.elrino.artimindchatbox.classes.us.result

import android.content.Context
import app.resources2.FragmentComponent2
import app.resources2.HiltFragmentParts
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * UsResultImageFragment's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_UsResultImageFragment : BaseResultFragment(), GeneratedComponentManagerHolder {
    /**
     * The injection step casts the component to FragmentComponent2 and this fragment to
     * UsResultImageFragment; any other subclass or component type fails with a ClassCastException.
     */
    private val hilt = HiltFragmentParts(this) { (it as FragmentComponent2).injectResultFragment(this as UsResultImageFragment) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the fragment already has its host when the helper does its
        // work.
        hilt.onAttach()
    }

    /**
     * Falls back to the fragment's own factory, which the helper wraps instead of replacing.
     */
    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
