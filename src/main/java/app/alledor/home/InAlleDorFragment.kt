/*
 * Runs the home screen that shows a paged banner of styles, a strip of tool shortcuts and a list
 * of style categories, and switches between loading, content and error layouts according to the
 * view model's task status. Each style choice flows through tryStyle and onStyleClicked into a
 * preview dialog or straight into openAiFeature, which reads the chosen style from the shared
 * PhotoManager instance. The fragment and the view model keep the banner pager and pageNumber in
 * step in both directions. The fragment sets the view model's updatePaused flag whenever the user
 * drags the pager, collapses the app bar or leaves the screen. An outside owner can attach a
 * scroll callback that is told about list and app bar movement.
 */
package app.alledor.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.HomeStyleEvents
import app.analytics.RemoveObjectEvents
import app.analytics.StyleEvents
import banner.BannerFragment
import app.style.adapter2.StyleCategoryAdapter
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.main.ui.synevan.intro.SyneVanIntroActivity
import com.elrino.artimindchatbox.classes.us.home.UsHomeActivity
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.model.listAiTool
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.billing.ui.VslBillingActivity
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HomeBaseBinding
import events.EventBus
import dalritro.bitmap.ImagePartFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.billing.Navigator
import app.notification2.NotificationScheduler
import photos.FragmentListAdapter
import app.paywall2.PayWallConfigLoader
import permission.PermissionUtil
import app.editor.state.EditorScreen as FeatureType
import app.editor.state.PhotoManager
import app.preview.PreviewStyleDialogFragment
import callbacks2.ActionCallbacks
import style2.StyleViewModel
import app.synevan.utils.ToastHelper
import ai.tools.ui.ToolAdapter
import kotlin.math.abs

@AndroidEntryPoint
class InAlleDorFragment(override val layoutRes: Int = R.layout.fragment_in_ai_art) : Hilt_InAlleDorFragment() {
    /**
     * Holds the taskStatus collection started in observeViewModels and is cleared by cancelJob
     * when the fragment is destroyed.
     */
    private var job: Job? = null
    private val homeViewModel by viewModels<AlleDorViewModel>()
    /**
     * Shared with the host activity, so a style posted there reaches this fragment, and the scale
     * written from the app bar listener is visible to the activity's other screens.
     */
    private val artViewModel by activityViewModels<StyleViewModel>()
    /**
     * Replaced with a new instance on every styleModels emission in showBanners.
     */
    private var bannerAdapter: FragmentListAdapter? = null
    private var cardAdapter = StyleCategoryAdapter()
    /**
     * Set from outside. It receives onPrimary at the top, onTertiary at the bottom, onSecondary
     * while scrolling down or collapsing, and onCancel while scrolling up or expanding.
     */
    private var scrollCallback: ActionCallbacks? = null

    override fun onInitView() {
        super.onInitView()
        initListeners()
    }

    /**
     * Observers bind to viewLifecycleOwner, so this must run after the view exists, which
     * onInitView guarantees.
     */
    private fun initListeners() {
        observeViewModels()
        binding.iconFirst.setOnClickListener {
            homeViewModel.getAlleDorDataFromApi()
        }
        binding.labelText.setOnClickListener {
            // Without a context the fragment is detached and requireActivity would throw, so the
            // click is dropped.
            if (context == null) {
                return@setOnClickListener
            }
            if (PermissionUtil.hasPermission(requireActivity())) {
                homeViewModel.getAlleDorDataFromApi()
            } else {
                activity?.let { a ->
                    ToastHelper.show(a, getString(R.string.permission_required))
                }
            }

        }
        // An empty listener still makes the toolbar clickable, so touches on it are consumed
        // instead of reaching views behind it.
        binding.toolbarInclude.root.setOnClickListener {
            // nothing
        }

        // Converts a category card item into a StyleModel, turning the boolean premiumType into
        // the "premium" or "free" type string. It then opens the preview directly, without the
        // analytics and exclusion steps in onStyleClicked.
        cardAdapter.onStyleClick = {
            val style = StyleModel(
                it.styleId, it.name, it.categoryId, it.thumbnails,
                if (it.premiumType) "premium" else "free", null, false, null, false, it.cmsStyleName
            )
            showPreviewDialog(style)
        }
        binding.iconSecond.setOnClickListener {
            openMain()
        }
        binding.iconThird.setOnClickListener {
            VslBillingActivity.start(requireContext(), "home")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        setupCardList()
        setupAppBarListener()
        // Hidden when the user has purchased or the paywall config does not list "home". onResume
        // repeats the check so a purchase made elsewhere takes effect on return.
        binding.iconThird.visibility =
            if (AppConfig.getInstance().isPurchased() || !PayWallConfigLoader.getPaywallScreens().contains("home")) {
                View.GONE
            } else
                View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view is created.
        homeViewModel.setupStyleForNotificationDaily()
    }

    override fun onDestroy() {
        cancelJob()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The flag is set before the pager callback is removed. onResume does the same two steps
        // in the opposite order.
        homeViewModel.updatePaused = true
        binding.pager.unregisterOnPageChangeCallback(bannerPageListener)
    }

    override fun onResume() {
        super.onResume()
        binding.pager.registerOnPageChangeCallback(bannerPageListener)
        homeViewModel.updatePaused = false
        binding.iconThird.visibility =
            if (AppConfig.getInstance().isPurchased() || !PayWallConfigLoader.getPaywallScreens().contains("home")) {
                View.GONE
            } else
                View.VISIBLE
    }

    /**
     * Safe to call repeatedly; a null job is simply left null.
     */
    private fun cancelJob() {
        job?.let {
            it.cancel()
        }
        job = null
    }

    private fun observeViewModels() {
        // The list is unwrapped with !!, so a null emission throws a NullPointerException.
        homeViewModel.styleModels.observe(viewLifecycleOwner) {
            showBanners(it!!)
        }
        // Collected on the view lifecycle's scope, so it stops when the view is destroyed.
        job = homeViewModel.taskStatus.onEach { status ->
            when (status) {
                TaskStatus.PROCESSING -> {
                    displayLoading()
                }

                // Completed work shows the content only when the fragment is attached and a
                // network is available; otherwise it falls back to the error layout.
                TaskStatus.COMPLETED -> {
                    if (context == null) {
                        displayError()
                    } else if (ImagePartFactory.isNetworkAvailable(requireContext())) {
                        displayContent()
                    } else {
                        displayError()
                    }
                }

                TaskStatus.ERROR -> {
                    displayError()
                }

                else -> {
                    displayLoading()
                }
            }
            // Runs for every COMPLETED status, including when the error layout was chosen for lack
            // of network. On the content path it runs a second time, after the call inside
            // displayContent.
            if (status == TaskStatus.COMPLETED) {
                reloadAds()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // For page 0 the dots are refreshed as well. If the page is not the last one, the last
        // banner is rebound; for example, with 5 banners and page 2, item 4 is notified.
        homeViewModel.pageNumber.observe(viewLifecycleOwner) {
            if (it == null || it != 0) {
                binding.pager.setCurrentItem(it)
            } else {
                binding.pager.setCurrentItem(it, true)
                binding.pageIndicator.refreshDots()
            }
            if (it != (bannerAdapter?.itemCount ?: 0) -1) {
                bannerAdapter?.notifyItemChanged((bannerAdapter?.itemCount ?: 0) -1)
            }
        }

        // Only non-null styles are handled. tryStyle is called without preGen, so the posted model
        // is used as is, with no database lookup.
        artViewModel.style.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            tryStyle(it)
        }

        // Moves the pager only when it is not already on that page, so the pageNumber write in
        // onPageSelected does not cause another page change.
        homeViewModel.pageNumber.observe(viewLifecycleOwner) {
            if (it != binding.pager.currentItem) {
                binding.pager.setCurrentItem(it)
            }
        }
        // Like styleModels, a null list here throws because of !!.
        homeViewModel.categoryStyles.observe(viewLifecycleOwner) {
            cardAdapter.setCategories(it!!)
        }
    }

    /**
     * Hides the loading frame and the error container, refreshes the categories, builds the tool
     * strip and reloads banners before asking a HomeActivity host to show its nav bar.
     */
    private fun displayContent() {
        resetState()
        binding.appBar.visibility = View.VISIBLE
        binding.contentFrame.visibility = View.GONE
        binding.bottomContainer.visibility = View.GONE
        binding.toolbarInclude.root.visibility = View.GONE
        setupAiTools()
        reloadAds()
        (activity as? HomeActivity)?.onScrollUpNavBar()
    }

    /**
     * Keeps the app bar visible but shows the error container and toolbar over the content area.
     */
    private fun displayError() {
        binding.appBar.visibility = View.VISIBLE
        binding.contentFrame.visibility = View.GONE
        binding.bottomContainer.visibility = View.VISIBLE
        binding.toolbarInclude.root.visibility = View.VISIBLE
    }

    private fun displayLoading() {
        binding.contentFrame.visibility = View.VISIBLE
        binding.appBar.visibility = View.GONE
        binding.bottomContainer.visibility = View.GONE
        binding.toolbarInclude.root.visibility = View.GONE
    }

    /**
     * Scheduling is skipped when the fragment has no context, but the banner style fetch always
     * runs.
     */
    private fun reloadAds() {
        context?.let {
            NotificationScheduler.create(it).scheduleNotification()
        }
        homeViewModel.fetchBannerStyle()
    }

    /**
     * lastVerticalOffset is captured by the listener closure, so it keeps its value across offset
     * callbacks.
     */
    private fun setupAppBarListener() {
        // Report app bar offset changes to the scroll callback and fade the header views
        var lastVerticalOffset = 0
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Ignore repeated offsets
            if (lastVerticalOffset == verticalOffset) return@addOnOffsetChangedListener
            // Determine scroll direction
            when {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so a larger offset means expanding. Only a return to exactly 0 fires onPrimary.
                verticalOffset > lastVerticalOffset -> {
                    // App bar is expanding
                    scrollCallback?.onCancel()
                    if (verticalOffset == 0) {
                        scrollCallback?.onPrimary()
                    }
                }

                else -> {
                    // App bar is collapsing
                    scrollCallback?.onSecondary()
                }
            }
            lastVerticalOffset = verticalOffset
            // Paused whenever the app bar is not fully expanded.
            homeViewModel.updatePaused = verticalOffset != 0
            // With a scroll range of 400 and offset -100, fraction is 1 - 200/400 = 0.5. The
            // indicator value is 1 - 800/400 = -1, so the indicator is already fully faded by
            // offset -50, where fraction is still 0.75.
            val fraction = 1f.minus(abs(verticalOffset.toFloat() * 2 / appBarLayout.totalScrollRange))
            val fractionIndicator = 1f.minus(abs(8 * verticalOffset.toFloat() / appBarLayout.totalScrollRange))
            artViewModel.scale.value = fraction
            binding.pageIndicator.alpha = fractionIndicator
            binding.listFirst.alpha = fraction
        }
    }

    /**
     * Only reloads categories and AI tool data through the view model.
     */
    private fun resetState() {
        homeViewModel.getAllCategoryAndFendeDex()

    }

    private fun setupCardList() {
        binding.listSecond.adapter = cardAdapter
        binding.listSecond.addOnScrollListener(recyclerScrollListener)

    }
    private fun setupAiTools() {
        // When the preference is on, the strip is hidden and no adapter is attached.
        binding.listFirst.visibility = if (AppPreferences.getInstance().getExpandEnhanceNavigationIndia())  View.GONE else View.VISIBLE
        if (AppPreferences.getInstance().getExpandEnhanceNavigationIndia()) return
        // Items flagged as pro are ignored. Ids 1, 5, 6 and 2 go to AI art, enhance, remove object
        // and the US home activity; any other id does nothing.
        val aiToolsAdapter = ToolAdapter() { id, isPro ->
            if (isPro) {
                return@ToolAdapter
            }
            when (id) {
                1 -> {
                    openAiFeature(true)
                }
                5 -> {
                    openEnhanceFeature()
                }
                6 -> {
                    RemoveObjectEvents.trackRemoveHomeClick()
                    with(Navigator.getInstance()) { hostActivity().openRemoveObjectFeature() }
                }
                2 -> {
                    (activity as? UsHomeActivity)?.noOp()
                }

            }
        }
        aiToolsAdapter.setTools(listAiTool)
        binding.listFirst.adapter = aiToolsAdapter
    }
    /**
     * A preference of false opens the paywall with source "home". Otherwise it marks the ENHANCE
     * screen before opening the photo picker, since the picker reads PhotoManager's screen. The
     * tool strip is built only while the preference is false.
     */
    private fun openEnhanceFeature() {
        val navigator = Navigator.getInstance()
        if (!AppPreferences.getInstance().getExpandEnhanceNavigationIndia()) {
            startActivity(navigator.createPaywallIntent(hostActivity(), "home"))
        } else {
            PhotoManager.instance.screen = FeatureType.ENHANCE
            startActivity(navigator.createPickPhotoIntent(hostActivity()))
        }
    }
    /**
     * Sets the AI_PICK_STYLE screen first for the next activity. The intro is shown only for tool
     * launches with the intro preference on; style clicks always go to the picker with the stored
     * style's category and id, which may be null.
     */
    private fun openAiFeature(fromPhotoEnhanceTool: Boolean) {
        val photoManager = PhotoManager.instance
        photoManager.screen = FeatureType.AI_PICK_STYLE

        val intent = if (fromPhotoEnhanceTool && AppPreferences.getInstance().getShowSynevanIntro()) {
            Intent(hostActivity(), SyneVanIntroActivity::class.java)
        } else {
            Navigator.getInstance().createPickPhotoIntent(hostActivity()).apply {
                putExtra("KEY_OPEN_FEATURE", "AI_Art")
                putExtra("KEY_ID_CATEGORY", photoManager.styleModel?.category)
                putExtra("KEY_ID_STYLE", photoManager.styleModel?.id)
            }
        }

        // Both intent variants carry the source screen and whether the launch came from the tool
        // strip.
        intent.putExtras(
            bundleOf(
                "from_screen" to "home",
                "from_photo_expand_tool" to fromPhotoEnhanceTool
            )
        )
        startActivity(intent)
    }

    /**
     * Dragging pauses updates and idle resumes them; settling leaves the flag as it was.
     */
    private val bannerPageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    homeViewModel.updatePaused = false
                }
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    homeViewModel.updatePaused = true
                }
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    // nothing
                }
            }

        }
        // Writes only on change, which wakes both pageNumber observers without causing a write
        // loop.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (homeViewModel.pageNumber.value != position) {
                homeViewModel.pageNumber.value = position
            }
        }
    }
    /**
     * A new adapter is built on every emission and attached to the pager.
     * Auto-paging is restarted with the new item count.
     */
    private fun showBanners(it: ArrayList<StyleModel>) {
        // Every banner gets an onStyleLoaded hook that routes to onTryNowClick. Since the adapter
        // is new on each call, the identity check below always replaces the pager's adapter.
        bannerAdapter = FragmentListAdapter(this)
        val items = ArrayList<BannerFragment>()
        it.forEach { model ->
            val banner = BannerFragment.newInstance(model)
            banner.onStyleLoaded = {
                onTryNowClick(it)
            }
            items.add(banner)
        }
        bannerAdapter?.setFragments(items)
        if (binding.pager.adapter !== bannerAdapter) {
            binding.pager.adapter = bannerAdapter
        }
        binding.pageIndicator.attachTo(binding.pager)
        // Auto-paging is restarted with the new banner count, or 0 when there is no adapter.
        homeViewModel.startAutoUpdatePageNumber(bannerAdapter?.itemCount ?: 0)
    }
    private fun showPreviewDialog(
        model: StyleModel
    ) {
        // Before and after images come from the thumbnails map and are null when a key is missing.
        // Confirming logs the style, stores it in PhotoManager and opens the AI feature, which
        // never shows the intro from here.
        val name = model.name
        val isPremium = model.isPremiumStyle
        val fragment = PreviewStyleDialogFragment.newInstance(
            name,
            model.thumbnails["before"],
            model.thumbnails["after"],
            isPremium,
        ) {
            StyleEvents.trackAlleDorPreviewStyle(model.name)
            PhotoManager.instance.styleModel = model
            openAiFeature(fromPhotoEnhanceTool = false)
        }
        fragment.show(childFragmentManager, "PreviewStyleDialogFragment")
    }

    private fun openMain() {
        val intent = Intent(hostActivity(), MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * With preGen the style is reloaded from the database by id, and a null id throws from !!;
     * without it the given model is used directly.
     */
    private fun tryStyle(model: StyleModel, preGen: Boolean = false) {
        if (preGen) {
            homeViewModel.getStyleModelFromDB(model.id!!) {
                onStyleClicked(it)
            }
        } else {
            onStyleClicked(model)
        }
    }

    /**
     * ad_style is "no" only for type "free", and category_name is added only when PhotoManager has
     * a category. The id is added to the notification exclusion list, and styleModel is stored
     * before the bus event and navigation so later screens can read it.
     */
    private fun onStyleClicked(model: StyleModel) {
        val bundle = Bundle().apply {
            putString("template_name", model.name)
            if (PhotoManager.instance.category != null) {
                putString(
                    "category_name", PhotoManager.instance.category?.name
                )
            }
            putString("ad_style", if (model.type == "free") "no" else "yes")
        }

        AnalyticsLogger.logEventWithBundle("home_template_click", bundle)
        // Update the excluded styles list
        model.id?.run(NotificationRepository.getInstance()::addExcludedStyleId)
        PhotoManager.instance.styleModel = model
        EventBus.getInstance().bus.onNext(true)
        if (AppPreferences.getInstance().getPopUpPreviewStyle()) {
            showPreviewDialog(model)
        } else {
            openAiFeature(fromPhotoEnhanceTool = false)
        }
    }

    /**
     * Banner taps always take the preGen path, so the style is refreshed from the database before
     * use.
     */
    private fun onTryNowClick(model: StyleModel?) {
        model?.let {
            HomeStyleEvents.trackHomeBannerClick(it)
            tryStyle(it, true)
        }
    }

    /**
     * Does nothing until the binding is ready. Otherwise it jumps the list to the top, expands the
     * app bar with animation and asks a HomeActivity host to show its nav bar.
     */
    fun scrollToTop() {
        if (isBindingReady()) {
            binding.listSecond.scrollToPosition(0)
            binding.appBar.setExpanded(true, true)
            (activity as? HomeActivity)?.onScrollUpNavBar(true)
        }
    }

    fun setScrollCallback(callback: ActionCallbacks?) {
        scrollCallback = callback
    }

    fun getScrollCallback() = scrollCallback

    @SuppressLint("NotifyDataSetChanged")
    fun refreshBannerAdapter() {
        if (isBindingReady()) {
            bannerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * When the list stops, the top is checked before the bottom, so a list that cannot scroll
     * either way reports only onPrimary.
     */
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Check if the scroll has reached the top
            if (!recyclerView.canScrollVertically(-1) && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // Recycler view is idle
                scrollCallback?.onPrimary()
            } else if (!recyclerView.canScrollVertically(1) && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // Recycler view is idle
                scrollCallback?.onTertiary()
            }
        }

        // Reacts only while the user is dragging. The direction is reported first, then an edge
        // check may also fire onPrimary or onTertiary in the same call.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                when {
                    dy > 0 -> {
                        // Scrolling down
                        scrollCallback?.onSecondary()
                    }
                    dy < 0 -> {
                        // Scrolling up
                        scrollCallback?.onCancel()
                    }
                }

                // Check if the scroll has reached the top or the bottom
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollCallback?.onPrimary()
                } else if (!recyclerView.canScrollVertically(1)) {
                    scrollCallback?.onTertiary()
                }
            }
        }
    }
}
