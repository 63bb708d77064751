/*
 * Shows one onboarding question: the answers from the SDK's question config fill a RecyclerView,
 * and the next button is enabled only while the adapter reports at least one selected answer.
 * Subclasses supply the native-ad data, container and shimmer view, which onCreate hands to a
 * lazily built ad controller. onInitViews checks the required views, restores any earlier
 * selection and scroll offset from the intent, then attaches the adapter and listeners. launchNext
 * passes the first selected answer and the current scroll offset through the same extra keys to
 * another QuestionActivity subclass, while the next button leaves the chain for the onboarding
 * activity.
 */
package question

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adconfig.AdConfig
import app.adnetwork.AdNetwork
import app.adnetwork.AdNetworkParams
import app.nordazo.NordaZoParams
import app.ads2.AdFactory
import app.answers.AnswerAdapter
import app.base.DefaultInstanceHolder
import app.common.BaseActivity
import app.firstopen.R
import com.ads.control.helper.adnative.params.b_2
import com.elrino.firstopen.bravonex.onboarding.VslTemplate2OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import firstopen.bravonex.VslTemplate2Config
import firstopen.bravonex.VslTemplate2FirstOpenSdk
import bravonex.model.AnswerModel

abstract class QuestionActivity : BaseActivity() {
    companion object {
        /**
         * launchNext writes these extra keys and the argument getters read them, so the next
         * question screen starts with the previous screen's state.
         */
        private const val ARG_SELECTED_ANSWER = "ARG_SELECTED_ANSWER"
        private const val ARG_OFFSET_RECYCLER_VIEW = "ARG_OFFSET_RECYCLER_VIEW"
    }

    private val adapter by lazy { AnswerAdapter() }
    /**
     * The cast throws ClassCastException if the SDK config is not a VslTemplate2Config.
     */
    private val config by lazy {
        (VslTemplate2FirstOpenSdk.getConfig() as VslTemplate2Config).questionConfig
    }
    /**
     * The lookup is lazy, so it happens on first use; onInitViews checks that the id exists before
     * setupRecyclerView reaches this.
     */
    private val recyclerView by lazy {
        findRequiredView(R.id.recyclerViewAnswerList, "recyclerViewAnswerList") as RecyclerView
    }
    private val nextButton by lazy { findRequiredView(R.id.buttonQuestionNext, "buttonQuestionNext") }
    abstract fun getQuestionData(): NordaZoParams?
    abstract fun getAdContainer(): FrameLayout?
    abstract fun getShimmerLayout(): ShimmerFrameLayout?
    private val presenter by lazy {
        // With no question data the controller stays null, and setupAds then hides the ad
        // container and shimmer.
        val data = getQuestionData() ?: return@lazy null
        AdFactory.createNativeAdController(
            this, this, AdFactory.createConfig(
                data.getAdUnitId(), data.isKeepAlive(), true, data.getSlotIndex()
            ).apply {
                // Extra network parameters are added only when getCount returns a non-null value.
                data.getCount()?.let { addNetworkParams(AdNetworkParams(AdNetwork.FACEBOOK, it)) }
            }).apply {
            setPreload(data.isAutoLoad(), data.getPreloadKey())
            setAdConfig(AdConfig.Builder.create().setAutoReload(false).build())
        }
    }

    /**
     * If either the container or the shimmer is null, the method returns without changing any
     * view, so nothing is hidden.
     */
    private fun setupAds() {
        val adContainer = getAdContainer() ?: return
        val shimmerLayout = getShimmerLayout() ?: return

        presenter?.run {
            setAdContainer(adContainer)
                .setShimmerLayout(shimmerLayout)
                .setLoadState(b_2.b_3.a.a())
        } ?: run {
            // Nếu presenter null -> ẩn ads
            adContainer.visibility = View.GONE
            shimmerLayout.visibility = View.GONE
        }
    }

    override fun getScreenConfig(): DefaultInstanceHolder = DefaultInstanceHolder.getDefault()
    override fun getLayoutResId(): Int {
        return config.getLayoutId()
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        // Fails fast with IllegalArgumentException naming the missing id, before any lazy view
        // lookup runs.
        require(
            findViewById<View>(R.id.recyclerViewAnswerList) != null
        ) { "Require id recyclerViewAnswerList as RecyclerView for activity_question.xml" }
        require(findViewById<View?>(R.id.buttonQuestionNext) != null) { "Require id buttonQuestionNext as View for activity_question.xml" }
        setupRecyclerView()
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAds()
    }

    private fun setupListeners() {
        // setupRecyclerView has already run in onInitViews, so the initial state reflects any
        // restored selection.
        updateNextButtonState()
        nextButton.setOnClickListener { view ->
            onBeforeNext()
            startActivity(
                Intent(this, VslTemplate2OnboardingActivity::class.java)
            )
            finish()
        }
    }

    protected open fun onBeforeNext() {}
    private fun setupRecyclerView() {
        // The matching entry in the config's own answer list is marked before that list goes to
        // the adapter; first throws NoSuchElementException if no answer has the same title.
        getSelectedAnswerArgument()?.let { selectedAnswer ->
            config.answers.first { it.title == selectedAnswer.title }.selected = true
        }
        adapter.setAnswers(config.answers)
        adapter.setOnDoneCallback { onSelectionChanged() }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@QuestionActivity).apply {
                getOffsetArgument()?.let {
                    // The stored offset is negated to restore the scroll, for example an offset of
                    // 240 px gives scrollToPositionWithOffset(0, -240), which puts item 0's top
                    // 240 px above the list's top edge.
                    scrollToPositionWithOffset(0, -it)
                }
            }
            setHasFixedSize(true)
            adapter = this@QuestionActivity.adapter
        }
    }

    /**
     * Runs through the adapter's done callback, so the button state follows every change to the
     * selection.
     */
    private fun onSelectionChanged() {
        updateNextButtonState()
        onAnswerConfirmed()
    }

    open fun onAnswerConfirmed() {}
    private fun updateNextButtonState() {
        nextButton.isEnabled = adapter.getSelectedAnswers().isNotEmpty()
    }

    private fun getOffsetArgument(): Int? {
        // An absent extra reads as the default -1 and becomes null, so no scroll is restored.
        return intent.getIntExtra(ARG_OFFSET_RECYCLER_VIEW, -1).takeIf { it != -1 }
    }

    private fun getSelectedAnswerArgument(): AnswerModel? {
        // API 33 and later use the typed overload; older versions use the untyped one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                ARG_SELECTED_ANSWER, AnswerModel::class.java
            )
        } else {
            intent.getParcelableExtra(ARG_SELECTED_ANSWER)
        }
    }

    /**
     * Needs at least one selected answer, because first throws on an empty selection, and only
     * that first answer is passed on; the offset is null when computing it throws.
     */
    fun <T : QuestionActivity> launchNext(
        clazz: Class<T>
    ) {
        startActivity(
            Intent(
                this, clazz
            ).apply {
                // Carries this screen's incoming extras on to the next question; the new answer and
                // offset, put after them, take precedence.
                putExtras(intent)
                putExtra(
                    ARG_SELECTED_ANSWER, adapter.getSelectedAnswers().first()
                )
                putExtra(
                    ARG_OFFSET_RECYCLER_VIEW, kotlin.runCatching { recyclerView.computeVerticalScrollOffset() }.getOrNull()
                )
            })
        finish()
        // Zero enter and exit animations make the old and new question screens swap with no
        // visible transition.
        overridePendingTransition(0, 0)
    }
}
