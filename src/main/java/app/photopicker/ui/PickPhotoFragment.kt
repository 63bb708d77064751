/*
 * Runs the photo picker screen and decides whether to run a real photo query or show the static
 * photo list, based on the storage permission state reported by the host activity. The host
 * activity must implement PermissionHandler, ScreenFlow and StepController, because every
 * `activity as` cast throws if it does not. Photos emitted by viewModel.photos go to showItems.
 * Two launchers registered at construction return permission and settings results. A granted
 * result leads to showPlaceholder, which reloads photos and saves the sample image, while a denied
 * one resubmits the static list.
 */
package app.photopicker.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.lifecycle.FolderSelectionCallback
import app.lifecycle.ViewModelFactories
import app.photopicker2.PickPhotoDialog
import app.restore.permission.PermissionHandler
import app.restore.permission.ScreenFlow as PickPhotoCallBack
import app.restore.permission.StepController as PickPhotoModuleCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import photopicker.NativeAdManager
import photopicker.PermissionHelper
import photopicker.adapter.PhotoAdapter
import photopicker.adapter.PickerPageState
import photopicker.config.PhotoPickerConfig
import photopicker.databinding.FragmentPickerBinding
import sample.SampleImage
import photopicker.resources.PickerStrings
import photopicker.setOnSafeClickListener
import photopicker.window.WindowInsetsHelper

class PickPhotoFragment : Fragment() {
    /**
     * The factory gets the application context and the config read from the activity, so the first
     * access must happen while the fragment is attached.
     */
    internal val viewModel: PickPhotoViewModel by viewModels {
        ViewModelFactories.createViewModelFactory(requireContext().applicationContext, getPickConfig())
    }
    /**
     * Stays null when the config has no native ads config, so the safe call in onViewCreated then
     * requests no ad.
     */
    private val nativeAd by lazy {
        getPickConfig().nativeAdsConfig?.let { NativeAdManager(it) }
    }
    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` uses only hold while a view
     * exists.
     */
    internal var binding: FragmentPickerBinding? = null
    internal val permissionHelper by lazy { PermissionHelper(requireActivity()) }
    /**
     * First read inside setupListeners during onCreateView, when viewLifecycleOwner is already
     * available.
     */
    internal val photoAdapter by lazy {
        val context = requireContext()
        permissionHelper.STORAGE_PERMISSION_STATUS
        PhotoAdapter(context, viewLifecycleOwner, getPickConfig())
    }
    internal val folderAdapter by lazy { PickerPageState(FolderSelectionCallback(this), getPickConfig().uiConfig) }
    /**
     * Both launchers are property initializers, so they are registered while the fragment is
     * constructed, before it reaches CREATED, as registerForActivityResult requires.
     */
    private val multiPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionsResult(it) }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onSettingsResult(it) }

    /**
     * Keeps the running photo query so that reloadPhotos can cancel it before starting the next
     * one.
     */
    private var loadJob: Job? = null
    internal var isImageCaptureRequested = false
    internal val mutex = Mutex()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPickerBinding.inflate(layoutInflater, container, false)
        setupListeners(binding!!)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the capture flag and any result stored under the capture key, so the next view
        // does not act on them.
        isImageCaptureRequested = false
        clearFragmentResult("REQUEST_KEY_IMAGE_CAPTURE")
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyInsets(this, binding!!.root, true, false)
        WindowInsetsHelper.setupSystemBars(this, true)
        nativeAd?.requestNativeAds(binding!!.flNativeAd, viewLifecycleOwner)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.photos
            .onEach {
                showItems(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Reuse the stored sample image when present, otherwise prepare it in the background
        val context = requireContext()
        val photoFile = viewModel.getSampleImageFile(context)
        // Only a Cached sample with an existing file is reused. Any other sample type is saved
        // again on each view creation, in viewModelScope so that the save outlives this view, with
        // the Deferred kept in pendingLoad.
        if (viewModel.config.uiConfig.sampleImage is SampleImage.Cached && photoFile.exists()) {
            viewModel.sampleSaved = true
        } else {
            viewModel.pendingLoad = viewModel.viewModelScope.async(Dispatchers.IO) {
                viewModel.saveSampleImageFile(context, photoFile)
            }
        }

        // Without manage-all access the static list is shown, and permissions are asked again only
        // when the user comes back from settings and the helper still wants storage access.
        if ((activity as PermissionHandler).isManageAllGranted()) {
            showPlaceholder()
        } else {
            submitPhotoList()
            if ((activity as PermissionHandler).isSettingsOpened() && permissionHelper.shouldRequestStorage) {
                (activity as PermissionHandler).requestPermissions(multiPermissionLauncher)
            }
        }
        binding?.apply {
            val uiConfig = getPickConfig().uiConfig
            tvFolderName.setTextColor(uiConfig.colors.textPrimary)
            tvFolderName.typeface = ResourcesCompat.getFont(requireContext(), uiConfig.font.bold)
            imgArrow.imageTintList = ColorStateList.valueOf(uiConfig.colors.textPrimary)

            txtNext.typeface = ResourcesCompat.getFont(requireContext(), uiConfig.font.semiBold)
            txtNext.setBackgroundResource(uiConfig.icons.cornerRadius)
            // Next starts inactive and disabled until the selectedItem observer in setupListeners
            // sees a selection.
            txtNext.setTextColor(uiConfig.colors.textNextUnActive)
            txtNext.isActivated = false
            txtNext.isEnabled = false
            imgClose.setImageResource(uiConfig.icons.paddingTop)
        }
        binding?.apply {
            rcvListFolder.adapter = folderAdapter
            rcvListPhoto.adapter = photoAdapter
        }
        binding?.apply {
            // Only the else branch hides the arrow, so with storage status true the arrow keeps
            // whatever visibility the layout gives it.
            if (permissionHelper.STORAGE_PERMISSION_STATUS) {
                tvFolderName.visibility = View.VISIBLE
                tvFolderName.text = getString(PickerStrings.defaultFolderName)
            } else {
                tvFolderName.visibility = View.GONE
                imgArrow.visibility = View.GONE
            }
        }
    }

    fun showPlaceholder() {
        // Called from launcher callbacks, which can fire when the fragment is not added, so the
        // guard skips the work in that case.
        if (isAdded) {
            // A null folder id is handed to queryPhotoById.
            reloadPhotos(null)
            viewModel.saveSampleImage()
            binding?.tvFolderName?.visibility = View.VISIBLE
            binding?.imgArrow?.visibility = View.VISIBLE
            binding?.tvFolderName?.setText(PickerStrings.defaultFolderName)
        }
    }

    fun getPickConfig(): PhotoPickerConfig {
        // Reads the config from the activity on every call and does not cache it.
        return (activity as PickPhotoModuleCallBack).getFlowState()
    }

    fun submitPhotoList() {
        photoAdapter.submitList(viewModel.photoList, true, permissionHelper.STORAGE_PERMISSION_STATUS)
    }

    fun requestPermission() {
        val permissionResult = activity as PermissionHandler
        // When the handler reports the permission as granted, a confirmation dialog comes first
        // and the settings intent opens only on confirm. Otherwise the intent is launched at once.
        if (permissionResult.isPermissionGranted()) {
            val message = getString(PickerStrings.permissionSettingsTitle)
            PickPhotoDialog().apply {
                val bundle = Bundle()
                bundle.putString("title", message)
                arguments = bundle
                onConfirmCallback = {
                    permissionResult.registerIntentCallback(permissionLauncher)
                }
            }.show(childFragmentManager, "PPPermissionSettingsDialog")
        } else {
            permissionResult.registerIntentCallback(permissionLauncher)
        }
    }

    fun reloadPhotos(folderId: Int?) {
        // Cancelling first means a fast second call, such as picking another folder, discards the
        // earlier query's result. viewLifecycleOwner throws when no view exists.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            queryPhotoById(folderId)
        }
    }

    fun setupListeners(binding: FragmentPickerBinding) {
        photoAdapter.onResetClick = {
            (activity as PickPhotoModuleCallBack).reset()
        }
        // Uses the runtime request while the helper still allows it, and otherwise falls back to
        // the settings route.
        photoAdapter.onPermissionRequestClick = {
            if (permissionHelper.shouldRequestStorage) {
                (activity as PermissionHandler).requestPermissions(multiPermissionLauncher)
            } else {
                requestPermission()
            }
        }

        // The back callback is bound to the view lifecycle and is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { (activity as PickPhotoCallBack).exitPicker() }

        // Clicks within 500 ms are ignored, and each click toggles the folder list.
        binding.tvFolderName.setOnSafeClickListener(500L) {
            setFolderListVisible(!(binding.rcvListFolder.visibility == View.VISIBLE))
        }
        binding.txtNext.setOnSafeClickListener {
            // Uses the fragment's lifecycleScope rather than the view's, so openNextScreen keeps
            // running if only the view is destroyed.
            lifecycleScope.launch {
                openNextScreen()
            }
        }

        binding.imgArrow.setOnSafeClickListener(500L) {
            setFolderListVisible(!(binding.rcvListFolder.visibility == View.VISIBLE))
        }

        binding.imgClose.setOnSafeClickListener {
            (activity as PickPhotoCallBack).closePicker()
        }

        // A non-null selection turns Next active and enabled in the primary color. Null turns it
        // back to the inactive color.
        photoAdapter.selectedItem.observe(viewLifecycleOwner) { item ->
            binding.txtNext.apply {
                setTextColor(
                    if (item != null) getPickConfig().uiConfig.colors.textPrimary
                    else getPickConfig().uiConfig.colors.textNextUnActive
                )
                isActivated = item != null
                isEnabled = item != null
            }
        }
    }

    fun setFolderListVisible(
        isVisible: Boolean
    ) {
        binding?.apply {
            // The photo list goes back to the top on every toggle, whether the folder list opens
            // or closes.
            rcvListPhoto.scrollToPosition(0)
            rcvListFolder.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        permissionHelper.onPermissionsResult(result)
        // One granted entry is enough. For example, {READ_MEDIA_IMAGES=false,
        // READ_MEDIA_VISUAL_USER_SELECTED=true} leads to showPlaceholder, and an empty map falls
        // through to submitPhotoList.
        if (result.values.any { it }) {
            showPlaceholder()
        } else {
            submitPhotoList()
        }
    }

    private fun onSettingsResult(result: ActivityResult) {
        // The result code is ignored, and manage-all access is checked again. When that access is
        // still missing, nothing changes.
        if ((activity as PermissionHandler).isManageAllGranted()) {
            showPlaceholder()
        }
    }
}
