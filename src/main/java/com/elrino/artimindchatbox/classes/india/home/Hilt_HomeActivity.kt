/*
 * Hilt base for HomeActivity: HiltActivityParts holds the component manager, and the activity
 * forwards create, destroy and view-model factory requests to it. super.onCreate runs first, so
 * BaseActivity binds the layout and runs initData, onSetupUi and setupListeners before
 * hilt.onCreate is called.
 */
package com.elrino.artimindchatbox.classes.india.home

import android.os.Bundle
import app.resources2.ActivityComponent2
import app.resources2.HiltActivityParts
import app.ui.binding.MainNavBinding
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * HomeActivity's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_HomeActivity : BaseActivity<MainNavBinding>(), GeneratedComponentManagerHolder {
    /**
     * The lambda casts the component to ActivityComponent2 and this to HomeActivity, so only
     * HomeActivity may extend this class.
     */
    private val hilt = HiltActivityParts(this) { (it as ActivityComponent2).injectHomeActivity(this as HomeActivity) }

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

    /**
     * Wraps the default factory, so HomeActivity's view models come from the Hilt map.
     */
    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
