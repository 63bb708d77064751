/*
 * Hilt base for INSaveSuccessfullyActivity. SaveSuccessBaseActivity.onCreate runs inside
 * super.onCreate, so inflateContentView and the edge-to-edge setup finish before hilt.onCreate.
 * setupEdgeToEdge must therefore be called before this onCreate runs its super.
 */
package com.elrino.artimindchatbox.classes.india.savesuccess

import android.os.Bundle
import app.resources2.ActivityComponent2
import app.resources2.HiltActivityParts
import app.ui.binding.VideoDetailBinding2
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * INSaveSuccessfullyActivity's base as Hilt generates it for @AndroidEntryPoint (the build runs no Hilt processor).
 */
abstract class Hilt_INSaveSuccessfullyActivity : SaveSuccessBaseActivity<VideoDetailBinding2>(), GeneratedComponentManagerHolder {
    /**
     * The casts tie this base to INSaveSuccessfullyActivity and ActivityComponent2.
     */
    private val hilt = HiltActivityParts(this) { (it as ActivityComponent2).injectINSaveSuccessfullyActivity(this as INSaveSuccessfullyActivity) }

    override fun componentManager() = hilt.componentManager

    override fun generatedComponent(): Any = hilt.componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hilt.onCreate()
    }

    /**
     * Super is torn down first, then the Hilt parts.
     */
    override fun onDestroy() {
        super.onDestroy()
        hilt.onDestroy()
    }

    /**
     * Wraps the inherited default factory.
     */
    override val defaultViewModelProviderFactory get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
