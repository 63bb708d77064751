/*
 * Shows an AI tools list of three locally built entries in a PreviewToolAdapter, plus an image
 * that opens MainActivity. A tapped entry goes through onToolSelected to handleToolClick, which
 * picks a flow by its type code. The expand and enhance flows set the shared PhotoManager screen,
 * then start an intro or pick-photo activity with feature extras. setupViews wires the adapter,
 * animator and click listener.
 */
package app.home.tools

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.main.ui.synevan.intro.SyneVanIntroActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import com.bumptech.glide.Glide
import app.billing.Navigator
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.resources2.R
import app.ui.base2.BaseFragment
import app.ui.binding.RecyclerBaseBinding
import kotlinx.coroutines.launch

class INAiToolFragment(private val layoutId: Int = R.layout.fragment_ai_tools) :
    BaseFragment<RecyclerBaseBinding>() {

    /**
     * Runs from 0 to 100 and is created once with the fragment; the loop in setupViews starts it
     * again on every resume.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    private val viewModel: BitmapPairViewModel by viewModels()

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Type codes 1, 5 and 6 here must match the branches in handleToolClick; each item's position
     * holds its description string resource, and only expand is marked hot.
     */
    private fun buildToolItems(): List<AiToolItem> = listOf(

        AiToolItem(
            iconRes = R.drawable.ic_ai_tool_expand,
            nameRes = R.string.ai_tool_expand,
            type = 1,
            position = R.string.ai_tool_expand_description,
            hintRes = R.drawable.ai_tool_expand_hint,
            isHot = true
        ),

        AiToolItem(
            iconRes = R.drawable.ic_ai_tool_enhance,
            nameRes = R.string.ai_tool_enhance,
            badgeRes = R.drawable.ai_tool_enhance_badge,
            subtitleRes = R.drawable.ai_tool_enhance_subtitle,
            type = 5,
            position = R.string.ai_tool_enhance_description
        ),

        AiToolItem(
            iconRes = R.drawable.ic_ai_tool_remove_object,
            nameRes = R.string.ai_tool_remove_object,
            badgeRes = R.drawable.ai_tool_remove_object_badge,
            subtitleRes = R.drawable.ai_tool_remove_object_subtitle,
            type = 6,
            position = R.string.ai_tool_remove_object_description
        )

    )

    private fun openMainActivity() {
        val intent = Intent(myActivity, MainActivity::class.java)
        startActivity(intent)
    }

    private fun handleToolClick(tool: AiToolItem) {
        // Any type other than 1, 5 or 6 falls through, and the tap does nothing.
        when (tool.type) {
            1 -> openExpand()
            5 -> openEnhance()
            // openRemoveObjectFeature is called on the hosting activity with the Navigator
            // singleton as receiver scope.
            6 -> with(Navigator.getInstance()) { myActivity.openRemoveObjectFeature() }
        }
    }

    private fun openExpand() {
        val photoManager: PhotoManager = PhotoManager.instance
        // Set before the intent is chosen, so the screen is AI_PICK_STYLE on both the intro and
        // the pick-photo path.
        photoManager.screen = EditorScreen.AI_PICK_STYLE

        val intent: Intent
        // When getShowSynevanIntro is false, the intro activity opens; otherwise the photo picker
        // opens directly.
        if (!AppPreferences.getInstance().getShowSynevanIntro()) {
            intent = Intent(myActivity, SyneVanIntroActivity::class.java)
        } else {
            intent = Navigator.getInstance().createPickPhotoIntent(myActivity)
        }
        intent.putExtras(
            bundleOf(
                "from_screen" to "home",
                "from_photo_expand_tool" to true
            )
        )

        // The bundle extras and this key reach whichever activity was chosen above.
        intent.putExtra("KEY_OPEN_FEATURE", "Expand")
        startActivity(intent)
    }

    private fun openEnhance() {
        val navigator = Navigator.getInstance()
        // Here a true flag goes straight to the photo picker with the ENHANCE screen and the
        // Enhance feature key, while false hands off to the navigator's enhance intro without
        // touching PhotoManager.
        if (AppPreferences.getInstance().getShowEnhanceIntro()) {
            val photoManager: PhotoManager = PhotoManager.instance
            photoManager.screen = EditorScreen.ENHANCE

            val intent: Intent = navigator.createPickPhotoIntent(myActivity)
            intent.putExtra("KEY_OPEN_FEATURE", "Enhance")
            startActivity(intent)
        } else {
            navigator.openAiEnhanceIntro(myActivity)
        }
    }


    private fun bindClickListeners() {
        binding.imageView.setOnClickListener { onHomeClick(it) }
    }

    private fun onHomeClick(view: View) {
        openMainActivity()
    }

    private fun onToolSelected(tool: AiToolItem) {
        handleToolClick(tool)
    }

    override fun setupViews() {
        super.setupViews()
        val adapter = PreviewToolAdapter(
            Glide.with(myContext)
        ) { onToolSelected(it) }
        adapter.submitTools(buildToolItems())
        binding.recyclerView.adapter = adapter
        // Starts the animator each time the fragment reaches the resumed state.
        lifecycleScope.launch {
            // The block runs again each time the fragment reaches RESUMED; start returns without
            // waiting for the animation to finish.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                animator.start()
            }
        }
        bindClickListeners()
    }


}
