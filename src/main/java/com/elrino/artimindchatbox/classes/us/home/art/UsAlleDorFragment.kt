/*
 * Runs the home screen that shows a banner pager, a category strip linked to a style pager, and a
 * row of AI tools. The view model's task status flow drives the screen state: PROCESSING shows the
 * shimmer, ERROR shows the retry layout, and COMPLETED wires up categories and tools and then
 * loads styles. Category emissions fill both the style pager and the category strip, and each
 * banner-style emission rebuilds the banner adapter and restarts its auto-scroll.
 * UsAlleDorViewModel holds the banner position, the selected category, the auto-scroll pause flag
 * and the pending style. GenerateSession receives the chosen style, category and screen before
 * another screen is started. Page callbacks are registered in onResume and removed in onPause, and
 * a style saved as pending before the paywall opens is applied when the paywall returns with
 * premium active.
 */
package com.elrino.artimindchatbox.classes.us.home.art

import ai.tools.ui.ToolAdapter as AiToolAdapter
import adapters.StylePagerAdapter
import ads.HomeAdsLoader
import analytics.IapTracking
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import photos.FragmentListAdapter as BannerPagerAdapter
import app.banner2.BannerFragment as BannerPageFragment
import ui.adapter.StyleCategoryAdapter as CategoryAdapter
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.india.home.SecretStyleDialog
import com.elrino.artimindchatbox.classes.main.ui.synevan.intro.SyneVanIntroActivity
import com.elrino.artimindchatbox.classes.us.home.StyleGridFragment as HomeStyleFragment
import com.elrino.artimindchatbox.classes.us.home.UsHomeActivity
import com.elrino.artimindchatbox.data.model.listAiTool
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences as AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import app.billing.Navigator as ScreenNavigator
import app.billing.PremiumGate as SubscriptionManager
import dagger.hilt.android.AndroidEntryPoint
import app.notification2.NotificationScheduler as StyleRepository
import databinding.FragmentUsAiArtBinding
import events.EventBus as StyleEventBus
import app.synevan.utils.ToastHelper
import ui.animation.AnimatedImageBinder as SubIconHelper
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ai.StyleModelListener as OnBannerClickListener
import dalritro.bitmap.ImagePartFactory as NetworkUtils
import app.preview.PreviewStyleDialogFragment
import callbacks2.ActionCallbacks as AiArtScrollListener
import style2.StyleViewModel as SecretStyleViewModel
import app.editor.state.EditorScreen as GenerateFeature
import app.editor.state.PhotoManager as GenerateSession
import app.editor.state.SelectedModelStore as StyleMediumStore
import config.RemoteConfig as AppSettings
import app.analytics.HomeStyleEvents as BannerTracking
import app.analytics.StyleEvents as PreviewTracking
import app.analytics.RemoveObjectEvents as ToolTracking
import tracking.TopBannerTracking
import ui3.BaseFragment
import uikit.R as UiKitR

/**
 * Hilt-injected fragment whose layout comes from the constructor argument, which defaults to the
 * US AI art layout that getLayoutId returns.
 */
@AndroidEntryPoint
class UsAlleDorFragment(private val layoutId: Int = R.layout.fragment_us_ai_art) :
    Hilt_UsAlleDorFragment() {
    private var lastPosition = -1

    /**
     * Created on the first categories emission and updated in place afterwards. It is cleared in
     * onDestroyView, so a recreated view builds a fresh adapter instead of reusing one bound to
     * the old pager.
     */
    private var styleAdapter: StylePagerAdapter? = null
    /**
     * Assigned once, on the first categories emission in initCategory. onResume checks
     * isInitialized before it decides whether the subscription entry may be shown.
     */
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Replaced by a new adapter on every banner-style emission in initBannerView.
     */
    private var bannerPageAdapter: BannerPagerAdapter? = null

    /**
     * Supplied from outside through setScrollListener and notified from the app bar offset
     * listener. Its current value is handed to StylePagerAdapter only when that adapter is first
     * created.
     */
    private var scrollListener: AiArtScrollListener? = null

    /**
     * Tab numbers parsed from the remote comma-separated tabs setting, for example "3,1,2" becomes
     * [3, 1, 2]. When the setting is null or empty, the list falls back to 1 through 5.
     */
    private lateinit var intList: List<Int>

    /**
     * The pending delayed category-view log. At most one is kept, because each new request cancels
     * the previous one.
     */
    private var logJob: Job? = null

    /**
     * Keeps the view model, the category strip highlight and the strip scroll position in step
     * when the style pager changes page, including after a swipe.
     */
    private val categoryPageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The analytics event is debounced, so only a page that stays selected for the delay
            // gets logged.
            logEventCategoryView(position)
            styleViewModel.setSelectedCategoryPosition(position)
            categoryAdapter.selectedPosition = position
            // Scroll failures are reported to Crashlytics instead of ending the page change with
            // an exception.
            try {
                binding.rvCategory.scrollToPosition(position)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private val styleViewModel: UsAlleDorViewModel by viewModels()
    private val settings = AppSettings.getInstance()

    /**
     * Stops banner auto-scroll while the user drags and resumes it once the pager is idle. The
     * SETTLING state leaves the flag unchanged.
     */
    private val bannerPageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    styleViewModel.setAutoScrollPaused(false)
                }

                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    styleViewModel.setAutoScrollPaused(true)
                }
            }
        }

        // The position is written only when it differs, because the observer in setupListener
        // calls setCurrentItem, which fires this callback again. Without the check, the two would
        // keep re-triggering each other.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val current = styleViewModel.getBannerPosition().value
            if (current == null || position != current) {
                styleViewModel.getBannerPosition().value = position
            }
        }
    }


    /**
     * Scoped to the activity, so it can carry a style chosen elsewhere into this fragment and can
     * expose the header fade value to the activity.
     */
    private val secretStyleViewModel: SecretStyleViewModel by activityViewModels()

    @Inject
    lateinit var subIconHelper: SubIconHelper

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is created. It refreshes only if the user became premium while the
     * paywall was open.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (SubscriptionManager.getInstance().isPremium())
                refreshStyleAdapters()
        }

    override fun getLayoutId(): Int = layoutId

    /**
     * Returns early when the view is not bound. The callback receives a count that is used to
     * restart banner auto-scroll after the adapter changes.
     */
    fun hideSubItems() {
        if (!isBindingInitialized) return
        binding.layoutItemsSub.isVisible = false
        bannerPageAdapter?.removeSelectedFragment {
            styleViewModel.stopAutoScroll()
            styleViewModel.startAutoScroll(it)
        }
    }

    /**
     * Cancels any delayed category log before the fragment goes away.
     */
    override fun onDestroy() {
        cancelLogJob()
        super.onDestroy()
    }

    /**
     * Detaches both pager adapters and stops banner auto-scroll before the view is destroyed. The
     * style adapter reference is cleared so the next view creates its own.
     */
    override fun onDestroyView() {
        Log.d("UsAlleDorFragment", "onDestroyView: ")
        binding.vpStyle.adapter = null
        styleAdapter = null
        binding.vpBanner.adapter = null
        styleViewModel.setAutoScrollPaused(true)
        styleViewModel.stopAutoScroll()
        super.onDestroyView()
    }

    /**
     * Pauses auto-scroll and removes both page callbacks. onResume registers them again, so page
     * events are handled only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        styleViewModel.setAutoScrollPaused(true)
        binding.vpBanner.unregisterOnPageChangeCallback(bannerPageCallback)
        binding.vpStyle.unregisterOnPageChangeCallback(categoryPageCallback)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // For premium users, the subscription entry is hidden and the banner adapter is asked to
        // remove its selected fragment. Auto-scroll then restarts with the count the adapter
        // reports.
        if (SubscriptionManager.getInstance().isPremium()) {
            binding.layoutItemsSub.isVisible = false
            bannerPageAdapter?.removeSelectedFragment {
                Log.i("UsAlleDorFragment", "onResume: size : $it")
                styleViewModel.stopAutoScroll()
                styleViewModel.startAutoScroll(it)

            }
        } else {
            // For non-premium users, the subscription entry appears only after initCategory has
            // created the category adapter, and stays gone until then.
            binding.layoutItemsSub.visibility =
                if (::categoryAdapter.isInitialized) View.VISIBLE else View.GONE
        }

        binding.vpStyle.registerOnPageChangeCallback(categoryPageCallback)
        binding.vpBanner.registerOnPageChangeCallback(bannerPageCallback)
        styleViewModel.setAutoScrollPaused(false)

        // Any banner type containing "new", for example "new_v2", selects the top banner layout.
        val isUsingBanner =
            AppConfig.getInstance().getBannerHomeType().contains("new")
        setBannerHeight(isUsingBanner)

        if (isUsingBanner) {
            postTopBannerLayout()
        } else {
            // Without the top banner, the view model runs its default banner auto-scroll.
            styleViewModel.startDefaultAutoScroll()
        }
    }

    /**
     * Child style grid fragments animate only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        childFragmentManager.fragments.filterIsInstance<HomeStyleFragment>()
            .forEach { it.startAnimation() }
    }

    override fun onStop() {
        super.onStop()
        childFragmentManager.fragments.filterIsInstance<HomeStyleFragment>()
            .forEach { it.stopAnimation() }
    }

    /**
     * Views are set up before the listeners so that the observers find a configured layout.
     */
    override fun onCreateLayout() {
        super.onCreateLayout()
        setupViews()
        setupListener()
    }

    override fun parseArguments() {
        super.parseArguments()
        intList = if (!settings.getTabsConfig().isNullOrEmpty()) {
            settings.getTabsConfig()?.split(",")!!.map { it.toInt() }
        } else {
            (1..5).toList()
        }
    }

    /**
     * Shows the shimmer and preloads home ads, then installs the app bar listener that drives the
     * scroll callbacks, banner pausing and header fading.
     */
    override fun setupViews() {
        super.setupViews()
        styleViewModel.setAutoScrollPaused(false)
        AnalyticsLogger.logEvent("home_view")

        binding.flShimmer.visibility = View.VISIBLE

        HomeAdsLoader.preload(hostActivity)

        // Captured by the listener closure so that each offset can be compared with the previous
        // one.
        var lastVerticalOffset = 0
        // The AppBarLayout offset is 0 when fully expanded and becomes more negative as the bar
        // collapses. An offset greater than the last one therefore means the bar is expanding.
        binding.appBarLayout.addOnOffsetChangedListener { layout, a ->
            if (lastVerticalOffset == a) return@addOnOffsetChangedListener


            if (a > lastVerticalOffset) {
                scrollListener?.onTertiary()
                if (a == 0)
                    // onSecondary fires only when expansion reaches the fully open position.
                    scrollListener?.onSecondary()
            } else {
                scrollListener?.onPrimary()
            }

            lastVerticalOffset = a
            // Banner auto-scroll runs only while the app bar is fully expanded.
            styleViewModel.setAutoScrollPaused(a != 0)

            // Fade the header views out as the app bar collapses
            val bannerAlpha = 1 - abs(8 * a.toFloat() / layout.totalScrollRange)

            val textTitleAlpha = 1 - abs(a.toFloat() * 2 / layout.totalScrollRange)

            // Publishes the title fade value through the activity-scoped view model so that views
            // outside this fragment can follow it.
            secretStyleViewModel.scale.value = textTitleAlpha

            binding.indicatorBanner.alpha = bannerAlpha
            binding.imgTopBanner.alpha = textTitleAlpha
            binding.rvAiTools.alpha = textTitleAlpha
        }
        setupSubIcons()
    }

    private fun setupSubIcons() {
        subIconHelper.bind(binding.imgSub, binding.imageSubWithoutAnim)
    }

    private fun setupListener() {
        // setCurrentItem(Int) scrolls smoothly in ViewPager2. Position 0 additionally refreshes
        // the indicator dots, so the jump back from the last page is reflected in them.
        styleViewModel.getBannerPosition().observe(viewLifecycleOwner) {
            if (it != 0) {
                binding.vpBanner.setCurrentItem(it)
            } else {
                binding.vpBanner.setCurrentItem(it, true)
                binding.indicatorBanner.refreshDots()
            }

            // Example with 4 banner pages: max is 3, so the last page is redrawn whenever any
            // other page is selected.
            val max = (bannerPageAdapter?.itemCount ?: 0) - 1
            if (it != max) {
                bannerPageAdapter?.notifyItemChanged((bannerPageAdapter?.itemCount ?: 0) - 1)
            }
        }

        binding.btnRetry.setOnClickListener {
            styleViewModel.reloadData()
        }

        // Rebuilds the banner pager on each emission, and expects the emitted list to be non-null.
        styleViewModel.getBannerStyles().observe(viewLifecycleOwner) {
            Log.d("UsAlleDorFragment", "setupListener: ")
            initBannerView(it!!)
        }

        // Reloads only when the network is available. Otherwise it shows a no-connection toast.
        binding.layoutLoadDataFailed.btnTryAgain.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                styleViewModel.reloadData()
            } else {
                ToastHelper.show(hostActivity, hostActivity.getString(R.string.no_internet_connection))
            }
        }

        // The subscription entry logs its click twice, once through IapTracking and once as a
        // plain event, and then opens the paywall through the host activity.
        binding.layoutItemsSub.setOnClickListener {
            IapTracking.logHomeIapClick()
            AnalyticsLogger.logEvent("home_iap_click")
            (hostActivity as UsHomeActivity).launchPaywall("TRIGGER_AT_HOME")
        }
        binding.btnSettings.setOnClickListener {
            (hostActivity as UsHomeActivity).openMainActivity()
        }

        // An empty click listener makes the failure layout clickable, so taps on it are consumed
        // instead of reaching the views underneath.
        binding.layoutLoadDataFailed.ctlLoadDataFailed.setOnClickListener {
        }

        // Collected on the view lifecycle scope, so collection stops when the view is destroyed.
        styleViewModel.getTaskStatus()
            .onEach { handleTaskStatus(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        secretStyleViewModel.style.observe(viewLifecycleOwner) {
            // The secret dialog opens only once per permission: the flag is cleared before the
            // dialog is shown.
            if (it != null && it.isSecretStyle && secretStyleViewModel.canShowSecretDialog()) {
                // Buying is offered only when secret styles are enabled and the user is not
                // premium. Otherwise the dialog action just applies the style.
                val available = AppConfig.getInstance().isSecretStyleOn()
                        && !SubscriptionManager.getInstance().isPremium()

                secretStyleViewModel.setCanShowSecretDialog(false)
                SecretStyleDialog(
                    hostActivity,
                    it.type == "free",
                    false,
                    available
                ) { _ ->
                    if (available) {
                        // The style is saved as pending before the paywall opens.
                        // refreshStyleAdapters applies it if the paywall returns with premium
                        // active.
                        styleViewModel.setPendingStyle(it)
                        openPaywall("screen_secret_style_btn_buy_sub")
                    } else {
                        selectStyle(it, false)
                    }
                }.show()
            } else if (it != null) {
                selectStyle(it, false)
            }
        }
    }

    /**
     * Scrolls the visible child style fragment to the top and expands the app bar
     */
    fun resetSubFragment() {
        if (!isBindingInitialized) return

        // Picks the first child that is added, visible and a style grid fragment. If there is
        // none, only the app bar and the activity banner are reset.
        val subFragments = childFragmentManager.fragments.firstOrNull {
            it.isAdded && it.isVisible && it is HomeStyleFragment
        }

        if (subFragments is HomeStyleFragment) {
            subFragments.scrollToTop()
        }
        binding.appBarLayout.setExpanded(true, true)

        (activity as? UsHomeActivity)?.animateBannerVisibility(true)
    }

    private fun handleTaskStatus(it: TaskStatus) {
        when (it) {
            // While loading, the shimmer is shown and the banner, indicator and failure layout are
            // hidden.
            TaskStatus.PROCESSING -> {
                binding.flShimmer.visibility = View.VISIBLE
                binding.layoutError.visibility = View.GONE

                binding.indicatorBanner.isVisible = false
                binding.vpBanner.isInvisible = true
                setTopBannerVisible(false)
                binding.layoutLoadDataFailed.ctlLoadDataFailed.isVisible = false
            }

            // initCategory starts collecting categories before loadStyleData asks the view model
            // to load, so the first emission has a collector.
            TaskStatus.COMPLETED -> {
                Log.i("UsAlleDorFragment", "setupListener: initCategory")
                initCategory()

                setupAiTools()

                loadStyleData()

                setupSubIcons()
            }

            // On error, the banner area and category strip stay visible while the style pager is
            // replaced by the error and retry layouts. The subscription entry is also hidden.
            TaskStatus.ERROR -> {
                binding.vpBanner.isVisible = true
                setTopBannerVisible(true)
                binding.indicatorBanner.isVisible = true
                binding.rvCategory.isVisible = true
                binding.vpStyle.isVisible = false

                binding.flShimmer.visibility = View.GONE
                binding.layoutError.visibility = View.VISIBLE
                binding.layoutLoadDataFailed.ctlLoadDataFailed.visibility = View.VISIBLE

                binding.layoutItemsSub.isVisible = false
            }

            else -> {
                binding.flShimmer.isVisible = true
                binding.vpBanner.isInvisible = true
                setTopBannerVisible(true)
                binding.indicatorBanner.isVisible = true
                binding.indicatorBanner.isVisible = false
                binding.layoutError.visibility = View.GONE
                binding.layoutLoadDataFailed.ctlLoadDataFailed.isVisible = false
            }
        }
    }

    /**
     * Runs on every categories emission and swaps the shimmer and error views for the content. The
     * subscription entry is shown only to non-premium users.
     */
    private fun showContentViews() {
        binding.apply {
            rvCategory.visibility = View.VISIBLE
            vpStyle.isVisible = true
            vpBanner.isVisible = true
            indicatorBanner.isVisible = true
            setTopBannerVisible(true)
            flShimmer.visibility = View.GONE
            layoutError.visibility = View.GONE
            layoutLoadDataFailed.ctlLoadDataFailed.isVisible = false
        }
        binding.layoutItemsSub.isVisible = !SubscriptionManager.getInstance().isPremium()
    }

    /**
     * Builds one banner page per style and, for non-premium users, one extra trailing page with no
     * model. For example, 3 styles give 4 pages for a free user and 3 for a premium user, and
     * auto-scroll starts over that count.
     */
    private fun initBannerView(list: List<StyleModel>) {
        Log.d("UsAlleDorFragment", "initBannerView: bannerPageAdapter ${bannerPageAdapter}")

        bannerPageAdapter = BannerPagerAdapter(this)
        val data = mutableListOf<BannerPageFragment>()


        list.forEach { item ->
            data += BannerPageFragment.newInstance(item).apply {
                callback = object : OnBannerClickListener {
                    override fun onStyleChanged(model: StyleModel?) {
                        onBannerClick(model)
                    }
                }
            }
        }

        if (!SubscriptionManager.getInstance().isPremium()) {
            // This page carries no style, so its click reaches onBannerClick with null and opens
            // the paywall.
            data += BannerPageFragment.newInstance().apply {
                callback = object : OnBannerClickListener {
                    override fun onStyleChanged(model: StyleModel?) {
                        onBannerClick(model)
                    }
                }
            }
        }

        // The new adapter is attached only when the pager has no adapter yet. The indicator is
        // re-attached and auto-scroll restarts either way.
        bannerPageAdapter?.setFragments(data)

        if (binding.vpBanner.adapter == null)
            binding.vpBanner.adapter = bannerPageAdapter
        binding.indicatorBanner.attachTo(binding.vpBanner)
        styleViewModel.startAutoScroll(bannerPageAdapter?.itemCount ?: 0)
    }

    /**
     * Logs the template click with the session category and style medium when they are set, and
     * marks sub_template "no" only for styles of type "free".
     */
    private fun onStyleClicked(model: StyleModel) {
        val bundle = Bundle().apply {
            putString("template_name", model.name)
            if (GenerateSession.instance.category != null) {
                val category = GenerateSession.instance.category
                putString("category_name", category?.name)
            }
            StyleMediumStore.selectedIndex?.let {
                putInt("style_medium", it.toInt())
            }
            putString("style", model.cmsStyleName)
            putString("sub_template", if (model.type == "free") "no" else "yes")
        }
        AnalyticsLogger.logEventWithBundle("home_template_click", bundle)

        // The view model, GenerateSession and the event bus all learn the selection before a
        // preview dialog or the next screen opens.
        styleViewModel.setSelectedStyle(model)

        GenerateSession.instance.styleModel = model
        StyleEventBus.getInstance().bus.onNext(true)

        if (AppConfig.getInstance().getPopUpPreviewStyle()) {
            showStylePreview(model)
        } else {
            openStyleScreen(false)
        }
    }

    /**
     * Example: 240dp at density 2.75 gives 660px for both the pager and its container. The top
     * banner layout sets both to 0.
     */
    private fun setBannerHeight(isUsingBanner: Boolean) {
        // The banner pager is collapsed when the top banner layout is used
        val targetHeight = if (isUsingBanner) 0 else 240
        val targetHeightPx = (targetHeight * hostContext.resources.displayMetrics.density).roundToInt()

        binding.vpBanner.layoutParams = binding.vpBanner.layoutParams.apply {
            height = targetHeightPx
        }

        binding.layoutBannerContainer.layoutParams = binding.layoutBannerContainer.layoutParams.apply {
            height = targetHeightPx
        }
    }

    /**
     * The top banner is visible only when the banner type contains "new" and the caller asks for
     * it.
     */
    private fun setTopBannerVisible(visible: Boolean) {
        val usingBanner =
            AppConfig.getInstance().getBannerHomeType().contains("new")
        binding.viewTopBanner.apply {
            this.isVisible = usingBanner && visible
        }
    }

    /**
     * After a successful purchase, a pending style refreshes both adapters and is applied
     * directly, and the pending slot is then cleared. Without a pending style, the home screen is
     * restarted instead.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshStyleAdapters() {
        if (styleViewModel.getPendingStyle() != null) {
            bannerPageAdapter?.notifyDataSetChanged()
            categoryAdapter.notifyDataSetChanged()
            selectStyle(styleViewModel.getPendingStyle()!!, false)
            styleViewModel.setPendingStyle(null)
        } else {
            ScreenNavigator.getInstance().restartHome(hostActivity)
        }
    }

    /**
     * Restores a saved category above 0 before collecting. The collection restarts on each resume,
     * and collectLatest drops the handling of an older emission once a newer one arrives.
     */
    private fun initCategory() {
        (binding.rvCategory.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        if (styleViewModel.getSelectedCategoryPosition() > 0) {
            categoryAdapter.selectedPosition = styleViewModel.getSelectedCategoryPosition()
            binding.vpStyle.setCurrentItem(styleViewModel.getSelectedCategoryPosition(), false)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    styleViewModel.getCategories().collectLatest { groups ->
                        val categories = groups.map { StyleCategory(it.id, it.name) }.toMutableList()

                        // The first emission creates the style pager adapter with the current
                        // scroll listener. Later emissions only replace its data.
                        if (styleAdapter == null) {
                            styleAdapter = StylePagerAdapter(
                                this@UsAlleDorFragment,
                                groups.toMutableList(),
                                getScrollListener()
                            )
                            binding.vpStyle.adapter = styleAdapter
                        } else {
                            styleAdapter?.updateData(groups.toMutableList())
                        }

                        // The category adapter is created once. Its click handler reads the
                        // category list captured at that first emission, and drives the same view
                        // model, highlight and pager as a swipe does.
                        if (!::categoryAdapter.isInitialized) {
                            val adapter = CategoryAdapter()
                            adapter.setOnItemClickListener { _, _, position ->
                                if (categories.isNotEmpty()) {
                                    AnalyticsLogger.logEventWithParam(
                                        "home_category_click",
                                        "category_name",
                                        categories[position].name
                                    )
                                }
                                styleViewModel.setSelectedCategoryPosition(position)
                                categoryAdapter.selectedPosition = position
                                binding.vpStyle.setCurrentItem(position, true)
                            }
                            adapter.setItems(categories)
                            categoryAdapter = adapter
                            binding.rvCategory.adapter = categoryAdapter
                        } else if (categoryAdapter.data.isEmpty()) {
                            categoryAdapter.setItems(categories)
                        }
                        if (binding.rvCategory.adapter == null) {
                            binding.rvCategory.adapter = categoryAdapter
                        }

                        showContentViews()
                        // Each emission schedules a view log for the first category.
                        logEventCategoryView(0)
                    }
                }
            }
        }
    }

    /**
     * Posted to the root view so the work runs after layout. The image and click action depend on
     * state: premium users get the premium image, a top banner UI of "new" gets the default image
     * with click tracking, and any other value gets the offer image that opens the paywall.
     */
    private fun postTopBannerLayout() {
        binding.root.post {
            val hasSub = SubscriptionManager.getInstance().isPremium()
            val isClosed =
                AppConfig.getInstance().getTopBannerUi() != "new"


            val rect = Rect()
            binding.layoutToolbar.getGlobalVisibleRect(rect)

            val textSize =
                resources.getDimensionPixelSize(UiKitR.dimen.toolbar_height)

            if (hasSub) {
                binding.imgTopBanner.setImageResource(
                    R.drawable.img_top_banner_premium
                )
                binding.imgTopBanner.setOnClickListener {
                    (activity as? UsHomeActivity)?.noOp()
                }
            } else if (!isClosed) {
                binding.imgTopBanner.setImageResource(
                    R.drawable.img_top_banner_default
                )
                binding.imgTopBanner.setOnClickListener {
                    TopBannerTracking.logTopBannerClick()
                }
            } else {
                binding.imgTopBanner.setImageResource(
                    R.drawable.img_top_banner_offer
                )
                binding.imgTopBanner.setOnClickListener {
                    (activity as? UsHomeActivity)?.launchPaywall("home_top_banner")
                }
            }

            // Example: a 56dp toolbar at density 3 gives a top margin of 168 + 48 = 216px.
            val margin = (16 * hostContext.resources.displayMetrics.density).roundToInt()
            binding.viewTopBanner.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = textSize + margin
            }

            binding.layoutHeader.setBackgroundResource(
                R.drawable.bg_home_header
            )
        }
    }

    /**
     * Shows the before and after thumbnails. Confirming logs the preview and opens the photo
     * picking flow.
     */
    private fun showStylePreview(model: StyleModel) {
        val dialog = PreviewStyleDialogFragment.newInstance(
            model.name,
            model.thumbnails["before"],
            model.thumbnails["after"],
            model.isPremiumStyle
        ) {
            PreviewTracking.trackAlledorPreviewStyle(model.name)
            openStyleScreen(false)
        }
        dialog.show(childFragmentManager, "PreviewStyleDialogFragment")
    }

    /**
     * Builds a new tool adapter each time the task status reaches COMPLETED.
     */
    private fun setupAiTools() {
        val adapter = AiToolAdapter { toolType, isComingSoon ->
            handleAiToolClick(toolType, isComingSoon)
        }
        adapter.setTools(listAiTool)
        binding.rvAiTools.adapter = adapter
    }

    private fun handleAiToolClick(toolType: Int, isComingSoon: Boolean) {
        // Clicks on coming-soon tools are ignored here. Types without a branch do nothing.
        if (isComingSoon) return

        when (toolType) {
            1 -> {
                openStyleScreen(true)
            }

            2 -> {
                (activity as? UsHomeActivity)?.noOp()
            }

            5 -> {
                openStyleCreator()
            }

            6 -> {
                ToolTracking.trackRemoveHomeClick()
                // The remove-object screen opens through a navigator extension on the host
                // activity.
                with(ScreenNavigator.getInstance()) { hostActivity.openRemoveObjectFeature() }
            }
        }
    }

    /**
     * The enhance intro is shown while its flag is false. Once the flag is set, the session screen
     * is set to ENHANCE and photo picking starts.
     */
    private fun openStyleCreator() {
        val navigator = ScreenNavigator.getInstance()
        if (!AppConfig.getInstance().getShowEnhanceIntro()) {
            navigator.openAiEnhanceIntro(hostActivity)
        } else {
            GenerateSession.instance.screen = GenerateFeature.ENHANCE
            startActivity(navigator.createPickPhotoIntent(hostActivity))
        }
    }

    /**
     * Schedules the notification before asking the view model to load styles.
     */
    private fun loadStyleData() {
        StyleRepository.create(hostActivity).scheduleNotification()
        styleViewModel.loadStyles()
    }

    /**
     * Waits 1500 ms and cancels any earlier pending log, so a quick swipe from 0 to 1 to 2 logs
     * only category 2. Out-of-range positions and an empty list log nothing. The logged category
     * also becomes the session category that onStyleClicked reports.
     */
    private fun logEventCategoryView(position: Int) {
        cancelLogJob()
        logJob = lifecycleScope.launch {
            delay(1500L)
            val items = categoryAdapter.data
            if (items.isEmpty() || position < 0 || position >= items.size) return@launch
            AnalyticsLogger.logEventWithParam(
                "home_category_view",
                "category_name",
                items[position].name
            )
            GenerateSession.instance.category = items[position]
        }
    }

    /**
     * The SyneVan intro opens only for the expand tool when its intro has not been shown yet.
     * Every other case opens photo picking, and both routes receive the home extras.
     */
    private fun openStyleScreen(isSynevan: Boolean) {
        GenerateSession.instance.screen = GenerateFeature.AI_PICK_STYLE
        val screenIntent = if (isSynevan && !AppConfig.getInstance().getShowSynevanIntro()) {
            Intent(hostActivity, SyneVanIntroActivity::class.java)
        } else {
            ScreenNavigator.getInstance().createPickPhotoIntent(hostActivity)
        }
        screenIntent.putExtras(
            bundleOf(
                "from_screen" to "home",
                "from_photo_expand_tool" to isSynevan
            )
        )
        startActivity(screenIntent)
    }

    /**
     * Selects the style, loading it by id first when [shouldShowStore] is true
     */
    private fun selectStyle(model: StyleModel, shouldShowStore: Boolean) {
        if (shouldShowStore) {
            // Requires a non-null id. The style fetched by that id, not the passed model, is the
            // one treated as clicked.
            styleViewModel.fetchStyleById(model.id!!) {
                onStyleClicked(it)
            }
        } else {
            onStyleClicked(model)
        }
    }

    /**
     * A null model comes from the trailing paywall banner page and opens the paywall. A real style
     * is tracked and then fetched by id before selection.
     */
    fun onBannerClick(model: StyleModel?) {
        if (model != null) {
            BannerTracking.trackHomeBannerClick(model)
        }
        if (model == null) {
            openPaywall("screen_home_banner")
        } else {
            selectStyle(model, true)
        }
    }

    /**
     * Goes through intentLauncher so that the result callback can refresh the screen after a
     * purchase.
     */
    private fun openPaywall(from: String) {
        val intent = ScreenNavigator.getInstance().createSubscriptionIntent(hostActivity, from)

        intentLauncher.launch(intent)
    }

    /**
     * Cancels and forgets the pending category log, so the next request starts fresh.
     */
    private fun cancelLogJob() {
        logJob?.cancel()
        logJob = null
    }

    /**
     * Set the scroll listener notified when the app bar moves
     */
    fun setScrollListener(listener: AiArtScrollListener?) {
        this.scrollListener = listener
    }

    /**
     * Get the scroll listener notified when the app bar moves
     */
    fun getScrollListener(): AiArtScrollListener? = scrollListener

    companion object
}
