package app.camera

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import camera.capture.ImageSaveCallback
import com.bumptech.glide.Glide
import coroutine.launchWhenResumed
import databinding.ImageCaptureBinding
import l4.h_2
import listener.PermissionHandler
import listener.PickPhotoCallBack
import listener.PickPhotoModuleCallBack
import photopicker.CameraImageFile
import photopicker.setOnSafeClickListener
import screen.setFullScreen

class ImageCaptureFragment : androidx.fragment.app.Fragment() {
    private var binding: ImageCaptureBinding? = null
    private lateinit var cameraXProvider: CameraXProvider
    private lateinit var mediaStoreUtil: CameraImageFile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment, so capturePhoto and onDoneClick share the same file helper.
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
        setFullScreen(true)
        // Dropped with the view; the back callback checks for null before touching any views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full screen is off while this view exists; onDestroyView turns it back on.
        setFullScreen(false)
        val permissionHandler = activity as PermissionHandler
        // If this is false, cameraXProvider stays uninitialized and no click listeners are
        // attached, so nothing can reach it.
        if (permissionHandler.canShowRationale()) {
            cameraXProvider =
                CameraXProvider(requireContext(), binding!!.viewFinder)
            lifecycle.a(cameraXProvider)
            binding!!.apply {
                tvCancel.typeface = h_2.g(requireContext(), (activity as PickPhotoModuleCallBack).flowState.style.font.fontRes)
            }
            binding!!.previewLayout.apply {
                txtDone.setBackgroundResource((activity as PickPhotoModuleCallBack).flowState.style.button.backgroundRes)
                txtDone.typeface = h_2.g(requireContext(), (activity as PickPhotoModuleCallBack).flowState.style.font.fontRes)
                txtBack.typeface = h_2.g(requireContext(), (activity as PickPhotoModuleCallBack).flowState.style.font.fontRes)
            }
            binding!!.viewFinder.setImplementationMode(
                PreviewView.ImplementationMode.COMPATIBLE
            )
            initViewsListener()
        } else {
            parentFragmentManager.k1()
        }
    }

    private fun showPreview(uri: Uri) {
        with(binding!!) {
            captureControls.visibility = View.GONE
            previewLayout.root.visibility = View.VISIBLE
            // Posted so loading runs on a later main-loop pass, after the layout switch above.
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

            // Bound to viewLifecycleOwner, so the callback goes away with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                launchWhenResumed {
                    // A null binding means the view is gone, so it goes straight to
                    // parentFragmentManager.k1().
                    val state = this@ImageCaptureFragment.binding ?: run {
                        parentFragmentManager.k1()
                        return@launchWhenResumed
                    }

                    // Back from the preview returns to the capture controls instead of leaving.
                    if (state.previewLayout.root.visibility == View.VISIBLE) {
                        binding.previewLayout.root.visibility = View.GONE
                        binding.captureControls.visibility = View.VISIBLE
                    } else {
                        parentFragmentManager.k1()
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
        // The save result can arrive on cameraXProvider.executor, so view work moves to the UI
        // thread.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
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

    private fun onCancelClick(view: View) = parentFragmentManager.k1()

    private fun onCaptureClick(view: View) = capturePhoto()

    private fun onSwitchCameraClick(view: View) {
        // Toggles between d0.n_2.c and d0.n_2.b; any other current selector becomes d0.n_2.c.
        cameraXProvider.cameraSelector =
            if (cameraXProvider.cameraSelector == d0.n_2.c) d0.n_2.b else d0.n_2.c
        cameraXProvider.startCamera(this)
    }

    private fun onBackClick(binding: ImageCaptureBinding, view: View) {
        with(binding) {
            previewLayout.root.visibility = View.GONE
            captureControls.visibility = View.VISIBLE
        }
    }

    private fun onDoneClick(view: View) {
        val path = mediaStoreUtil.path
        (activity as PickPhotoCallBack).logEvent(path, "IMAGE_FROM_CAMERA")
        parentFragmentManager.k1()
    }

    private fun capturePhoto() {
        // Every capture gets a new file; onDoneClick later reads mediaStoreUtil.path.
        val file = mediaStoreUtil.createImageFile()
        val outputOptions = d0.e0_2.g_2.a_2(file)
            .b(d0.e0_2.d_2().apply {
                // Passes true for every selector except d0.n_2.c.
                d(cameraXProvider.cameraSelector != d0.n_2.c)
            })
            .a()

        cameraXProvider.imageCapture.r0(
            outputOptions,
            cameraXProvider.executor,
            ImageSaveCallback(::noOp, ::handleCapturedUri)
        )
    }

    /**
     * Takes no action; it is passed where ImageSaveCallback expects its first callback.
     */
    private fun noOp() {
    }
}
