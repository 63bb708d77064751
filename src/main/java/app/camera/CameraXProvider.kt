package app.camera

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

/**
 * The picker's camera (CameraX): the preview in [previewView] and the still capture, bound to the
 * capture screen's lifecycle once it is created.
 */
class CameraXProvider(private val context: Context, private val previewView: PreviewView) : DefaultLifecycleObserver {
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    val imageCapture: ImageCapture = ImageCapture.Builder().build()
    val executor: Executor = ContextCompat.getMainExecutor(context)
    private var cameraProvider: ProcessCameraProvider? = null

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { launchOnCreate(owner) }
    }

    /** Gets the device's camera provider; without a usable camera the preview stays empty. */
    suspend fun initialize() {
        cameraProvider = try {
            ProcessCameraProvider.getInstance(context).await()
        } catch (e: Exception) {
            Log.e("CameraXProvider", "camera unavailable", e)
            null
        }
    }

    /** Binds the preview and capture to [owner] with the current [cameraSelector]. */
    fun startCamera(owner: LifecycleOwner) {
        val provider = cameraProvider ?: return
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
        try {
            provider.unbindAll()
            provider.bindToLifecycle(owner, cameraSelector, preview, imageCapture)
        } catch (e: Exception) {
            Log.e("CameraXProvider", "camera could not start", e)
        }
    }
}
