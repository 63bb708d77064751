/*
 * On every lifecycle resume, reads the app-open delay time from FirebaseConfig in a coroutine and
 * copies it to both AppOpenConfig's resume delay and InterAdManager's exit time.
 */
package com.elrino.artimindchatbox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.w_2
import appopen.AppOpenConfig
import inter.InterAdManager
import kotlinx.coroutines.launch
import remoteconfig.FirebaseConfig

class ApplicationObserver : DefaultLifecycleObserver {

    private fun configAppResumeState() {
        // The update runs asynchronously, so the new values may land after onResume has returned.
        App.ApplicationScope.launch {
            val currentConfig = FirebaseConfig().getAppOpenDelayTime()
            AppOpenConfig.Companion.appResumeDelayTime = currentConfig
            InterAdManager.getInstance().exitInterTime = currentConfig
        }
    }

    override fun onResume(owner: w_2) {
        super.onResume(owner)
        configAppResumeState()
    }
}
