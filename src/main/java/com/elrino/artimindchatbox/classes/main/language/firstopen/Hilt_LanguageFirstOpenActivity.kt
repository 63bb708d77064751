/*
 * Links LanguageFirstOpenActivity to the dependency graph through one HiltActivityParts helper.
 * The helper holds the component manager and gets onCreate and onDestroy once the superclass has
 * handled each. It also wraps the default view model factory.
 */
package com.elrino.artimindchatbox.classes.main.language.firstopen

import android.os.Bundle
import app.resources2.ActivityComponent2
import app.resources2.HiltActivityParts
import app.ui.base2.BaseActivity
import app.ui.binding.ShimmerLayoutBinding
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * LanguageFirstOpenActivity's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_LanguageFirstOpenActivity : BaseActivity<ShimmerLayoutBinding>(), GeneratedComponentManagerHolder {
    /**
     * The lambda casts the component to ActivityComponent2 and calls
     * injectLanguageFirstOpenActivity with this activity cast to LanguageFirstOpenActivity.
     */
    private val hilt = HiltActivityParts(this) { (it as ActivityComponent2).injectLanguageFirstOpenActivity(this as LanguageFirstOpenActivity) }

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
     * A getter, so each read passes the superclass's current factory to hilt.viewModelFactory
     * anew.
     */
    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
