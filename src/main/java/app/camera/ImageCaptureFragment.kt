/*
 * Shows a CameraX preview, saves a photo to a file made by CameraImageFile, and lets the user view
 * it before confirming or going back to the camera. onViewCreated asks the host activity, through
 * its PermissionHandler role, whether to proceed. If it may, it builds CameraXProvider, registers
 * it as a lifecycle observer, styles the text from the activity's flow state and wires the click
 * handlers. Otherwise it pops itself. A capture saves through ImageSaveCallback, whose URI path
 * shows the preview layout. Done reports the file path to the activity and pops. The activity must
 * implement PermissionHandler, StepController and ScreenFlow, or the casts fail.
 */
package app.camera

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import app.lifecycle.resume.launchOnceWhenResumed as launchWhenResumed
import camera.capture.ImageSaveCallback
import com.bumptech.glide.Glide
import databinding.ImageCaptureBinding
import app.restore.permission.PermissionHandler
import app.restore.permission.ScreenFlow as PickPhotoCallBack
import app.restore.permission.StepController as PickPhotoModuleCallBack
import photopicker.CameraImageFile
import photopicker.setOnSafeClickListener
import screen.setFullScreen

class ImageCaptureFragment : androidx.fragment.app.Fragment() {
    /**
     * Nullable so onDestroyView can clear it. The !! uses rely on it being set only between
     * onCreateView and onDestroyView.
     */
    private var binding: ImageCaptureBinding? = null
    /**
     * Set only when canShowRationale is true. The handlers that use it are wired only in that same
     * branch.
     */
    private lateinit var cameraXProvider: CameraXProvider
    /**
     * Created in onCreate, so it exists before any view callback or capture.
     */
    private lateinit var mediaStoreUtil: CameraImageFile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaStoreUtil = CameraImageFile(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageCaptureBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the setFullScreen(false) from onViewCreated when the view goes away.
        setFullScreen(true)
        // Releases the views. The back callback checks for this null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFullScreen(false)
        val permissionHandler = activity as PermissionHandler
        if (permissionHandler.canShowRationale()) {
            cameraXProvider =
                CameraXProvider(requireContext(), binding!!.viewFinder)
            // Registers cameraXProvider so it receives this fragment's lifecycle events.
            lifecycle.addObserver(cameraXProvider)
            binding!!.apply {
                tvCancel.typeface = ResourcesCompat.getFont(requireContext(), (activity as PickPhotoModuleCallBack).getFlowState().uiConfig.font.semiBold)
            }
            binding!!.previewLayout.apply {
                txtDone.setBackgroundResource((activity as PickPhotoModuleCallBack).getFlowState().uiConfig.icons.cornerRadius)
                txtDone.typeface = ResourcesCompat.getFont(requireContext(), (activity as PickPhotoModuleCallBack).getFlowState().uiConfig.font.semiBold)
                txtBack.typeface = ResourcesCompat.getFont(requireContext(), (activity as PickPhotoModuleCallBack).getFlowState().uiConfig.font.semiBold)
            }
            // COMPATIBLE makes PreviewView render through a TextureView.
            binding!!.viewFinder.setImplementationMode(
                PreviewView.ImplementationMode.COMPATIBLE
            )
            initViewsListener()
        } else {
            // Without the activity's go-ahead, the camera is never set up and the fragment leaves
            // at once.
            parentFragmentManager.popBackStack()
        }
    }

    private fun showPreview(uri: Uri) {
        with(binding!!) {
            captureControls.visibility = View.GONE
            previewLayout.root.visibility = View.VISIBLE
            // Posts the image load so it runs after the now-visible preview layout has been
            // processed on the UI thread.
            previewLayout.root.post { loadCapturedImage(uri) }
        }
    }

    private fun initViewsListener() {
        binding!!.let { binding ->
            binding.tvCancel.setOnSafeClickListener { onCancelClick(it) }
            binding.btnCapture.setOnSafeClickListener { onCaptureClick(it) }
            binding.btnSwitchLen.setOnSafeClickListener { onSwitchCameraClick(it) }
            binding.previewLayout.txtBack.setOnSafeClickListener {
                onBackClick(
                    binding,
                    it
                )
            }
            binding.previewLayout.txtDone.setOnSafeClickListener { onDoneClick(it) }

            // Tied to viewLifecycleOwner, so the callback is removed with the view and is not
            // stacked when the view is recreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                launchWhenResumed {
                    // A null binding means the view is gone, so it goes straight to
                    // parentFragmentManager.popBackStack().
                    val state = this@ImageCaptureFragment.binding ?: run {
                        parentFragmentManager.popBackStack()
                        return@launchWhenResumed
                    }

                    // Back while the preview is shown returns to the capture controls, as txtBack
                    // does, instead of leaving.
                    if (state.previewLayout.root.visibility == View.VISIBLE) {
                        binding.previewLayout.root.visibility = View.GONE
                        binding.captureControls.visibility = View.VISIBLE
                    } else {
                        parentFragmentManager.popBackStack()
                    }
                }
            }

        }
    }

    /**
     * Handles the captured URI result and displays it if the fragment is in the RESUMED state.
     * If the fragment is not in the RESUMED state, the function does nothing.
     *
     * @param uri The URI of the captured image.
     */
    private fun handleCapturedUri(uri: Uri) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // CameraX runs the save callback on cameraXProvider.executor, so the view changes are
            // moved to the UI thread.
            requireActivity().runOnUiThread {
                showCapturedImage(uri)
            }
        }
    }

    private fun showCapturedImage(uri: Uri) {
        showPreview(uri)
    }

    private fun loadCapturedImage(uri: Uri) {
        Glide.with(this)
            .load(uri)
            .into(binding!!.previewLayout.capturedImage)
    }

    /**
     * Cancel only pops the fragment. No path is reported to the activity.
     */
    private fun onCancelClick(view: View) = parentFragmentManager.popBackStack()

    private fun onCaptureClick(view: View) = capturePhoto()

    private fun onSwitchCameraClick(view: View) {
        // Toggles between the back and front cameras; any other current selector becomes the back one.
        cameraXProvider.cameraSelector =
            if (cameraXProvider.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        // Restarting applies the newly chosen selector.
        cameraXProvider.startCamera(this)
    }

    /**
     * Returns from the preview to the capture controls. The captured file is kept, and the next
     * capture creates a new one.
     */
    private fun onBackClick(binding: ImageCaptureBinding, view: View) {
        with(binding) {
            previewLayout.root.visibility = View.GONE
            captureControls.visibility = View.VISIBLE
        }
    }

    private fun onDoneClick(view: View) {
        // The path comes from the same CameraImageFile whose createImageFile made the capture
        // file.
        val path = mediaStoreUtil.path
        (activity as PickPhotoCallBack).logEvent(path, "IMAGE_FROM_CAMERA")
        parentFragmentManager.popBackStack()
    }

    private fun capturePhoto() {
        // A new file is created on every capture, so retaking after Back produces another file.
        val file = mediaStoreUtil.createImageFile()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file)
            .setMetadata(ImageCapture.Metadata().apply {
                // Passes true for every selector except the back camera.
                isReversedHorizontal = cameraXProvider.cameraSelector != CameraSelector.DEFAULT_BACK_CAMERA
            })
            .build()

        // handleCapturedUri receives the saved URI. noOp takes no arguments and does nothing, so
        // that slot of ImageSaveCallback has no effect.
        cameraXProvider.imageCapture.takePicture(
            outputOptions,
            cameraXProvider.executor,
            ImageSaveCallback(::noOp, ::handleCapturedUri)
        )
    }

    /**
     * Empty function passed to ImageSaveCallback.
     */
    private fun noOp() {
    }
}
