/*
 * Runs a text-to-image prompt screen: it wires a prompt editor, keyword tags, an aspect-ratio
 * popup, a style category list and an inspiration style list, then sends a generate tap to the
 * loading activity, an out-of-quota dialog or a paywall. onViewCreated runs the setup methods in
 * order and ends with observeData. observeData collects the view model flows only while the
 * fragment is RESUMED, and it follows a task status flow to switch between the loading, error and
 * content states. The flags pendingGenerate and returningFromPurchase carry state between
 * generateImage, the purchase result callback and handlePendingGenerate. Premium status is read
 * from PremiumGate afresh at each decision point.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.TtmAnalytics
import base.BaseBindingFragment
import app.billing.Navigator
import app.billing.PremiumGate
import dalritro.bitmap.ImagePartFactory
import app.prompt.history.AdvancedSettingsBottomSheet
import app.prompt.history.DrataNiaBottomSheet
import callbacks2.ActionCallbacks
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.us.home.UsHomeActivity
import com.elrino.artimindchatbox.classes.us.home.UsHomeViewModel
import com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageLoadingActivity
import com.elrino.artimindchatbox.classes.us.result.texttoimage.UsTextToImageResultActivity
import com.elrino.artimindchatbox.classes.us.text2image.widget.ConfirmActionDialog
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerContainerBinding
import app.ui.binding.TextToImageBinding
import dialog.OutOfTimesDialog
import app.iap.IapAnalytics
import ui.adapter.InspirationStyleAdapter
import ui.adapter.StyleCategoryAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.InspirationItem
import model.TextToImageModel
import permission.PermissionUtil
import app.dialogs.InspirationStyleDialog as StylePreviewDialog
import app.dratania.RatioAdapter
import app.editor.state.SelectedModelStore
import ui.animation.AnimatedImageBinder
import app.synevan.utils.ToastHelper
import ui3.PositivePromptViewModel

@AndroidEntryPoint
class TextToImageFragment(private val layoutId: Int = R.layout.fragment_text_to_image) : Hilt_TextToImageFragment() {
    /**
     * Fragment-scoped view model that owns the prompt, keyword tags, settings, ratios, history and
     * generation calls used throughout this class.
     */
    private val textToImageViewModel by viewModels<PositivePromptViewModel>()
    /**
     * Used here only to record the tapped inspiration style and to reload inspiration categories
     * from the secondary button.
     */
    private val inspirationViewModel by viewModels<UsHomeViewModel>()
    private var categoryAdapter: StyleCategoryAdapter? = null
    internal var inspirationAdapter: InspirationStyleAdapter? = null
    /**
     * Built on the first ratio button tap and reused after that, so the ratio list is read from
     * the view model only once.
     */
    private var popupWindow: PopupWindow? = null
    private var popupHeight: Int = 0
    /**
     * Measured width of the popup content, set in createRatioPopup and used for the popup's
     * horizontal offset.
     */
    private var popupWidth: Int = 0
    /**
     * Keeps the last sheet shown by showDrataNia, so history flow emissions and prompt selections
     * can update or dismiss it.
     */
    internal var drataNiaSheet: DrataNiaBottomSheet? = null
    /**
     * Set by generateImage just before handlePendingGenerate runs; handlePendingGenerate clears
     * it.
     */
    private var pendingGenerate = false
    /**
     * Set when the upgrade button in the out-of-times dialog is tapped; the resultLauncher
     * callback reads it and then resets it.
     */
    private  var returningFromPurchase = false
    /**
     * Becomes false after the first keyword-tag emission and is never set back. Any later emission
     * hides the keyboard, including one delivered when collection restarts on a later resume.
     */
    private var isFirstKeywordLoad = true
    /**
     * Injected by Hilt; bindSubIcon uses it to bind loadingAnimation and backIcon.
     */
    @Inject
    lateinit var subIconHelper: AnimatedImageBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textToImageViewModel.isFreeEditEligible
    }

    /**
     * observeData runs last so both adapters already exist when the flows first emit; the
     * null-safe setItems calls would otherwise drop those items.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textToImageViewModel.fetchData()
        setUpPromptPanel()
        bindSubIcon()
        setUpHistoryButton()
        setUpAdapters()
        setUpPrompt()
        setUpKeywordTags()
        bindClickListeners()
        observeData()
    }

    /**
     * Registered as a property initializer because an activity result launcher must be registered
     * before the fragment reaches STARTED. The result code is ignored: the callback only checks
     * whether the user is now premium. If so, it refreshes the list and, when the purchase began
     * in the out-of-times dialog, goes straight to the loading screen.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PremiumGate.getInstance().isPremium) {
                notifyAdaptersChanged()
                if (returningFromPurchase) {
                    openLoadingScreen()
                }
            }
            // Reset whether or not the purchase succeeded, so a later paywall visit opened from
            // somewhere else does not start a generation.
            returningFromPurchase = false
        }
    /**
     * Public, and also called after a style preview is accepted so the prompt field comes back
     * into view.
     */
    fun scrollToTop() {
        binding.scrollContainer.smoothScrollTo(0, 0)
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyAdaptersChanged() {
        inspirationAdapter?.notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun refreshContent() {
        if (!isViewReady()) return
        binding.contentLayout.isVisible = false
        updateGenerateIcon()
        if (inspirationAdapter?.selected == false) {
            inspirationAdapter?.selected = true
            inspirationAdapter?.notifyDataSetChanged()
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        binding.apply {
            contentLayout.isVisible = !PremiumGate.getInstance().isPremium &&
                !categoryAdapter?.data.isNullOrEmpty() && !categoryAdapter?.data.isNullOrEmpty()
            updateGenerateIcon()
            if (PremiumGate.getInstance().isPremium) {
                if (inspirationAdapter?.selected == false) {
                    inspirationAdapter?.selected = true
                    inspirationAdapter?.notifyDataSetChanged()
                }
            }
        }
        resetRatioTitle()
    }
    /**
     * One-shot reset driven by a stored preference flag. When the flag is set, it clears the
     * source to "none", resets the settings, shows the selected ratio's title and clears the flag,
     * so the reset runs once each time the flag is set.
     */
    private fun resetRatioTitle() {
        if (AppPreferences.getInstance().getTriggerT2mSaveSuccessScreen()) {
            textToImageViewModel.setSource("none")
            textToImageViewModel.resetSettings()
            binding.labelText.text = textToImageViewModel.getSelectedRatio()?.ratioTitle
            AppPreferences.getInstance().setTriggerT2mSaveSuccessScreen(false)
        }
    }
    /**
     * Outside the US region both views become INVISIBLE rather than GONE, so they keep their space
     * in the layout.
     */
    private fun setUpPromptPanel() {
        binding.micIcon.visibility =
            if (AppPreferences.getInstance().isRegionUs()) View.VISIBLE else View.INVISIBLE
        binding.promptPanel.visibility =
            if (AppPreferences.getInstance().isRegionUs()) View.VISIBLE else View.INVISIBLE
    }
    /**
     * The enable-generate observer follows the view lifecycle. The four flow collectors stop when
     * the fragment pauses and start again on each resume.
     */
    private fun observeData() {
        textToImageViewModel.getEnableGenerateFlow().observe(viewLifecycleOwner) { enableGenerate ->
            if (enableGenerate) {
                binding.sendIcon.setImageResource(R.drawable.ic_send_enabled)
            } else {
                binding.sendIcon.setImageResource(R.drawable.ic_send_disabled)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    textToImageViewModel.getStyleCategoriesFlow().collect { categories ->
                        categoryAdapter?.setItems(categories.toMutableList())
                    }
                }
                launch {
                    textToImageViewModel.getInspirationStylesFlow().collect { styles ->
                        inspirationAdapter?.setItems(styles.toMutableList())
                        // setupData runs only for a non-empty style list, so an empty emission
                        // leaves the loading state in place.
                        if (styles.isNotEmpty()) {
                            setupData()
                        }
                    }
                }
                launch {
                    textToImageViewModel.getDrataNiaFlow().collect { history ->
                        drataNiaSheet?.updatePrompts(history)
                    }
                }
                launch {
                    // A blank or whitespace-only prompt disables the generate button and hides the
                    // clear icon.
                    textToImageViewModel.getKeywordTextFlow().collect { prompt ->
                        updateGenerateButton(prompt.isNotBlank())
                    }
                }
            }
        }

        // Collected in lifecycleScope without repeatOnLifecycle, so status changes are handled
        // even while the fragment is paused. ERROR shows the overlay and hides loading and upsell.
        // COMPLETED starts loading categories and styles, whose emissions then call setupData.
        // Every other status shows loading and hides the overlay.
        textToImageViewModel.taskStatus.onEach {
            when (it) {
                TaskStatus.ERROR -> {
                    setLoadingVisible(View.GONE)
                    binding.apply {
                        overlayContainer.isVisible = true
                        contentLayout.isVisible = false
                    }
                }
                TaskStatus.COMPLETED -> {
                    textToImageViewModel.loadInspirationCategory()
                    textToImageViewModel.loadInspirationStyles()
                    bindSubIcon()
                }
                else -> {
                    binding.apply {
                        overlayContainer.isVisible = false
                    }
                    setLoadingVisible(View.VISIBLE)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * The checks run in order: network, then premium, then quota. Example: a free user online and
     * under quota starts generation on the view model, and handlePendingGenerate then runs at
     * once, reading isGenerating synchronously right after the start call.
     */
    private fun generateImage() {
        if (!ImagePartFactory.isNetworkAvailable(hostContext)) {
            ToastHelper.show(hostContext, R.string.no_internet_connection)
        } else if (PremiumGate.getInstance().isPremium) {
            openLoadingScreen()
        } else if (textToImageViewModel.isQuotaExceeded) {
            showOutOfTimesPopup()
        } else {
            textToImageViewModel.startGeneratePhoto(hostContext)
            pendingGenerate = true
            handlePendingGenerate()
        }
    }

    /**
     * The value passed as maxGenerations is whatever getMaxGenerations returns. The paywall intent
     * gets the "ttm_free_time_over" trigger only in the US region and an empty trigger elsewhere.
     * It is launched through resultLauncher so the return is handled there. Closing the dialog
     * does nothing.
     */
    private fun showOutOfTimesPopup() {
        val remaining = textToImageViewModel.getMaxGenerations()
        val dialog = OutOfTimesDialog.newInstance(
            onUpgradeClick = {
                TtmAnalytics.logIapTtmFreeTimeOverClick()
                returningFromPurchase = true
                val intent = if (AppPreferences.getInstance().isRegionUs()) {
                    Navigator.getInstance().createPaywallIntent(
                        hostActivity,
                        "ttm_free_time_over"
                    )

                } else {
                    Navigator.getInstance().createPaywallIntent(hostActivity, "")
                }
                resultLauncher.launch(intent)
            },
            onCloseClick = {},
            maxGenerations = remaining
        )
        dialog.show(childFragmentManager, "OutOfTimesGenPopup")
    }
    /**
     * Sends the built generate request, the current model name and the source. openResultScreen
     * uses the same keys for these values, so both activities receive them under identical names.
     */
    private fun openLoadingScreen() {
        val intent = Intent(hostContext, TextToImageLoadingActivity::class.java)
        val bundle = bundleOf()
        bundle.putParcelable("ARG_MODEL_TEXT_TO_IMAGE", textToImageViewModel.buildGenerateRequest())
        bundle.putString("ARG_MODEL_NAME", textToImageViewModel.promptSettingsFlow.value.model.name)
        bundle.putString("ARG_CATEGORY_INSPIRATION_NAME", textToImageViewModel.getSource())
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Both paths may be null; bundleOf stores null strings as they are.
     */
    private fun openResultScreen(resultPath: String?, resultPathWatermark: String?, model: TextToImageModel) {
        val intent = Intent(hostActivity, UsTextToImageResultActivity::class.java)
        intent.putExtras(
            bundleOf(
                "TEXT_TO_IMG_RESULT_PATH" to resultPath,
                "TEXT_TO_IMG_RESULT_PATH_WATERMARK" to resultPathWatermark,
                "ARG_MODEL_TEXT_TO_IMAGE" to model,
                "ARG_MODEL_NAME" to textToImageViewModel.promptSettingsFlow.value.model.name,
                "ARG_CATEGORY_INSPIRATION_NAME" to textToImageViewModel.getSource()
            )
        )
        startActivity(intent)
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    private fun setLoadingVisible(visibility: Int) {
       binding.loadingContainer.visibility = visibility
    }

    /**
     * Switches the background, text colour and icon tint together. The clear icon goes INVISIBLE
     * when disabled, so it shows only while the prompt has text.
     */
    private fun updateGenerateButton(isEnabled: Boolean) {
        val drawable = ContextCompat.getDrawable(
            hostContext,
            if (isEnabled) R.drawable.bg_button_generate_enabled else R.drawable.bg_button_generate_disabled
        )
        val textColor = ContextCompat.getColor(
            hostContext,
            if (isEnabled) R.color.generate_enabled else R.color.generate_text_disabled
        )

        binding.actionButton.apply {
            this.isEnabled = isEnabled
            setBackgroundDrawable(drawable)
            setTextColor(textColor)
            setIconTintResource(if (isEnabled) R.color.generate_enabled else R.color.generate_icon_disabled)
        }
        binding.closeIcon.isInvisible = !isEnabled
    }

    /**
     * Called at view creation and again when the task status reaches COMPLETED, so the binder is
     * applied again after loading.
     */
    private fun bindSubIcon() {
        binding.apply {
            subIconHelper.bind(loadingAnimation, backIcon)
        }
    }

    /**
     * Collects keyword tags while resumed and pushes them into the expand view. The view's
     * callbacks are then wired to the view model: a selection updates the tags, remove-all clears
     * them, show-tag forwards to the prompt view, and the remove popup asks for confirmation
     * first.
     */
    private fun setUpKeywordTags() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                textToImageViewModel.getKeywordTagsFlow().collect { tags ->
                    binding.keywordExpandView.setKeyTags(tags)
                    // The first emission is the initial state, not a user selection
                    if (isFirstKeywordLoad) {
                        isFirstKeywordLoad = false
                    } else {
                        hideSoftKeyboard()
                    }
                }
            }
        }

        binding.keywordExpandView.apply {
            attachAdapters()
            resetCategories()
            setSelectedKeyword(textToImageViewModel::updateKeywordTags)
            setOnRemoveAllKeyword(textToImageViewModel::clearKeywordTags)
            setOnShowKeywordTag(binding.positivePromptView::showKeywordTag)
            setOnShowPopupRemove {
                showConfirmRemoveDialog(parentFragmentManager)
            }
        }
    }

    /**
     * On every prompt edit it turns off reload, records a settings change using the prompt view's
     * current expanded state, and stores the new text.
     */
    private fun setUpPrompt() {
        binding.positivePromptView.apply {
            setupListeners()
            setRemoveItemKeyTag(textToImageViewModel::updateKeywordTags)
            setRemoveAllKeyTag(textToImageViewModel::clearKeywordTags)
            setOnPromptTextChange {
                textToImageViewModel.setNeedsReload(false)
                textToImageViewModel.setSettingsChanged(isExpanded)
                textToImageViewModel.setKeywordText(it)
            }
            setOnClickHistoryPrompt { showDrataNia() }
        }
    }

    /**
     * Toggles the aspect-ratio popup: a tap while it is showing dismisses it. Placement is
     * computed inside post so the button's window position is read after layout.
     */
    private fun setUpHistoryButton() {
        binding.relativeLayout.setOnClickListener { view ->
            if (popupWindow == null) {
                popupWindow = createRatioPopup()
            }

            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            } else {
                // Shows the filled background while the popup is open; the dismiss listener set in
                // createRatioPopup puts back the stroke background.
                view.setBackgroundResource(R.drawable.bg_button_ratio)
                binding.relativeLayout.post {
                    val buttonLocation = IntArray(2)
                    binding.relativeLayout.getLocationInWindow(buttonLocation)

                    // Uses the whole display's height rather than the window's, and treats only
                    // its top two thirds as room for the popup.
                    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                    val visibleArea = screenHeight * 2 / 3
                    val yOffset = resources.getDimensionPixelSize(R.dimen.ratio_popup_offset)
                    val heightPopup = resources.getDimensionPixelSize(R.dimen.ratio_popup_height)

                    // Example: with a screen height of 2400 the limit is 1600. A button at y 1500
                    // leaves 100, less than a popup height of 300, so the popup opens above at
                    // 1500 minus 300 minus the offset. A button at y 800 leaves 800, so it opens
                    // below at 800 plus the button height plus the offset.
                    val availableSpace = visibleArea - buttonLocation[1]

                    popupWindow?.height = heightPopup

                    // Show above the button when there is not enough room below it
                    if (availableSpace < heightPopup) {
                        popupWindow?.showAtLocation(
                            binding.relativeLayout,
                            Gravity.TOP,
                            binding.relativeLayout.width * 2 - popupWidth,
                            buttonLocation[1] - heightPopup - yOffset
                        )
                    }
                    else {
                        popupWindow?.showAtLocation(
                            binding.relativeLayout,
                            Gravity.TOP,
                            binding.relativeLayout.width * 2 - popupWidth,
                            buttonLocation[1] + view.height + yOffset
                        )
                    }
                }
            }
        }
    }
    /**
     * Passes the current history list as a snapshot, and stores the sheet so later history
     * emissions reach it. Choosing a prompt when the field is blank fills it in directly. Choosing
     * a different prompt asks before replacing the text. Choosing the same prompt just closes the
     * sheet.
     */
    internal fun showDrataNia() {
        DrataNiaBottomSheet.newInstance(
            textToImageViewModel.getDrataNiaFlow().value,
            onDeletePrompt = {
                showHistoryDeleteDialog(it)
            },
            onSelectPrompt = { item ->
                if (textToImageViewModel.getKeywordTextFlow().value.isBlank()) {
                    binding.positivePromptView.setTryTextPrompt(item.text)
                    drataNiaSheet?.dismiss()
                } else if (item.text != textToImageViewModel.getKeywordTextFlow().value) {
                    showClearPromptDialog(item.text)
                } else {
                    drataNiaSheet?.dismiss()
                }
            }
        ).also {
            it.show(parentFragmentManager, "DrataNiaSheet")
            drataNiaSheet = it
        }
    }

    /**
     * The empty lambda goes with the cancel label; only the delete button removes the history
     * entry.
     */
    internal fun showHistoryDeleteDialog(historyPromptModel: InspirationItem) {
        ConfirmActionDialog.newInstance(
            getString(R.string.delete_history_title),
            getString(R.string.delete_history_message),
            getString(R.string.cancel),
            getString(R.string.delete),
            {},
            {
                textToImageViewModel.deleteDrataNia(historyPromptModel)
            }
        ).show(parentFragmentManager, "PopUpConfirmAction")
    }

    /**
     * On confirm, the sheet is dismissed before the prompt text is replaced.
     */
    private fun showClearPromptDialog(prompt: String) {
        ConfirmActionDialog.newInstance(
            getString(R.string.replace_prompt_title),
            getString(R.string.replace_prompt_message),
            getString(R.string.cancel),
            getString(R.string.replace),
            {},
            {
                drataNiaSheet?.dismiss()
                binding.positivePromptView.setTryTextPrompt(prompt)
            }
        ).show(parentFragmentManager, "PopUpConfirmAction")
    }

    /**
     * Releases the prompt's focus, then hides the keyboard through the root window token.
     * HIDE_IMPLICIT_ONLY leaves the keyboard open if the user opened it explicitly.
     */
    private fun hideSoftKeyboard() {
        binding.positivePromptView.releaseFocus()
        val windowToken = view?.rootView?.windowToken
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager!!.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * The local binding hides the fragment's binding, which is why the fragment's views are
     * reached through this@TextToImageFragment. The popup is focusable and touchable outside with
     * a transparent background, so a tap outside closes it. Its content size is measured up front
     * and stored for placement.
     */
    private fun createRatioPopup(): PopupWindow {
        val popupWindow = PopupWindow(hostActivity)
        val binding = RecyclerContainerBinding.inflate(layoutInflater)

        val adapter = RatioAdapter()
        adapter.setItems(textToImageViewModel.ratioModels.toMutableList())
        // Picking a ratio updates the label and the view model, then closes the popup.
        adapter.setOnItemClick { _, _, position ->
            val item = adapter.getItem(position)
            this@TextToImageFragment.binding.labelText.text = item.ratioTitle
            textToImageViewModel.selectRatio(item)
            popupWindow.dismiss()
        }

        binding.recyclerView.adapter = adapter

        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT

        binding.container.measure(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        popupWidth = binding.container.measuredWidth
        popupHeight = binding.container.measuredHeight

        popupWindow.isFocusable = true
        popupWindow.contentView = binding.root
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener {
            this@TextToImageFragment.binding.relativeLayout.setBackgroundResource(R.drawable.bg_button_ratio_stroke)
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return popupWindow
    }

    /**
     * Tapping a category stores it, loads that category's styles and moves the highlight to it.
     * The inspiration adapter gets the premium state only once, when it is created.
     */
    private fun setUpAdapters() {
        categoryAdapter = StyleCategoryAdapter().apply {
            setOnItemClick { _, _, position ->
                val item = categoryAdapter?.getItem(position)
                textToImageViewModel.setSelectedStyleCategory(item)
                textToImageViewModel.loadInspirationStyles(item?.id)
                categoryAdapter?.selectedPosition = position
            }
        }
        inspirationAdapter = InspirationStyleAdapter(PremiumGate.getInstance().isPremium).apply {
            setOnItemClick { _, _, position ->
                val item = inspirationAdapter?.getItem(position)
                // The tapped style is recorded even when it is null; only a non-null item opens
                // the preview.
                inspirationViewModel.setSelectedStyle(item)
                if (item == null) return@setOnItemClick
                // Accepting the preview copies the style's positive text into the prompt, sets the
                // source to the current category name (or null) and scrolls to the top.
                StylePreviewDialog(hostContext, item) { style ->
                    binding.positivePromptView.setTryTextPrompt(style.textPositive)
                    textToImageViewModel.setSource(textToImageViewModel.getStyleCategoryOrNull()?.name)
                    scrollToTop()
                }.show()
            }
        }

        binding.keywordList.adapter = inspirationAdapter
        binding.styleList.adapter = categoryAdapter
    }

    /**
     * The free icon shows only when the view model reports free-edit eligibility and the user is
     * not premium.
     */
    private fun updateGenerateIcon() {
        if (textToImageViewModel.isFreeEditEligible && !PremiumGate.getInstance().isPremium) {
            binding.actionButton.apply {
                setIconResource(R.drawable.ic_generate_free)
            }
        } else {
            binding.actionButton.apply {
                setIconResource(R.drawable.ic_generate)
            }
        }
    }

    private fun bindClickListeners() {
        // While the prompt is expanded, a tap only collapses it; a second tap is needed to
        // generate.
        binding.actionButton.setOnClickListener {
            binding.positivePromptView.clearInputFocus()
            if (binding.positivePromptView.isExpanded) {
                binding.positivePromptView.collapse()
            }
            else {
                generateImage()
            }
        }

        binding.headerLayout.setOnClickListener {
            // The sheet gets this fragment's view model instance, so changes made there apply
            // directly to the next generation.
            val bottomSheet = AdvancedSettingsBottomSheet(textToImageViewModel)
            bottomSheet.show(childFragmentManager, "AdvancedSettingsBottomSheet")
            textToImageViewModel.setPreferenceFlag(true)
        }
        binding.scrollContainer.isSmoothScrollingEnabled = true
        // Scrolling down calls onPrimary. Scrolling up calls onTertiary, or onSecondary once it
        // reaches the top. Example: going from 400 to 0 calls onSecondary, and an unchanged scroll
        // position calls nothing.
        binding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    scrollListener?.onPrimary()
                } else if (scrollY < oldScrollY) {
                    if(scrollY != 0) {
                        scrollListener?.onTertiary()
                    } else{
                        scrollListener?.onSecondary()
                    }
                }
            }
        )
        // A tap on empty space hides the keyboard, but only when some view in the activity has
        // focus.
        binding.rootLayout.setOnClickListener {
            if (activity != null && activity?.currentFocus != null) {
                WindowCompat.getInsetsController(
                    requireActivity().window, requireActivity().currentFocus!!
                ).hide(WindowInsetsCompat.Type.ime())
            }
        }
        // Category reloading runs only when PermissionUtil reports the permission; otherwise a
        // toast explains why.
        binding.secondaryButton.setOnClickListener {
            if (PermissionUtil.hasPermission(hostActivity)) {
                inspirationViewModel.getInspirationCategoryFromApi()
            } else {
                val message = hostActivity.getString(R.string.msg_media_permission_required)
                ToastHelper.show(hostActivity, message)
            }
        }
        // Logs two analytics events, then opens the paywall through the host. The cast requires
        // the fragment to be hosted by UsHomeActivity; any other host throws ClassCastException.
        binding.contentLayout.setOnClickListener {
            IapAnalytics.logHomePremiumTap()
            AnalyticsLogger.logEvent("home_iap_click")
            (hostActivity as UsHomeActivity).launchPaywall(
                triggerFrom = "TRIGGER_AT_HOME"
            )
        }
        binding.styleIcon.setOnClickListener {
            (hostActivity as UsHomeActivity).openMainActivity()
        }
        binding.promptPanel.setOnClickListener {
            (hostActivity as UsHomeActivity).noOp()
        }
    }

    /**
     * Switches from loading to content: it hides the loading and error views, shows both lists,
     * passes the selected models to the view model and shows the upsell only to non-premium users.
     */
    private fun setupData() {
        binding.apply {
            setLoadingVisible(View.GONE)
            overlayContainer.isVisible = false
            styleList.isVisible = true
            keywordList.isVisible = true
            textToImageViewModel.updateSettingModelList(SelectedModelStore.models)
            contentLayout.isVisible = !PremiumGate.getInstance().isPremium
        }
    }

    /**
     * Returns at once unless a generation was just requested. If the view model reports no
     * generation in progress, it opens the loading screen; otherwise it opens the result screen
     * with the view model's current paths and request. The flag is cleared and the request
     * cancelled on both paths.
     */
    private fun handlePendingGenerate() {
        if (!pendingGenerate) return
        if (!textToImageViewModel.isGenerating()) {
            openLoadingScreen()
        } else {
            openResultScreen(textToImageViewModel.getResultPath(), textToImageViewModel.getWatermarkPath(), textToImageViewModel.buildGenerateRequest())
        }
        pendingGenerate = false
        textToImageViewModel.cancelRequest()
    }

    override fun getLayoutId(): Int = layoutId

    /**
     * Set by the host; while it is null, scroll events are ignored.
     */
    var scrollListener: ActionCallbacks? = null

    companion object
}
