/*
 * Takes one photo with CameraX, shows it in a confirmation overlay and returns its file name to
 * the caller. onLoadData connects the preview and starts the camera, and the switch button is
 * enabled once that setup reports back. A capture click stores the result uri and file name in
 * CameraStateViewModel and shows the overlay. The view model's isShowingResult flag decides
 * whether back closes the overlay or the activity, and it makes onLoadData show the overlay again
 * when it runs while a result is held. Confirming sends the file name back as "ARG_NAME_FILE" with
 * RESULT_OK.
 */
package com.elrino.artimindchatbox.classes.main.camerax

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.camera.core.CameraInfoUnavailableException
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.camerax.CameraStateViewModel
import app.camerax.CameraXTakePhotoExecutor
import app.resources2.R
import app.ui.base2.BaseActivity
import app.ui.binding.CameraBinding
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.TimeUnit

class CameraXTakePhotoActivity : BaseActivity<CameraBinding>() {
    private val cameraController by lazy { CameraXTakePhotoExecutor(this) }

    private val cameraViewModel: CameraStateViewModel by viewModels()

    override fun getLayoutResId(): Int {
        return R.layout.activity_camerax_take_photo
    }

    override fun onSetupViews() {
        super.onSetupViews()

        // Registered as enabled, so this callback handles every back press, including those
        // forwarded from the title views.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (cameraViewModel.isShowingResult) {
                    cameraViewModel.reset()
                    // Hiding the overlay and dropping its bitmap returns the screen to the live
                    // preview.
                    binding.effectFilter.root.isVisible = false
                    binding.effectFilter.iconView.setImageBitmap(null)
                } else {
                    finish()
                }

            }
        })

        // throttleFirst drops further clicks for 1.5 s after one passes, and the filter ignores
        // clicks while a result is shown, so a quick double tap starts only one capture.
        binding.backButton.clicks()
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .filter {
                cameraViewModel.isShowingResult.not()
            }
            .subscribe {
                cameraController.takePicture(
                    onSuccess = { uri, nameFile ->
                        runOnUiThread {
                            cameraViewModel.resultUri = uri
                            cameraViewModel.fileName = nameFile
                            cameraViewModel.isShowingResult = true
                            showResultView()
                        }
                    },
                    onFlashAction = {
                       // Brief white flash as capture feedback
                       binding.root.postDelayed({
                           // The white foreground appears 100 ms after the callback and is removed
                           // 50 ms later.
                           binding.root.foreground = ColorDrawable(Color.WHITE)
                           binding.root.postDelayed({
                               binding.root.foreground = null
                           },50)
                       },100)
                    }
                )
            }
            .addTo(getDisposables())

        binding.switchButton.apply {
            // The button stays disabled until initializeCamera's callback sets it from
            // isCameraAvailable.
            isEnabled = false
            setOnClickListener {
                cameraController.switchCamera()
            }
        }

        binding.titleText.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the photo bitmap from the image view.
        binding.effectFilter.iconView.setImageBitmap(null)
    }

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        if (cameraViewModel.isShowingResult) {
            showResultView()
        }

        cameraController.setPreviewView(binding.previewView)
        cameraController.initializeCamera {
            updateCaptureButtonState()
        }
        cameraController.setOnUpdateShowingBackCameraState {
            cameraViewModel.showingBackCamera = it
        }
    }

    private fun showResultView() {
        binding.effectFilter.root.isVisible = true
        binding.effectFilter.titleView.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.effectFilter.subtitleView.apply {
            setOnClickListener {
                val intent = Intent()
                intent.putExtra("ARG_NAME_FILE", cameraViewModel.fileName)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // Opens the photo in cacheDir by its stored name through the "$packageName.provider"
        // authority. Glide's blocking get() runs on the IO dispatcher, and the bitmap is then set
        // on Main.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val uri = FileProvider.getUriForFile(
                    this@CameraXTakePhotoActivity,
                    "$packageName.provider",
                    File(cacheDir, cameraViewModel.fileName)
                )
                val bitmap = Glide.with(this@CameraXTakePhotoActivity)
                    .asBitmap()
                    .load(uri)
                    .submit()
                    .get()

                withContext(Dispatchers.Main) {
                    binding.effectFilter.iconView.setImageBitmap(bitmap)
                }
            }
        }
    }
    private fun updateCaptureButtonState() {
        // isCameraAvailable can throw CameraInfoUnavailableException; in that case the switch
        // stays disabled.
        try {
            binding.switchButton.isEnabled = cameraController.isCameraAvailable()
        } catch (e: CameraInfoUnavailableException) {
            binding.switchButton.isEnabled = false
        }
    }

    companion object {
        /**
         * The caller's launcher gets the activity result, so the file name reaches its callback.
         */
        fun start(launcher: ActivityResultLauncher<Intent>, context: Context) {
            launcher.launch(Intent(context, CameraXTakePhotoActivity::class.java))
        }
    }
}
