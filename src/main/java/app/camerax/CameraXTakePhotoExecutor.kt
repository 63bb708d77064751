package app.camerax

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.resources2.ResourceIds2
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import kotlinx.coroutines.launch
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Each capture is written to a temp file in the cache directory, and that file's name is what
 * onSuccess reports.
 */
class CameraXTakePhotoExecutor(private val activity: AppCompatActivity) {
    /**
     * The view that shows the camera preview
     */
    private var previewView: PreviewView? = null

    /**
     * For listening camera switch state changes
     */
    private var showingBackCameraCallback: (Boolean) -> Unit = ::ignoreBackCameraState

    /**
     * Needed for handling camera use cases, such as binding the lifecycle of the camera to an observer
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * For saving images using [ImageCapture]
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Whether the back camera is currently showing.
     */
    private var isShowingBackCamera = false

    /**
     * Created on first use, so a single thread exists only once a picture is taken.
     */
    private val cameraExecutor: ExecutorService by lazy {
        createExecutor()
    }

    /**
     * Bind every camera use cases to [activity]
     */
    private fun bindUseCases() {
        // setUpCamera must have assigned cameraProvider before this runs; otherwise this throws.
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // The Configuration of image format
        val imageCaptureConfiguration = ImageCapture.Builder()
            // Image capture mode
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAllowedResolutionMode(ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION)
                    // Requested resolution of 1280x720
                    .setResolutionStrategy(
                        ResolutionStrategy(
                            Size(
                                1280,
                                720
                            ),
                            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                        )
                    )
                    .build()
            )
            .build()

        // Select camera lens; Front or Back directions.
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacingValue())
            .build()

        // Image capture use case
        imageCapture = imageCaptureConfiguration

        // The preview configuration
        // Use CameraX to show the camera preview in the PreviewView
        val previewFormat = Preview.Builder()
            .setResolutionSelector(

                ResolutionSelector.Builder()
                    .setAllowedResolutionMode(ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION)
                    // Set target resolution for preview
                    .setResolutionStrategy(
                        ResolutionStrategy(
                            Size(
                                1280,
                                720
                            ),
                            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                        )
                    ).build()
            )

            .build()

        // Unbind to other usecases to make sure the camera connection is closed properly.
        cameraProvider.unbindAll()

        // A bind failure is only printed, and imageCapture has already been set to the new
        // configuration by then.
        try {
            // Bind the use cases to the activity lifecycle
            cameraProvider.bindToLifecycle(
                activity,
                cameraSelector,
                previewFormat,
                imageCapture
            )

            // After getting configured, bind the camera preview to PreviewView
            previewFormat.setSurfaceProvider(previewView?.surfaceProvider)
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * @return The lens facing value: [CameraSelector.LENS_FACING_BACK] if [isShowingBackCamera]
     *         is true, otherwise [CameraSelector.LENS_FACING_FRONT].
     */
    private fun lensFacingValue() = if (isShowingBackCamera) {
        CameraSelector.LENS_FACING_BACK
    } else {
        CameraSelector.LENS_FACING_FRONT
    }

    /**
     * @return true if back camera is support,
     *         otherwise false.
     */
    private fun hasBackCamera() = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    /**
     * @return true if front camera is support,
     *         otherwise false.
     */
    private fun hasFrontCamera() = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    /**
     * Update [isShowingBackCamera] and notify [showingBackCameraCallback].
     */
    private fun setShowingBackCamera(isShowing: Boolean) {
        isShowingBackCamera = isShowing
        showingBackCameraCallback(isShowing)
    }

    /**
     * Initialize [cameraProvider], choose the camera to show and bind the use cases.
     * Finishes the activity if there's no back or front camera.
     */
    private suspend fun setUpCamera(
        onReady: () -> Unit,
    ) {
        // Suspends until the provider future completes, so this must run inside a coroutine; here
        // that is lifecycleScope.
        cameraProvider = ProcessCameraProvider.getInstance(activity).await()

        // The back camera is preferred. When neither camera exists, the activity is finished and
        // setup stops there.
        try {
            setShowingBackCamera(
                when {
                    hasBackCamera() -> true
                    hasFrontCamera() -> false
                    else -> throw IllegalStateException(
                        "Back and front camera are unavailable"
                    )
                }
            )
        } catch (exc: Exception) {
            exc.printStackTrace()
            Toast.makeText(
                activity,
                exc.message,
                Toast.LENGTH_SHORT
            ).show()
            activity.finish()
            return
        }

        // Enable or disable switching between cameras
        onReady()

        // Build and bind the camera use cases
        bindUseCases()
    }

    /**
     * Function for creating the camera executor
     */
    private fun createExecutor() = Executors.newSingleThreadExecutor()

    /**
     * Listen to [AppCompatActivity] lifecycle.
     */
    fun initializeCamera(onUpdateCameraSwitchButton: () -> Unit) {
        // Listen to activity lifecycle
        activity.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // addObserver brings a new observer up to the current lifecycle state, so onCreate
                // is delivered even if this is registered after the activity was created.
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                    // previewView must be set through setPreviewView before this fires. Otherwise
                    // every ?. call here is skipped and the camera is never set up.
                    previewView?.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)

                    // Wait for the views to be properly laid out
                    previewView?.post {
                        // The coroutine is cancelled when the activity's lifecycle is destroyed.
                        activity.lifecycleScope.launch {
                            setUpCamera(onUpdateCameraSwitchButton)
                        }
                    }
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    cameraExecutor.shutdown()
                }
            }
            )
    }

    /**
     * Determine if the app has a working camera.
     *
     * @return true if at least the back camera or front camera is available.
     */
    fun isCameraAvailable() = hasBackCamera() || hasFrontCamera()

    /**
     * Set the listener for camera switch state changes.
     */
    fun setOnUpdateShowingBackCameraState(onUpdateShowingBackCameraState: (Boolean) -> Unit) {
        // Only later changes reach the new callback; the current state is not replayed.
        showingBackCameraCallback = onUpdateShowingBackCameraState
    }

    /**
     * Set the view that shows the camera preview.
     */
    fun setPreviewView(previewView: PreviewView) {
        this.previewView = previewView
    }

    /**
     * Check out all the available cameras, if both [hasBackCamera] and [hasFrontCamera] were true.
     * Change the showing camera state into the opposite, from [isShowingBackCamera] -> !isShowingBackCamera,
     * to toggle them.
     */
    fun switchCamera() {
        // Example: if only the back camera exists, back stays back. If only the front camera
        // exists, front stays front. The use cases are rebound either way.
        setShowingBackCamera(
            if (isShowingBackCamera) {
                if (hasFrontCamera()) {
                    false
                } else {
                    // hasBackCamera is false while cameraProvider is null.
                    hasBackCamera()
                }
            } else {
                hasBackCamera()
            }
        )
        bindUseCases()
    }

    /**
     * Take picture and save it with default name as system current millis
     *
     * @param outputName the file name of picture
     * @param outputType the format of picture
     * @param onSuccess the action on success
     * @param onError the action on error
     * @param onFlashAction the action for flash
     */
    fun takePicture(
        outputName: String = System.currentTimeMillis().toString(),
        outputType: OutputFormat = OutputFormat.JPG,
        onSuccess: (Uri?, String) -> Unit = ::ignoreSavedUri,
        onError: (Exception) -> Unit = ::ignoreError,
        onFlashAction: () -> Unit = ::ignoreFlashAction
    ) {

        // Get a stable reference of the modifiable image capture use case
        imageCapture?.let { imageCapture ->

            // Create name and metadata of the image
            val name =
                "$outputName.${outputType.name.lowercase()}"

            // Contains metadata / information about the data that will be stored in the images
            val contentValues = ContentValues().apply {
                // Example: outputName "photo" with PNG gives "photo.png", and JPEG gives
                // "photo.jpeg".
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, outputType.mimeType)
                // RELATIVE_PATH is only available from Android Q onward.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        "Pictures/" + activity
                            .resources
                            .getString(
                                ResourceIds2._appName
                            )
                    )
                }
            }

            // Metadata of the image, depending on the camera in use
            val metadata = ImageCapture.Metadata().apply {
                // Passes true while the front camera is showing.
                isReversedHorizontal = !isShowingBackCamera
            }

            // Create the output format
            var fileName = ""
            // createTempFile adds a generated part between the prefix and the suffix, so fileName
            // differs from name. It throws IOException if the file cannot be created.
            val output: ImageCapture.OutputFileOptions =
                File.createTempFile(
                    "CameraX_", ".${outputType.name.lowercase()}", activity.cacheDir).let {file->
                    fileName = file.name
                    ImageCapture.OutputFileOptions.Builder(file)
                        .setMetadata(metadata)
                        .build()
                }


            // The image capture executor
            imageCapture.takePicture(
                output,
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        onSuccess(outputFileResults.savedUri, fileName)
                    }
                    override fun onError(
                        exc: ImageCaptureException
                    ) {
                        onError(exc)
                    }
                }
                )

            // Runs right after r0 returns, without waiting for either callback.
            onFlashAction()
        }
    }

    /**
     * These no-ops are the defaults, so callers can leave out any callback.
     */
    companion object {
        private fun ignoreBackCameraState(isBackCamera: Boolean) {
        }

        private fun ignoreFlashAction() {
        }

        private fun ignoreSavedUri(uri: Uri?, fileName: String) {
        }

        private fun ignoreError(error: Exception) {
        }
    }
}
