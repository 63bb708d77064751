/*
 * Hosts the photo picker screen: it adds the picker fragment on first creation and sends each
 * camera permission outcome to the capture fragment, a permission request, or a dialog that leads
 * to the app's settings screen. A lazily built PermissionHelper holds the permission flags and
 * performs the requests; reset() reads those flags to choose a route, and the permission callback
 * stores the grant before checking again. Subclasses adjust behaviour through open hooks, and the
 * public refresh methods act on the first fragment only when it is the picker.
 */
package app.photopicker

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import app.camera.ImageCaptureFragment
import photopicker.config.PhotoPickerConfig
import app.databinding.ActivityPickerBinding
import app.photopicker2.PickPhotoDialog
import photopicker.PermissionHelper
import app.restore.permission.PermissionHandler
import app.restore.permission.ScreenFlow
import app.restore.permission.StepController
import app.photopicker.ui.PickPhotoFragment
import photopicker.resources.PickerStrings as ImagePickerStrings

abstract class PickPhotoActivity2() : AppCompatActivity(), ScreenFlow, StepController,
    PermissionHandler {

    private var settings: PhotoPickerConfig? = null
    private lateinit var binding: ActivityPickerBinding

    override fun canShowRationale(): Boolean = controller.CAMERA_PERMISSION_STATUS

    override fun isPermissionGranted(): Boolean = ready

    override fun isManageAllGranted(): Boolean = controller.STORAGE_PERMISSION_STATUS

    private var ready = false

    /**
     * Whether the picker may ask for permissions; subclasses may read it from their launch.
     */
    override fun isSettingsOpened(): Boolean = defaultEnabled

    open val defaultEnabled: Boolean = true

    /**
     * Calls getPermissionState only while the cache is null; later calls return the same config.
     */
    override fun getFlowState(): PhotoPickerConfig {
        if (settings == null) {
            settings = getPermissionState()
        }
        return settings!!
    }

    /**
     * Built on first use, so PermissionHelper receives the activity only when a permission method
     * first needs it.
     */
    private val controllerLazy = lazy { createController(this) }
    private val controller: PermissionHelper
        get() = controllerLazy.value

    /**
     * Both launchers are field initializers because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private val pickLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onPermissionResult(granted) }

    /**
     * The settings screen's result is ignored; the empty callback only lets the intent be
     * launched.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun reset() {
        // Order matters: a true camera flag opens capture directly, otherwise a pending camera
        // request is made, and only when neither holds does the settings dialog appear.
        when {
            canShowRationale() -> {
                showImageCaptureFragment()
            }

            controller.shouldRequestCamera -> pickPhoto(pickLauncher)
            else -> {
                showPermissionDialog()
            }
        }
    }

    open fun pickPhoto(pickLauncher: ActivityResultLauncher<String>) {
        controller.requestCameraPermission(pickLauncher)
    }

    override fun requestPermissions(pickLauncher: ActivityResultLauncher<Array<String>>) {
        controller.requestStoragePermissions(pickLauncher)
    }

    override fun registerIntentCallback(intentLauncher: ActivityResultLauncher<Intent>) {
        controller.openAppSettings(this, intentLauncher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val windowCompat = WindowInsetsControllerCompat(window, window.decorView)
        windowCompat.hide(WindowInsetsCompat.Type.systemBars())
        windowCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        binding = ActivityPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // FragmentManager restores its fragments after recreation, so the picker is added only on
        // a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.addToBackStack("PickPhotoFragment")
            transaction.setReorderingAllowed(true)
            // The tag must match the lookup in showImageCaptureFragment, which finds and hides
            // this fragment by that name.
            transaction.add(binding.fragmentContainer.id, PickPhotoFragment(), "PickPhotoFragment")
            transaction.commit()
        }
    }

    /** Reads the launch extras the subclass keeps; runs before the picker's fragment is added. */
    open fun initViews() {
        readChangePhotoFlag()
    }

    open fun readChangePhotoFlag() {}

    override fun onStart() {
        super.onStart()
        // Start hook for subclasses; the default does nothing.
        onStart2()
    }

    override fun onStart2() {}

    override fun closePicker() {
        finish()
    }

    override fun exitPicker() {
        finish()
    }

    private fun showPermissionDialog() {
        val title = getString(ImagePickerStrings.permissionDialogTitle)
        val dialog = PickPhotoDialog()
        dialog.arguments = Bundle().apply {
            putString("title", title)
        }
        // Confirming calls launchCamera, which opens the app settings screen rather than a camera.
        dialog.onConfirmCallback = {
            launchCamera()
        }
        dialog.show(supportFragmentManager, null)
    }

    private fun launchCamera() {
        registerIntentCallback(intentLauncher)
    }

    private fun createController(activity: PickPhotoActivity2): PermissionHelper {
        return PermissionHelper(activity)
    }

    private fun onPermissionResult(granted: Boolean) {
        val controller = controller
        // Stores the grant first; the capture fragment opens only if the helper's camera flag is
        // then true, otherwise nothing else happens here.
        controller.setShouldRequestCamera(granted)

        if (canShowRationale()) {
            showImageCaptureFragment()
        }
    }

    open fun showImageCaptureFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // The back-stack entry lets Back remove the capture fragment and show the hidden picker
        // again.
        transaction.addToBackStack("ImageCaptureFragment")

        val pickPhotoFragment =
            supportFragmentManager.findFragmentByTag("PickPhotoFragment")

        pickPhotoFragment?.let {
            transaction.hide(it)
            // Capping the hidden picker at STARTED keeps it from being resumed while the capture
            // fragment covers it.
            transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }

        transaction.add(binding.fragmentContainer.id, ImageCaptureFragment())
        transaction.commit()
    }

    fun updatePickerState() {
        // Acts only when the first fragment in the manager is the picker and still added; the
        // return inside apply leaves the whole method.
        val fragment = supportFragmentManager.fragments.firstOrNull() as? PickPhotoFragment
        fragment?.apply {
            if (!isAdded) return

            if (permissionHelper.STORAGE_PERMISSION_STATUS) {
                viewModel.saveSampleImage()

                if (!permissionHelper.STORAGE_PERMISSION_STATUS) {
                    binding?.apply {
                        if (emptyMessage.visibility != View.VISIBLE) {
                            emptyMessage.visibility = View.VISIBLE
                            managerPermission.visibility = View.VISIBLE
                            emptyMessage.setText(ImagePickerStrings.emptyPermissionText)
                        }
                    }
                }

                val popUpFolderState = folderAdapter

                val folderItem =
                    popUpFolderState.items.getOrNull(popUpFolderState.selectedPosition - 1)

                reloadPhotos(folderItem?.id)

                binding?.apply {
                    rcvListPhoto.scrollToPosition(0)
                }
            }
        }
    }

    fun refreshPlaceholder() {
        val fragment = supportFragmentManager.fragments.firstOrNull() as? PickPhotoFragment
        // Does nothing if the first fragment is not the picker.
        fragment?.showPlaceholder()
    }
}
