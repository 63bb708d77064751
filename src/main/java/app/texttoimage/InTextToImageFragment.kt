/*
 * Drives the text-to-image prompt screen. It wires the prompt editor, the keyword panel, the style
 * category and inspiration lists, a ratio picker popup and a history sheet to
 * PositivePromptViewModel, and most user input flows into that view model. The view model's flows
 * come back through collectors that restart each time the view is resumed, apart from the
 * task-status flow, which runs for the whole view lifecycle. A generate tap goes through network,
 * purchase and quota checks and an interstitial ad, then opens either the loading or the result
 * activity. A paywall launched through loadingLauncher returns to onLoadingResult, which uses the
 * pendingLoadingOpen flag to decide whether to resume generation.
 */
package app.texttoimage

import ui.adapter.InspirationStyleAdapter
import ui.adapter.StyleCategoryAdapter
import ads.request.AdState
import app.analytics.TtmAnalytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ui.animation.AnimatedImageBinder
import callbacks2.ActionCallbacks
import com.elrino.artimindchatbox.classes.india.widget.InPositivePromptView
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.us.home.UsHomeViewModel
import com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageLoadingActivity
import com.elrino.artimindchatbox.classes.us.result.texttoimage.UsTextToImageResultActivity
import com.elrino.artimindchatbox.classes.us.text2image.widget.ConfirmActionDialog
import com.elrino.artimindchatbox.classes.us.text2image.widget.KeywordExpandView
import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import com.elrino.artimindchatbox.utils.AdsUtils
import com.elrino.artimindchatbox.utils.AppPreferences
import com.main.dalritro.model.TaskStatus
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PromptSettingsBinding
import app.ui.binding.RecyclerContainerBinding
import app.dialogs.InspirationStyleDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.InspirationItem
import model.TextToImageModel
import app.billing.Navigator
import dalritro.bitmap.ImagePartFactory as NetworkUtils
import permission.PermissionUtil
import dialog.OutOfTimesDialog
import app.dratania.RatioAdapter
import app.resources2.ColorRes
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import app.editor.state.SelectedModelStore
import app.prompt.history.AdvancedSettingsBottomSheet
import app.prompt.history.DrataNiaBottomSheet
import app.synevan.utils.ToastHelper
import ui3.PositivePromptViewModel
import app.resources2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import model.KeywordTag
import model.ModelState

/**
 * The layout id defaults to LayoutIds.fragment_in_text_to_image, and getLayoutResId hands it back
 * to the base class, so a subclass or caller can swap the layout while keeping all of the logic
 * below.
 */
@AndroidEntryPoint
class InTextToImageFragment(
    @LayoutRes private val layoutResId: Int = LayoutIds.fragment_in_text_to_image,
) : Hilt_InTextToImageFragment() {

    @Inject
    lateinit var tracker: AnimatedImageBinder

    /**
     * Both view models use the viewModels() delegate, so they are scoped to this fragment
     * instance. homeViewModel handles only the selected style and the category fetch.
     */
    private val homeViewModel : UsHomeViewModel by viewModels()

    private val textToImageViewModel : PositivePromptViewModel by viewModels()

    /**
     * The launcher is registered in a property initializer, which runs before the fragment reaches
     * CREATED, as the Activity Result API requires. It is used only for the paywall, and any
     * result goes to onLoadingResult.
     */
    private val loadingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onLoadingResult(it) }

    private var categoryAdapter: StyleCategoryAdapter? = null
    private var inspirationAdapter: InspirationStyleAdapter? = null
    /**
     * Keeps the open history sheet so that list updates, dismissals after a prompt is chosen, and
     * overwrite confirmations can reach it later.
     */
    private var drataNiaSheet: DrataNiaBottomSheet? = null
    /**
     * Created lazily on the first ratio tap and then reused, so its measured width is captured
     * only once.
     */
    private var ratioPopup: PopupWindow? = null

    /**
     * Measured width of the ratio popup content, set in createRatioPopup and used as the
     * horizontal offset in positionRatioPopup. It stays 0 until the popup is first built.
     */
    private var popupWidth = 0
    /**
     * Set to true just before the paywall opens, then read and always cleared in onLoadingResult,
     * so generation resumes only when the return comes from the out-of-times path.
     */
    private var pendingLoadingOpen = false

    override fun getLayoutResId() = layoutResId

    /**
     * The generated-image interstitial is preloaded here only when the view model reports ad-free
     * eligibility, so it can be ready by the time onGenerateRequested asks AdsUtils to show it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (textToImageViewModel.isAdFreeEligible) {
            AdsUtils.loadInterGeneratedT2M(hostActivity)
        }
    }

    /**
     * After a purchase made elsewhere, the inspiration adapter's selected flag is switched on once
     * and every row is redrawn. The takeIf guard skips the full refresh on later resumes. Pending
     * settings resets are applied on every resume.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        if (AppConfig.getInstance().isPurchased()) {
            inspirationAdapter?.takeIf { !it.selected }?.run {
                selected = true
                notifyDataSetChanged()
            }
        }
        resetSettingsIfNeeded()
    }

    /**
     * fetchData starts before any observer is attached. The adapters are built in
     * setUpRecyclerViews before observeViewModel runs, so the COMPLETED branch can set
     * categoryAdapter.selectedPosition.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textToImageViewModel.fetchData()
        enableSmoothScroll()
        setUpRatioButton()
        setUpRecyclerViews()
        setUpPromptView()
        setUpKeywordViews()
        bindClickListeners()
        observeViewModel()
    }

    /**
     * Called from the enable-generate LiveData observer and swaps the toggle icon between its on
     * and off drawables.
     */
    private fun updateToggleIcon(enable: Boolean) {
        with(binding) {
            iconTwo.setImageResource(if (enable) DrawableIds.ic_toggle_on else DrawableIds.ic_toggle_off)
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            primaryButton.setOnClickListener { onGenerateClick(it) }
            secondaryButton.setOnClickListener { onSaveClick(it) }
            promptContainer.setOnClickListener { onAdvancedSettingsClick(it) }
            scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
                }
            )
            iconFour.setOnClickListener { onHideKeyboardClick(it) }
            iconFive.setOnClickListener { onHomeClick(it) }
        }
    }

    /**
     * While the prompt editor is expanded, the first tap only collapses it, and a second tap
     * starts generation. Open prompt popups are dismissed in both cases.
     */
    private fun onGenerateClick(view: View) {
        with(binding) {
            promptView.dismissPopups()
            if (promptView.isExpanded) promptView.collapse() else onGenerateRequested()
        }
    }

    /**
     * With permission, this asks homeViewModel to fetch inspiration categories. Without it, a
     * save-permission failure toast is shown instead.
     */
    private fun onSaveClick(view: View) {
        if (PermissionUtil.hasPermission(hostActivity)) {
            homeViewModel.getInspirationCategoryFromApi()
        } else {
            ToastHelper.show(hostActivity, hostActivity.getString(ResourceIds2.str_save_permission_fail))
        }
    }

    /**
     * The sheet receives the same view model instance, so any setting changed there is visible to
     * this screen. The preference flag is set after the sheet is shown.
     */
    private fun onAdvancedSettingsClick(view: View) {
        AdvancedSettingsBottomSheet(textToImageViewModel)
            .show(childFragmentManager, "AdvancedSettingsBottomSheet")
        textToImageViewModel.setPreferenceFlag(true)
    }


    private var scrollListener: ActionCallbacks? = null


    /**
     * Stays true until the first prompt update from the view model that differs from the editor
     * text. onPromptChanged then hides the keyboard once and clears this flag.
     */
    private var isInitialized = true

    private var popupHeight = 0



    /**
     * Scroll direction is mapped to callbacks. Scrolling down calls onPrimary. Scrolling up calls
     * onTertiary, or onSecondary once the top is reached. For example, 120 to 80 calls onTertiary,
     * and 40 to 0 calls onSecondary. Equal scrollY values call nothing.
     */
    private fun onScrollChanged(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when {
            scrollY > oldScrollY -> scrollListener?.onPrimary()
            scrollY < oldScrollY -> if (scrollY != 0) scrollListener?.onTertiary()
                    else scrollListener?.onSecondary()
        }
    }

    /**
     * This returns early once the fragment is detached. The IME is hidden only when some view
     * holds focus, because the insets controller is built from that focused view.
     */
    private fun onHideKeyboardClick(it: View) {
        if (activity == null) return
        if (activity?.currentFocus != null) {
            WindowCompat.getInsetsController(requireActivity().window, requireActivity().currentFocus!!)
                .hide(WindowInsetsCompat.Type.ime())
        }
    }

    /**
     * Public so the host can reset the screen position with an animated scroll to the origin.
     */
    fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun onHomeClick(it: View) {
        openMainScreen()
    }

    /**
     * The dialog receives the upgrade and dismiss callbacks plus the view model's generation limit
     * to display.
     */
    private fun showOutOfTimesPopup() {
        OutOfTimesDialog.newInstance(
            {
                onOutOfTimesUpgrade()
            },
            {
                onOutOfTimesDismiss()
            },
            textToImageViewModel.getMaxGenerations(),
        ).show(childFragmentManager, "OutOfTimesGenPopup")
    }

    /**
     * The flag is set before launching so onLoadingResult knows to open the loading screen if the
     * purchase succeeds.
     */
    private fun onOutOfTimesUpgrade() {
        TtmAnalytics.logIapTtmFreeTimeOverClick()
        pendingLoadingOpen = true
        Navigator.getInstance().createPaywallIntent(hostActivity, "").apply {
            loadingLauncher.launch(this)
        }
    }

    private fun onOutOfTimesDismiss() {
    }


    /**
     * The request is built from the view model at call time, so it reflects the prompt, keywords
     * and ratio current at that moment. The model-name and source keys match the ones
     * openResultScreen sends.
     */
    private fun openLoadingScreen() {
        val intent = Intent(hostContext, TextToImageLoadingActivity::class.java)
        val bundle = bundleOf().apply {
            putParcelable(
                "ARG_MODEL_TEXT_TO_IMAGE",
                textToImageViewModel.buildGenerateRequest()
            )
            putString(
                "ARG_MODEL_NAME",
                textToImageViewModel.promptSettingsFlow.value.model.name
            )
            putString(
                "ARG_CATEGORY_INSPIRATION_NAME",
                textToImageViewModel.getSource()
            )
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * The result activity receives both image paths, either of which may be null, together with
     * the request model and the same model-name and source extras as the loading screen.
     */
    private fun openResultScreen(
        resultPath: String?,
        resultPathWatermark: String?,
        model: TextToImageModel,
    ) {
        val intent = Intent(hostActivity, UsTextToImageResultActivity::class.java)
        val bundle = bundleOf(
            "TEXT_TO_IMG_RESULT_PATH" to resultPath,
            "TEXT_TO_IMG_RESULT_PATH_WATERMARK" to resultPathWatermark,
            "ARG_MODEL_TEXT_TO_IMAGE" to model,
            "ARG_MODEL_NAME" to textToImageViewModel.promptSettingsFlow.value.model.name,
            "ARG_CATEGORY_INSPIRATION_NAME" to textToImageViewModel.getSource(),
        )
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * This runs only when the save-success trigger preference is set. It resets the view model
     * settings, sets the source to "none" and refreshes the ratio label. The trigger is cleared
     * last, so the reset happens once per trigger.
     */
    private fun resetSettingsIfNeeded() {
        with(AppPreferences.getInstance()) {
            if (!getTriggerT2mSaveSuccessScreen()) return
            textToImageViewModel.resetSettings()
            textToImageViewModel.setSource("none")
            binding.labelFour.text = textToImageViewModel.getSelectedRatio()?.ratioTitle
            setTriggerT2mSaveSuccessScreen(false)
        }
    }

    /**
     * frameContainer acts as the loading overlay that the task-status handler shows or hides.
     */
    private fun setLoadingVisibility(visibility: Int) {
        binding.frameContainer.visibility = visibility
    }

    /**
     * The enabled state, background, text colour and icon tint change together. iconOne uses
     * INVISIBLE rather than GONE, so the layout keeps its space and does not shift.
     */
    private fun updateGenerateButton(enable: Boolean) {
        with(binding) {
            val colorRes   = if (enable) ColorRes.generate_enabled else ColorRes.generate_disabled
            val bgRes = if (enable) DrawableIds.bg_generate_enabled else DrawableIds.bg_generate_disabled

            primaryButton.apply {
                isEnabled = enable
                setBackgroundDrawable(ContextCompat.getDrawable(hostContext, bgRes))
                setTextColor(ContextCompat.getColor(hostContext, colorRes))
                setIconTintResource(colorRes)
            }

            iconOne.visibility = if (enable) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The repeatOnLifecycle block cancels all four collectors when the view leaves RESUMED and
     * restarts them on the next resume. Each collector runs in its own child coroutine, so one
     * suspended collect does not block the others.
     */
    private fun setUpKeywordViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { collectKeywords() }
                launch { collectImages() }
                launch { collectSwitchState() }
                launchModelCollector()
            }
        }

        // The keyword panel sends tag selection and clearing to the view model, mirrors tags into
        // the prompt view, and asks before removing all tags.
        with(binding.keywordView) {
            attachAdapters()
            resetCategories()
            setSelectedKeyword { textToImageViewModel.updateKeywordTags(it) }
            setOnRemoveAllKeyword { textToImageViewModel.clearKeywordTags() }
            setOnShowKeywordTag { binding.promptView.showKeywordTag(it) }
            setOnShowPopupRemove { showKeywordRemovePopup(this) }
        }
    }

    private fun showKeywordRemovePopup(view: KeywordExpandView) {
        view.showConfirmRemoveDialog(parentFragmentManager)
    }

    /**
     * The prompt view's tag removal, text edits and history button are routed to the view model
     * and the history sheet.
     */
    private fun setUpPromptView() = with(binding.promptView) {
        initViews()
        setRemoveItemKeyTag { textToImageViewModel.updateKeywordTags(it) }
        setRemoveAllKeyTag { textToImageViewModel.clearKeywordTags() }
        setOnPromptTextChange { text -> onPromptTextChanged(this, text) }
        setOnClickHistoryPrompt { showDrataNiaSheet() }

    }

    /**
     * Each edit clears the reload flag, records whether it happened while the editor was expanded,
     * and stores the text. The echo that comes back through collectPrompt then matches the editor
     * and is ignored.
     */
    private fun onPromptTextChanged(view: InPositivePromptView, text: String) {
        textToImageViewModel.setNeedsReload(false)
        textToImageViewModel.setSettingsChanged(view.isExpanded)
        textToImageViewModel.setKeywordText(text)
    }

    private fun enableSmoothScroll() {
        binding.scrollView.isSmoothScrollingEnabled = true
    }

    /**
     * A category tap stores the category, loads its styles by id and moves the highlight. If
     * getItem returns null, both calls receive null.
     */
    private fun setUpRecyclerViews() {
        categoryAdapter = StyleCategoryAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val model = categoryAdapter?.getItem(position)
                textToImageViewModel.setSelectedStyleCategory(model)
                textToImageViewModel.loadInspirationStyles(model?.id)
                selectedPosition = position
            }
        }

        // The purchase state is captured once at construction. onResume and onLoadingResult update
        // the adapter later when a purchase happens.
        inspirationAdapter = InspirationStyleAdapter(
            AppConfig.getInstance().isPurchased()
        ).apply {
            // The style is stored in homeViewModel before the preview dialog opens. Picking it in
            // the dialog calls onStyleSelected.
            setOnItemClickListener { _, _, position ->
                homeViewModel.setSelectedStyle(getItem(position))
                InspirationStyleDialog(
                    hostContext,
                    getItem(position)
                ) { onStyleSelected(it) }.show()
            }
        }

        with(binding) {
            firstList.adapter = categoryAdapter
            secondList.adapter = inspirationAdapter
        }
    }

    /**
     * Copies the style's positive prompt into the editor, tags the source with the current
     * category name (null when none is selected) and scrolls to the top of the form.
     */
    private fun onStyleSelected(item: InspirationStyleModel) {
        val style = item
        binding.promptView.setTryTextPrompt(style.textPositive)
        textToImageViewModel.setSource(textToImageViewModel.getStyleCategoryOrNull()?.name)
        scrollToFormSection()
    }

    private fun setUpRatioButton() {
        binding.overlayContainer.setOnClickListener { onRatioButtonClick(it) }
    }

    /**
     * The popup is built lazily and then toggled. The button is highlighted before showing, and
     * the dismiss listener restores it. post defers positioning until after layout, so the window
     * location and the sizes are valid.
     */
    private fun onRatioButtonClick(button: View) {
        if (ratioPopup == null) {
            ratioPopup = createRatioPopup()
        }

        if (ratioPopup?.isShowing == true) {
            ratioPopup?.dismiss()
        } else {
            button.setBackgroundResource(DrawableIds.bg_ratio_selected)
            binding.overlayContainer.post { positionRatioPopup(button) }
        }
    }

    /**
     * Location is read in window coordinates. The popup height is fixed from a dimen, which
     * overrides the WRAP_CONTENT set at creation. The x offset is twice the container width minus
     * the measured popup width.
     */
    private fun positionRatioPopup(button: View) {
        val location = IntArray(2)
        binding.overlayContainer.getLocationInWindow(location)

        val displayHeight = Resources.getSystem().displayMetrics.heightPixels
        val maxPopupHeight = (displayHeight * 2) / 3
        val pivotOffset =
            resources.getDimensionPixelSize(DimenIds.ratio_popup_margin)
        val popupHeightTemp =
            resources.getDimensionPixelSize(DimenIds.ratio_popup_height)

        // Free space is measured down to two thirds of the screen. For example, with a 2400 px
        // screen the limit is 1600. A button at y=1500 leaves 100 px, so a 400 px popup opens
        // above at 1500-400-margin. A button at y=600 leaves 1000 px, so it opens below at
        // 600+buttonHeight+margin.
        val availableTopSpace = maxPopupHeight - location[1]
        ratioPopup?.height = popupHeightTemp

        // Show above the button when there is not enough room below it
        if (availableTopSpace < popupHeightTemp) {
            ratioPopup?.showAtLocation(
                binding.overlayContainer,
                Gravity.TOP,
                (binding.overlayContainer.width * 2) - popupWidth,
                location[1] - popupHeightTemp - pivotOffset,
            )
        } else {
            ratioPopup?.showAtLocation(
                binding.overlayContainer,
                Gravity.TOP,
                (binding.overlayContainer.width * 2) - popupWidth,
                location[1] + button.height + pivotOffset,
            )
        }
    }

    /**
     * The sheet starts from a snapshot of the history flow. Later changes arrive through
     * onImagesChanged using the stored reference. Choosing an entry and deleting one are routed to
     * separate handlers.
     */
    private fun showDrataNiaSheet() {
        val sheet = DrataNiaBottomSheet.newInstance(
            textToImageViewModel.getDrataNiaFlow().value,
            { handleDrataNiaChoice(it) },
            {
                showHistoryClearConfirm(it)

            }
        )
        sheet.show(parentFragmentManager, "DrataNiaSheet")
        drataNiaSheet = sheet
    }

    /**
     * The confirm dialog's second callback removes the entry, and the first does nothing.
     */
    private fun showHistoryClearConfirm(history: InspirationItem) {
        val title = this.getString(ResourceIds2.delete_history_title)
        val desc =  this.getString(ResourceIds2.delete_history_message)
        val deny = this.getString(ResourceIds2.delete)
        val approve = this.getString(ResourceIds2.cancel)

        ConfirmActionDialog.newInstance(
            title,
            desc,
            approve,
            deny,
            {
                ignoreHistoryClearConfirm()
            },
            {
                deleteHistoryPrompt(history)
            },
        ).show(parentFragmentManager, "PopUpConfirmAction")
    }

    private fun ignoreHistoryClearConfirm() {
    }

    /**
     * The deletion goes through the view model. The shortened list then reaches the open sheet
     * through collectImages.
     */
    private fun deleteHistoryPrompt(history: InspirationItem) {
        textToImageViewModel.deleteDrataNia(history)
    }

    /**
     * This is shown only when the editor already holds different, non-blank text. Confirming
     * dismisses the history sheet and replaces the prompt.
     */
    private fun showPromptOverwriteConfirm(prompt: String) {
        val title = this.getString(ResourceIds2.replace_prompt_title)
        val desc = this.getString(ResourceIds2.replace_prompt_message)
        val allow = this.getString(ResourceIds2.replace)
        val deny = this.getString(ResourceIds2.cancel)

        ConfirmActionDialog.newInstance(
            title,
            desc,
            deny,
            allow,
            { ignorePromptOverwriteConfirm() },
            { applyPromptOverwrite(prompt) },
        ).show(parentFragmentManager, "PopUpConfirmAction")
    }

    private fun ignorePromptOverwriteConfirm() {
    }

    private fun applyPromptOverwrite(prompt: String) {
        drataNiaSheet?.dismiss()
        binding.promptView.setTryTextPrompt(prompt)
    }

    /**
     * The result code is ignored, and the purchase state is checked directly. When purchased, the
     * inspiration rows refresh, and the loading screen opens only if this return came from the
     * out-of-times path. The flag is cleared in every case.
     */
    private fun onLoadingResult(result: ActivityResult) {
        if (AppConfig.getInstance().isPurchased()) {
            notifyAdaptersChanged()
            if (pendingLoadingOpen) openLoadingScreen()
        }
        pendingLoadingOpen = false
    }

    /**
     * When the view model is not generating, the loading activity opens. Otherwise the result
     * activity opens with the stored paths. The view model request is cancelled after either
     * launch.
     */
    private fun startGeneration() {
        if (!textToImageViewModel.isGenerating()) {
            openLoadingScreen()
        } else {
            openResultScreen(
                textToImageViewModel.getResultPath(),
                textToImageViewModel.getWatermarkPath(),
                textToImageViewModel.buildGenerateRequest()
            )
        }
        textToImageViewModel.cancelRequest()
    }

    /**
     * A blank prompt (empty or whitespace only) is replaced directly and the sheet closes. The
     * same text just closes the sheet. Different text asks first: for example, an editor holding
     * "cat" with the entry "dog" shows the overwrite confirmation.
     */
    private fun handleDrataNiaChoice(item: InspirationItem) {
        val textPrompt = textToImageViewModel.getKeywordTextFlow().value
        val kwIsEmpty = textPrompt.isBlank()
        val isChangePrompt = (item.text != textToImageViewModel.getKeywordTextFlow().value)
        if (kwIsEmpty) {
            binding.promptView.setTryTextPrompt(item.text)
            drataNiaSheet?.dismiss()
        } else {
            if (isChangePrompt) {
                showPromptOverwriteConfirm(item.text)
            } else {
                drataNiaSheet?.dismiss()
            }
        }
    }

    /**
     * Focus is cleared from the prompt before the soft keyboard is hidden. The window token comes
     * from the fragment's root view.
     */
    private fun hideKeyboard() = with(binding) {
        promptView.clearPromptFocus()
        val token = view?.rootView?.windowToken
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)!!
            .hideSoftInputFromWindow(token, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * The popup@ label lets the item click dismiss this popup. The local binding shadows the
     * fragment's binding, so fragment members are reached through the explicit
     * this@InTextToImageFragment.
     */
    private fun createRatioPopup() = PopupWindow(hostActivity).apply popup@{
        val binding = RecyclerContainerBinding.inflate(layoutInflater)
        val adapter = RatioAdapter().apply {
            setNewData(this@InTextToImageFragment.textToImageViewModel.ratioModels.toMutableList())
            setOnItemClickListener { _, _, position ->
                val model = getItem(position)
                // The label is updated and the ratio stored before dismissing. Dismissing then
                // fires onRatioPopupDismissed to restore the button background.
                this@InTextToImageFragment.binding.labelFour.text = model.ratioTitle
                textToImageViewModel.selectRatio(model)
                this@popup.dismiss()
            }
        }

        binding.recyclerView.adapter = adapter
        width = LayoutParams.WRAP_CONTENT
        height = LayoutParams.WRAP_CONTENT
        binding.container.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // These measured sizes are stored on the fragment, and popupWidth later sets the popup's
        // horizontal offset.
        this@InTextToImageFragment.popupWidth = binding.container.measuredWidth
        this@InTextToImageFragment.popupHeight = binding.container.measuredHeight
        // A focusable popup that also accepts outside touches closes when the user taps elsewhere.
        isFocusable = true
        contentView = binding.root
        isOutsideTouchable = true
        setOnDismissListener { onRatioPopupDismissed() }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun onRatioPopupDismissed() {
        binding.overlayContainer.setBackgroundResource(DrawableIds.bg_ratio_normal)
    }

    private fun scrollToFormSection() {
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * Opens MainActivity with a plain intent and no flags.
     */
    private fun openMainScreen() {
        val intent = Intent(hostActivity, MainActivity::class.java)
        startActivity(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyAdaptersChanged() {
        inspirationAdapter?.notifyDataSetChanged()
    }

    /**
     * The checks run in order. With no network, only a toast appears. A purchase skips the quota
     * check and the ad. An exceeded quota shows the limit dialog. Otherwise generation may start
     * in the view model, an interstitial is offered, and continueGenerate runs when it finishes or
     * is skipped.
     */
    private fun onGenerateRequested() {
        when {
            !NetworkUtils.isNetworkAvailable(hostContext) -> {
                ToastHelper.show(hostContext, ResourceIds2.no_internet_connection)
            }

            AppConfig.getInstance().isPurchased() -> openLoadingScreen()
            textToImageViewModel.isQuotaExceeded -> showOutOfTimesPopup()

            else -> {
                // The view model starts generating before the ad only when the intro preference is
                // false.
                if (!AppPreferences.getInstance().getShowRemoveObjIntro()) {
                    textToImageViewModel.startGeneratePhoto(hostContext)
                }
                // The ad-showing flag is cleared before the interstitial is offered and set again
                // in continueGenerate once the callback fires.
                AdState.getInstance().isShowingAd = false
                AdsUtils.showInterstitialOrNext(hostActivity) {
                    continueGenerate()
                }
            }
        }
    }

    private fun continueGenerate() {
        AdState.getInstance().isShowingAd = true
        startGeneration()
    }

    /**
     * The toggle icon follows LiveData and the prompt text is collected only while resumed. Task
     * status is launched in the view lifecycle scope, so it keeps updating while the view is
     * paused.
     */
    private fun observeViewModel() {
        textToImageViewModel.getEnableGenerateFlow().observe(viewLifecycleOwner) {
            updateToggleIcon(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectPrompt()
            }
        }

        textToImageViewModel.taskStatus.onEach {
            when (it) {
                // On error, the loader and toolbar are hidden and contentLayout is shown in their
                // place.
                TaskStatus.ERROR -> {
                    setLoadingVisibility(View.GONE)
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.toolbarRow.visibility = View.GONE
                }

                // On completion, categories and styles are loaded, the lists and toolbar are
                // shown, the first category is highlighted, and the model list is refreshed from
                // SelectedModelStore.
                TaskStatus.COMPLETED -> {
                    textToImageViewModel.loadInspirationCategory()
                    textToImageViewModel.loadInspirationStyles()
                    setLoadingVisibility(View.GONE)
                    binding.contentLayout.visibility = View.GONE
                    binding.firstList.visibility = View.VISIBLE
                    binding.secondList.visibility = View.VISIBLE
                    binding.toolbarRow.visibility = View.VISIBLE
                    categoryAdapter?.selectedPosition = 0
                    textToImageViewModel.updateSettingModelList(SelectedModelStore.models)
                }

                else -> {
                    binding.contentLayout.visibility = View.GONE
                    setLoadingVisibility(View.VISIBLE)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
    companion object


    /**
     * Declared as an extension on CoroutineScope, so the launch joins the repeatOnLifecycle block
     * and is cancelled with the other collectors.
     */
    private fun CoroutineScope.launchModelCollector() {
        launch { collectModelTitle() }
    }

    private suspend fun collectModelTitle() {
        textToImageViewModel.promptSettingsFlow.collectLatest(::onModelStateChanged)
    }

    /**
     * Each model emission rewrites labelTwo with the formatted model name and marks both labels as
     * selected.
     */
    private fun onModelStateChanged(modelState: ModelState) {
        modelState.apply {
            binding.labelTwo.apply {
                text = resources.getString(R.string.lb_in_model_colon, model.name)
                isSelected = true
            }
            binding.labelThree.isSelected = true
        }
    }

    private suspend fun collectKeywords() {
        textToImageViewModel.getKeywordTagsFlow().collectLatest(::onKeywordsChanged)
    }

    /**
     * The keyword panel shows the joined tags with one trailing comma removed, plus the tag count.
     * For example, a joined string "sunset,neon," with two tags shows "sunset,neon" and 2. The
     * prompt view receives the unstripped string.
     */
    private fun onKeywordsChanged(keywords: List<KeywordTag>) {
        binding.keywordView.apply {
            setKeyTags(keywords)
            setKeywordSummary(textToImageViewModel.joinKeywordTags().removeSuffix(","), keywords.size)
        }

        binding.promptView.apply {
            setDataAdapter(keywords)
            setKeywordTagString(textToImageViewModel.joinKeywordTags())
        }
    }

    private suspend fun collectImages() {
        textToImageViewModel.getDrataNiaFlow().collectLatest(::onImagesChanged)
    }

    /**
     * Updates reach the history sheet only while it is visible. A hidden or closed sheet starts
     * again from a fresh snapshot on its next open.
     */
    private fun onImagesChanged(images: List<InspirationItem>) {
        drataNiaSheet?.apply {
            if (this.isVisible) {
                updatePrompts(images)
            }
        }
    }

    private suspend fun collectPrompt() {
        textToImageViewModel.getKeywordTextFlow().collectLatest(::onPromptChanged)
    }

    /**
     * Comparing against the editor text stops the user's own edits, echoed back by the view model,
     * from resetting the text. Only the first differing update hides the keyboard.
     */
    private fun onPromptChanged(prompt: String) {
        if (prompt != binding.promptView.getCurrentText()) {
            binding.promptView.setTextPrompt(prompt)
            if (isInitialized) {
                hideKeyboard()
                this.isInitialized = false
            }
        }
    }

    private suspend fun collectSwitchState() {
        textToImageViewModel.getCanGenerate().collectLatest(::onSwitchStateChanged)
    }

    /**
     * The button follows getCanGenerate, while the prompt switch reads the separate
     * enable-generate LiveData value, where null counts as disabled.
     */
    private fun onSwitchStateChanged(isSwitchEnabled: Boolean) {
        updateGenerateButton(isSwitchEnabled)
        binding.promptView.setSwitchEnabled((textToImageViewModel.getEnableGenerateFlow().value == true))
    }
}
