/*
 * Ties MainActivity to the dependency graph through one HiltActivityParts helper. The helper holds
 * the component manager and takes the onCreate and onDestroy calls, each after the superclass's
 * own. It also wraps the view model factory.
 */
package com.elrino.artimindchatbox.classes.main

import android.os.Bundle
import app.resources2.ActivityComponent2
import app.resources2.HiltActivityParts
import app.ui.base2.BaseActivity
import app.ui.binding.EmptyBinding
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * MainActivity's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_MainActivity : BaseActivity<EmptyBinding>(), GeneratedComponentManagerHolder {
    /**
     * The lambda receives the component, casts it to ActivityComponent2 and injects this activity,
     * which must be a MainActivity for the cast to hold.
     */
    private val hilt = HiltActivityParts(this) { (it as ActivityComponent2).injectMainActivity(this as MainActivity) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hilt.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        hilt.onDestroy()
    }

    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
