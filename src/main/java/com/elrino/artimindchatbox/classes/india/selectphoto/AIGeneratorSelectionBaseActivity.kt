package com.elrino.artimindchatbox.classes.india.selectphoto

import android.content.Intent
import android.net.Uri
import androidx.core.view.WindowCompat
import com.elrino.artimindchatbox.classes.main.ui.selectphoto.BaseSelectPhotoActivity

/**
 * The India selection screen's base: the main selection base under the names this screen calls.
 */
abstract class AIGeneratorSelectionBaseActivity<VB> : BaseSelectPhotoActivity<VB>() {

    fun hasStoragePermission() = hasPhotoPermission()

    fun requestStoragePermission() = requestPhotoPermission()

    override fun onPermissionShown() = onPermissionRationaleShown()

    open fun onPermissionRationaleShown() {}

    override fun openCamera() = onCameraRequested()

    open fun onCameraRequested() {}

    open fun proceedToNextScreen() {}

    fun setLightStatusBars(light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** Opens the given app, or its store page when it is not installed. */
    fun openExternalApp(packageName: String) {
        startActivity(
            packageManager.getLaunchIntentForPackage(packageName)
                ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")),
        )
    }
}
