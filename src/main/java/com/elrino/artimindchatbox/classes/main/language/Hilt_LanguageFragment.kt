/*
 * Connects LanguageFragment to the dependency graph through one HiltFragmentParts helper. The
 * helper holds the component manager, receives the attach call after the superclass's onAttach,
 * and wraps the view model factory.
 */
package com.elrino.artimindchatbox.classes.main.language

import android.content.Context
import app.resources2.FragmentComponent2
import app.resources2.HiltFragmentParts
import app.ui.binding.RecyclerScreenBinding
import language.BaseFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * LanguageFragment's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_LanguageFragment : BaseFragment<RecyclerScreenBinding>(), GeneratedComponentManagerHolder {
    /**
     * Injection casts the component to FragmentComponent2 and calls injectLanguageFragment, so
     * this must be a LanguageFragment.
     */
    private val hilt = HiltFragmentParts(this) { (it as FragmentComponent2).injectLanguageFragment(this as LanguageFragment) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach()
    }

    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
