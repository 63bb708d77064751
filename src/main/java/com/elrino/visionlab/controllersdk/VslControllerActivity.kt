/*
 * Routes each app launch: on creation it shows the layout from the subclass and records the first
 * launch time. It then starts one of the two splash activities named by the subclass and finishes
 * itself with no transition animation. The choice reads the controller config flag and the session
 * count from the shared session store.
 */
package com.elrino.visionlab.controllersdk

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import config.ControllerConfig
import splash.SplashVariantSelector

abstract class VslControllerActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun getSplashActivityName(): String
    abstract fun getSplashWcbActivityName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(getLayoutId())
        SessionStore.getInstance().let {
            // Zero counts as unset, so the time is written only once and later launches keep it.
            if (it.getFirstLaunchTime() == 0L) {
                it.setFirstLaunchTime(System.currentTimeMillis())
            }
            // The WCB splash is only used when enabled and the selector picks a non-default variant
            val nextActivity = if (!ControllerConfig.getInstance().isWcbSplashEnabled()) {
                Intent().setClassName(this, getSplashActivityName())
            } else if (SplashVariantSelector.selectVariant(it.getSessionCount()) == 0) {
                Intent().setClassName(this, getSplashActivityName())
            } else {
                Intent().setClassName(this, getSplashWcbActivityName())
            }
            startActivity(nextActivity)
            overridePendingTransition(0, 0)
            // Finishing removes the controller from the back stack, so leaving the splash never
            // returns here.
            finish()
        }
    }
}
