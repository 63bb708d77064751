/*
 * Base screen for a question step that lists configured answers in a RecyclerView and enables Next
 * only while an answer is selected. setupPager checks the required views, then fills the adapter
 * from questionConfig, preselecting an answer passed in the intent and restoring the previous
 * scroll offset. onCreate separately requests a native ad when a subclass supplies a container, a
 * shimmer view and questionArgs. Subclasses either chain to another question screen with
 * openNextScreen, which forwards the chosen answer and scroll offset, or let Next open the
 * onboarding activity.
 */
package app.question

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import answers.AnswerAdapter
import app.host.SingletonApp
import app.melrotia.VslTemplate3Config
import app.melrotia.VslTemplate3Sdk
import res.R_Ids
import com.ads.control.helper.adnative.params.b_2
import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import base.BaseActivity
import nativead.NativeAdHelper
import app.ads2.AdFactory
import adnetwork.AdNetwork
import adnetwork.AdNetworkParams
import app.nordazo.NordaZoParams
import adconfig.AdConfig
import question2.QuestionConfig
import answermodel.Answer

abstract class QuestionActivity : BaseActivity() {
    /**
     * The cast throws ClassCastException if the SDK config is not a VslTemplate3Config.
     */
    private val questionConfig: QuestionConfig by lazy {
        (VslTemplate3Sdk.getConfig() as VslTemplate3Config).questionConfig
    }

    private val adapter: AnswerAdapter by lazy { AnswerAdapter() }
    private val recyclerView: RecyclerView by lazy {
        findRequiredView(R_Ids.recyclerViewAnswerList, "recyclerViewAnswerList") as RecyclerView
    }
    private val nextButton: View by lazy { findRequiredView(R_Ids.buttonQuestionNext, "buttonQuestionNext") }

    protected open fun onBeforeNext() {

    }

    /**
     * Null when questionArgs is null; otherwise builds a config from the args, adds Facebook
     * network params only when count is set, and turns off auto reload.
     */
    private val adsLoader: NativeAdHelper? by lazy {
        questionArgs?.let {
            val config = AdFactory.createConfig(
                it.adUnitId,
                it.isKeepAlive,
                true,
                it.slotIndex
            )

            it.count?.let { count ->
                config.addNetworkParams(
                    AdNetworkParams(
                        adNetwork = AdNetwork.FACEBOOK,
                        count = count
                    )
                )
            }

            AdFactory.createNativeAdController(this, this, config).apply {
                setPreload(it.isAutoLoad, it.preloadKey)
                setAdConfig(
                    AdConfig.builder()
                        .setAutoReload(false)
                        .build()
                )
            }
        }
    }

    abstract val questionArgs: NordaZoParams?

    abstract val shimmerLayout: ShimmerFrameLayout?
    abstract val adContainer: FrameLayout?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateAds()
    }

    /**
     * Does nothing if either view is missing, and hides both views when no ad helper exists.
     */
    private fun updateAds() {
        val container = adContainer ?: return
        val shimmer = shimmerLayout ?: return

        val helper = adsLoader
        if (helper == null) {
            container.visibility = View.GONE
            shimmer.visibility = View.GONE
            return
        }
        helper.setNativeContentView(container).setShimmerLayoutView(shimmer).requestAds(b_2.b_3.a.a())
    }

    open fun onAnswersUpdated() {

    }

    private fun updateNextButtonState() {
        val hasSelection = adapter.getSelectedAnswers().isNotEmpty()
        nextButton.isEnabled = hasSelection
    }

    // -1 means no offset was passed on
    private fun getOffsetFromIntent(): Int? {
        val value = intent.getIntExtra(ARG_OFFSET_RECYCLER_VIEW, -1)
        return if (value == -1) null else value
    }

    private fun getSelectedAnswer(): Answer? {
        // API 33 added the typed getParcelableExtra overload; older versions use the untyped one.
        return if (android.os.Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(ARG_SELECTED_ANSWER, Answer::class.java)
        } else {
            intent.getParcelableExtra<Answer>(ARG_SELECTED_ANSWER)
        }
    }

    private fun setupNextButton() {
        updateNextButtonState()
        nextButton.setOnClickListener {
            // The subclass hook runs before the onboarding screen starts and this screen finishes.
            onBeforeNext()

            startActivity(Intent(this, VslTemplate3OnboardingActivity::class.java))
            finish()
        }
    }

    private fun setupRecyclerView() {
        // Marks the matching answer in the shared config list; first throws NoSuchElementException
        // if no configured answer has the passed id.
        getSelectedAnswer()?.let { selectedAnswer ->
            questionConfig.answers
                .first { it.id == selectedAnswer.id }
                .isSelected = true
        }
        adapter.setAnswers(questionConfig.answers)
        adapter.setSelectionListener {
            // Runs on every selection change so the button state and the subclass hook stay in
            // step.
            updateNextButtonState()
            onAnswersUpdated()
        }
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@QuestionActivity).apply {
                // A stored offset of 120 places item 0 at -120 px, scrolling the list roughly as
                // far as the previous screen had it.
                getOffsetFromIntent()?.let {
                    scrollToPositionWithOffset(0, -it)
                }
            }
            setHasFixedSize(true)
            adapter = this@QuestionActivity.adapter
        }
    }

    /**
     * first() below throws NoSuchElementException when nothing is selected, so call this only once
     * an answer is chosen.
     */
    fun <T : QuestionActivity> openNextScreen(clazz: Class<T>) {
        startActivity(Intent(this, clazz).apply {
            // Incoming extras first, so the new answer and offset put below take precedence.
            putExtras(intent)
            putExtra(
                ARG_SELECTED_ANSWER,
                adapter.getSelectedAnswers().first()
            )
            // Passes the list's scroll position on to the next screen
            putExtra(
                ARG_OFFSET_RECYCLER_VIEW,
                runCatching { recyclerView.computeVerticalScrollOffset() }.getOrNull()
            )
        })
        // The screen closes and, on the next line, its transition animation is switched off so the
        // swap looks instant.
        finish()
        overridePendingTransition(0, 0)
    }

    override fun getSingletonApp() = SingletonApp.getInstance()

    override fun getLayoutRes() = questionConfig.layoutId

    override fun setupPager(savedInstanceState: Bundle?) {
        // Checks the views up front so a wrong layout fails with a clear message before the lazy
        // lookups run.
        require(findViewById<View?>(R_Ids.recyclerViewAnswerList) != null) {
            "Require id recyclerViewAnswerList as RecyclerView for activity_question.xml"
        }

        require(findViewById<View?>(R_Ids.buttonQuestionNext) != null) {
            "Require id buttonQuestionNext as View for activity_question.xml"
        }

        // Recycler setup comes first so the adapter already holds answers when the Next button
        // reads its selection.
        setupRecyclerView()
        setupNextButton()
    }

    companion object {
        private const val ARG_OFFSET_RECYCLER_VIEW = "ARG_OFFSET_RECYCLER_VIEW"
        private const val ARG_SELECTED_ANSWER = "ARG_SELECTED_ANSWER"
    }
}
