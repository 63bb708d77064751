package com.elrino.artimindchatbox.classes.main.enhance.preview

import android.os.Bundle
import app.resources2.HiltActivityParts
import app.ui.binding.CropScreenBinding
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.ui.base2.BaseActivity

/**
 * EnhancePreviewActivity's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 * The screen has no @Inject members; what it takes from the graph is the view model factory.
 */
abstract class Hilt_EnhancePreviewActivity : BaseActivity<CropScreenBinding>(), GeneratedComponentManagerHolder {
    private val hilt = HiltActivityParts(this) {}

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
