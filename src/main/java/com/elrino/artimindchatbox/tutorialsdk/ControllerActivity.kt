/*
 * Supplies the layout and the two splash activity class names that the base controller uses when
 * it picks and launches a splash screen.
 */
package com.elrino.artimindchatbox.tutorialsdk

import com.elrino.visionlab.controllersdk.VslControllerActivity
import resources.Layouts

class ControllerActivity : VslControllerActivity() {
    override fun getLayoutId(): Int = Layouts.activityController

    override fun getSplashActivityName(): String = SDKSplashActivity::class.java.name
    override fun getSplashWcbActivityName(): String = SDKSplashWcbActivity::class.java.name
}
