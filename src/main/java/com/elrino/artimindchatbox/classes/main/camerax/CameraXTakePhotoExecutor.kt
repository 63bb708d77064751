/*
 * Wraps CameraX for one activity: it binds a preview and a photo-capture use case to the
 * activity's lifecycle and saves captured photos as temporary files in the cache directory.
 * setPreviewView and setBackCameraStateListener are meant to be called before initializeCamera,
 * whose lifecycle observer later fetches the camera provider, picks a lens and binds the use
 * cases. The fields cameraProvider, imageCapture and showingBackCamera are shared by setup,
 * switchCamera and takePictureToFile. takePictureToFile does nothing until binding has produced an
 * ImageCapture.
 */
package com.elrino.artimindchatbox.classes.main.camerax

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import app.camerax.OutputFormat as PhotoOutputType
import resources.R

class CameraXTakePhotoExecutor(private val activity: AppCompatActivity) {
    private var imageCapture: ImageCapture? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Created on first use, so no thread exists until a photo is taken; onDestroy checks
     * isInitialized so it never creates an executor just to shut it down.
     */
    private val cameraExecutorLazy = lazy { createCameraExecutor() }
    private var previewView: PreviewView? = null
    private var backCameraStateListener: (isShowingBackCamera: Boolean) -> Unit =  ::ignoreBackCameraState
    private var showingBackCamera = false

    private fun doNothing() {}

    private fun createCameraExecutor() = Executors.newSingleThreadExecutor()
    private fun getCameraExecutor() = cameraExecutorLazy.value
    private fun getLensFacing() =
        if (showingBackCamera) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
    private fun hasBackCamera(): Boolean {
        // Returns false while cameraProvider is still null, so isCameraAvailable reports false
        // until setUpCamera has fetched the provider.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    private fun ignoreBackCameraState(isShowingBackCamera: Boolean) {}
    private fun setShowingBackCamera(value: Boolean) {
        showingBackCamera = value
        // The listener receives the new value after the flag is stored, so reading state from
        // inside it sees the updated lens.
        backCameraStateListener(value)
    }

    /**
     * Throws if called before the provider is ready. The same resolution selector asks both use
     * cases for 1280x720, falling back to the closest larger size and then smaller. Bind failures
     * are only printed, not rethrown.
     */
    private fun bindUseCases() {
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector = CameraSelector.Builder().requireLensFacing(getLensFacing()).build()
        val resolutionSelector = ResolutionSelector.Builder()
            .setAllowedResolutionMode(ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION)
            .setResolutionStrategy(
                ResolutionStrategy(Size(1280, 720), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
            )
            .build()

        val preview = Preview.Builder().setResolutionSelector(resolutionSelector).build()

        val imageCaptureBuilder = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setResolutionSelector(resolutionSelector)
        this.imageCapture = imageCaptureBuilder.build()

        // Releases whatever lens was bound before, which is what lets switchCamera rebind to the
        // other lens.
        cameraProvider.unbindAll()
        try {
            cameraProvider.bindToLifecycle(
                activity,
                cameraSelector,
                preview,
                this.imageCapture
            )
            preview.setSurfaceProvider(previewView?.surfaceProvider)
        } catch(ex: Exception) {
            ex.printStackTrace()
        }
    }

    private suspend fun setUpCamera(
        onUpdateCameraSwitchButton: () -> Unit
    ) {
        cameraProvider = ProcessCameraProvider.getInstance(activity).await()

        try {
            val isAvailableBackCamera = hasBackCamera()

            // The front camera is only checked when there is no back camera
            if (!isAvailableBackCamera && !hasFrontCamera()) {
                throw IllegalStateException("Back and front camera are unavailable")
            }

            // The double negation equals isAvailableBackCamera, so the back lens is preferred. For
            // example, a device with only a front camera gives false and shows the front lens.
            setShowingBackCamera(!isAvailableBackCamera.not())
        } catch(exception: Exception) {
            exception.printStackTrace()
            Toast.makeText(activity, exception.message, Toast.LENGTH_SHORT).show()
            activity.finish()
        }

        onUpdateCameraSwitchButton()
        bindUseCases()
    }

    fun initializeCamera(
        onUpdateCameraSwitchButton: () -> Unit
    ) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                previewView?.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
                // The setup is posted on the preview view, so it runs only if setPreviewView was
                // called before onCreate. Otherwise the safe call skips it and the camera is never
                // set up.
                previewView?.post {
                    activity.lifecycleScope.launch {
                        setUpCamera(onUpdateCameraSwitchButton)
                    }
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Stops the single capture thread when the activity is destroyed.
                if (cameraExecutorLazy.isInitialized()) getCameraExecutor().shutdown()
                super.onDestroy(owner)
            }
        })
    }

    fun isCameraAvailable(): Boolean = hasBackCamera() || hasFrontCamera()

    fun setBackCameraStateListener(onUpdateShowingBackCameraState: (isShowingBackCamera: Boolean) -> Unit) {
        this.backCameraStateListener = onUpdateShowingBackCameraState
    }

    fun setPreviewView(previewView: PreviewView) {
        this.previewView = previewView
    }

    /**
     * From the back lens it moves to the front lens if one exists, and otherwise stays on the back
     * lens. From the front lens it moves to the back lens if one exists, and otherwise stays on
     * the front lens. Each switch rebinds the use cases.
     */
    fun switchCamera() {
        setShowingBackCamera(
            if (showingBackCamera) {
                if (hasFrontCamera().not()) hasBackCamera() else false
            } else {
                hasBackCamera()
            }
        )

        bindUseCases()
    }

    private fun ignoreSavedUri(uri: Uri?, name: String) {}
    private fun ignoreError(exception: Exception) {}

    fun takePictureToFile(
        outputName: String = System.currentTimeMillis().toString(),
        outputType: PhotoOutputType = PhotoOutputType.JPG,
        onSuccess: (uri: Uri?, name: String) -> Unit = ::ignoreSavedUri,
        onError: (exception: Exception) -> Unit =  ::ignoreError,
        onFlashAction: () -> Unit =  ::doNothing
    ) {
        // 1/ Set up file name and metadata
        val imageCapture = imageCapture ?: return

        // With outputName "photo" and JPG this gives "photo.jpg".
        val fileName = "$outputName.${outputType.name.lowercase()}"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, outputType.mimeType)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + activity.resources.getString(
                    R.string.pictures_folder_name))
            }
        }
        // The photo is written to a cache file such as CameraX_<random>.jpg. Its name, not
        // fileName, is what onSuccess receives.
        val tempFile: File = File.createTempFile(
            "CameraX_",
            ".${outputType.name.lowercase()}",
            activity.cacheDir
        )
        val temFileName = tempFile.name
        // Front-camera shots are mirrored horizontally so the saved image matches what the user
        // saw in the preview.
        val imageMetaData = ImageCapture.Metadata()
            .also { resultMetaData ->
                resultMetaData.isReversedHorizontal = !showingBackCamera
            }

        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(tempFile)
            .setMetadata(imageMetaData)
            .build()

        // Both callbacks run on the single camera executor thread, not the main thread, so callers
        // must switch threads before touching views.
        imageCapture.takePicture(outputOptions, getCameraExecutor(), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                onError(exc)
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                onSuccess(output.savedUri, temFileName)
            }
        })

        // This runs as soon as the capture is queued, before the image has been saved.
        onFlashAction()
    }

    companion object
}
