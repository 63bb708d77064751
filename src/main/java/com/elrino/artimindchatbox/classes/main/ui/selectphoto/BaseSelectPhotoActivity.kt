package com.elrino.artimindchatbox.classes.main.ui.selectphoto

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The photo selection screen's base: asks for the photo and camera permissions and reports the
 * answers through the on-hooks, and keeps the screen's Rx subscriptions until it is destroyed.
 */
abstract class BaseSelectPhotoActivity<T> : AppCompatActivity() {
    private val compositeDisposable = CompositeDisposable()

    private val photoPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    private val photoPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onPermissionGranted() else onPermissionDenied()
        }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) openCamera()
        }

    fun getCompositeDisposable() = compositeDisposable

    fun hasPhotoPermission() =
        ContextCompat.checkSelfPermission(this, photoPermission) == PackageManager.PERMISSION_GRANTED

    /** Granted already: onPermissionGranted at once; else the system asks, and onPermissionShown tells. */
    open fun requestPhotoPermission() {
        if (hasPhotoPermission()) {
            onPermissionGranted()
        } else {
            onPermissionShown()
            photoPermissionLauncher.launch(photoPermission)
        }
    }

    /** Opens the camera once its permission is granted (the provider authority names the app's files). */
    fun requestCameraPermission(authority: String) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /** A screen the user may not leave with back swallows the back press. */
    fun setupBackAction(isAllowedScreen: Boolean) {
        if (!isAllowedScreen) {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            })
        }
    }

    open fun onPermissionGranted() {}

    open fun onPermissionDenied() {}

    open fun onPermissionShown() {}

    open fun onPhotoClicked() {}

    open fun openCamera() {}

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
