/*
 * Bottom sheet for advanced image-generation settings: a negative prompt text, guidance and step
 * sliders with pin toggles, a seed slider, and a choice between two models, all backed by a shared
 * PositivePromptViewModel. onViewCreated wires touch handling and listeners, starts collecting the
 * model list, then fills the widgets from viewModel.promptSettings; onResetClicked repeats that
 * fill after restoring defaults. Each widget change goes to the view model at once, and the toggle
 * helpers then save the affected property, substituting a fixed default when its pin is off.
 * Dismissal saves the whole settings object and sets the view model's preference flag to false.
 */
package app.prompt.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.model.AIModelStyle
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.resources2.StyleRes
import app.ui.binding.Text2ImageBindingBase

import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.WindowVibrationHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import androidx.core.content.ContextCompat

import com.facebook.drawee.drawable.ScalingUtils

import edittext.colorSpan

import ui3.PositivePromptViewModel

/**
 * The optional constructor argument is read only by the lazy viewModel below; when it is null, the
 * lookup falls back to the parent fragment, so the sheet must then be shown as a child fragment.
 */
class AdvancedSettingsBottomSheet(viewModel: PositivePromptViewModel? = null) : BottomSheetDialogFragment() {
    // Re-created by the framework without an argument, the sheet takes the parent fragment's view
    // model, the one both callers pass.
    private val viewModel: PositivePromptViewModel by lazy {
        viewModel ?: ViewModelProvider(requireParentFragment())[PositivePromptViewModel::class.java]
    }
    /**
     * Preferences singleton whose getSegmentTtom() value decides which display names the two model
     * rows match, both in collectAiModel and in selectModel.
     */
    private val settingsStore: AppPreferences = AppPreferences.getInstance()
    /**
     * Assigned in onCreateView, so every method that reads it must run after the view exists.
     */
    private lateinit var binding : Text2ImageBindingBase
    private var ignoreTextChange: Boolean = true

    /**
     * Off-screen copy of the seek-bar thumb layout, inflated in onViewCreated and reused by
     * createThumbDrawable to paint each numbered thumb; until it is set, that method returns null.
     */
    private lateinit var measureView: View

    override fun getTheme(): Int = StyleRes.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // dialog itself.
        binding = Text2ImageBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Persists the whole promptSettings object at dismissal, on top of the per-control saves
        // made while the sheet was open.
        viewModel.saveSettings(viewModel.promptSettings)
        viewModel.setPreferenceFlag(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated first because setupListeners and updateUi both call createThumbDrawable; the
        // order of the calls below also means listeners are already attached when updateUi assigns
        // progress and text.
        measureView = layoutInflater.inflate(LayoutIds.layout_seekbar_thumb, null, false)
        setupOutsideTouch(view)
        setupListeners()
        observeData()
        updateUi()
    }

    private suspend fun collectAiModel() {
        // collectLatest cancels a still-running block when a newer list arrives, so only the
        // newest list paints the rows.
        viewModel.settingModelsFlow.collectLatest { models ->
            if (models.isEmpty()) {
                binding.rlRealistic.visibility = View.GONE
                binding.rlAlleDor.visibility = View.GONE
                binding.txtModel.visibility = View.GONE
                return@collectLatest
            }
            binding.rlRealistic.visibility = View.VISIBLE
            binding.rlAlleDor.visibility = View.VISIBLE
            binding.txtModel.visibility = View.VISIBLE
            // Both names come from the same stored segment value, one through artTypeFor and one
            // through modelTypeFor; a model is picked by matching its trimmed name to these,
            // ignoring case.
            val alleDorName = AIModelStyle.LOOKUP.artTypeFor(settingsStore.getSegmentTtom()).displayName
            val realisticName = AIModelStyle.LOOKUP.modelTypeFor(settingsStore.getSegmentTtom()).displayName

            val alleDorModel = models.firstOrNull { it.name.trim().toString().equals(alleDorName, ignoreCase = true) }

            // When no model matches, the row keeps whatever image and name it showed before.
            alleDorModel?.let { alleDor ->
                binding.imgAlleDor.setImageURI(Uri.parse(alleDor.thumbnail))
                binding.txtAlleDorName.text = alleDor.name
            }

            val realisticModel = models.firstOrNull { it.name.trim().toString().equals(realisticName, ignoreCase = true) }

            realisticModel?.let { realistic ->
                binding.imgRealistic.setImageURI(Uri.parse(realistic.thumbnail))
                binding.txtRealisticName.text = realistic.name
            }

            // Skipped while the fragment is detached, since context is null then.
            context?.let {
                binding.imgAlleDor.hierarchy.setPlaceholderImage(ContextCompat.getDrawable(it, DrawableIds.img_placeholder_ai_art), ScalingUtils.ScaleType.CENTER_CROP)
                binding.imgRealistic.hierarchy.setPlaceholderImage(ContextCompat.getDrawable(it, DrawableIds.img_placeholder_realistic), ScalingUtils.ScaleType.CENTER_CROP)
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupOutsideTouch(view: View) {
        view.setOnTouchListener { v, event ->
            handleOutsideTouch(v, event)
        }
    }

    // Clears focus and hides the keyboard when touching outside the focused EditText.
    private fun handleOutsideTouch(view: View, event: MotionEvent): Boolean {
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            // findFocus searches the sheet's root for the focused descendant; focus on anything
            // other than an EditText is left alone.
            val currentFocus = view.findFocus()
            if (currentFocus is EditText) {
                val outRect = Rect()
                currentFocus.getGlobalVisibleRect(outRect)
                // A touch inside the field's visible rectangle keeps focus, so tapping within the
                // field does not dismiss the keyboard.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocus.clearFocus()
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    WindowVibrationHelper.setImmersiveMode(requireActivity().window)
                }
            }
        }
        // Returning false lets the root view's normal touch handling continue.
        return false
    }

    private fun observeData() {
        // Bound to the view lifecycle, so collection stops when the sheet's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { collectAiModel() }

        }
    }
    private fun toggleNegativePrompt() {
        // Called after every text edit and prompt pin click. With the pin on, the current prompt
        // object is saved as is; with it off, a copy carrying a fixed default negative prompt is
        // saved instead, whatever the field holds.
        if (viewModel.promptSettings.prompt.enabled) {
            viewModel.saveSettingProperty(viewModel.promptSettings.prompt)
        } else {
            viewModel.saveSettingProperty(
                viewModel.promptSettings.prompt
                    .copy(text = "ugly, deformed, noisy, blurry, distorted, grainy, bad hands, realistic, (no distorted fingers1.2), no ugly hands, no creepy hands, unnatural hands, blurry hands, extra limbs, disfigured, malformed limbs, extra legs, mutated hands, (fused fingers1.2), (too many fingers:1.2),(worst quality:1.2), (low quality:1.2), (normal quality:1.2), deformed fingers")
            )
        }
    }

    /**
     * Same rule for guidance: enabled saves the current value, disabled saves a copy with value
     * 10, so a disabled guidance dragged to 15 is stored as 10.
     */
    private fun toggleGuidance() {
        if (viewModel.promptSettings.guidance.enabled) {
            viewModel.saveSettingProperty(viewModel.promptSettings.guidance)
        } else {
            viewModel.saveSettingProperty(
                viewModel.promptSettings.guidance.copy(value = 10)
            )
        }
    }

    /**
     * Same rule for steps, with 30 as the value saved while the pin is off.
     */
    private fun toggleStep() {
        if (viewModel.promptSettings.steps.enabled) {
            viewModel.saveSettingProperty(viewModel.promptSettings.steps)
        } else {
            viewModel.saveSettingProperty(
                viewModel.promptSettings.steps.copy(value = 30)
            )
        }
    }

    /**
     * Fills every widget from viewModel.promptSettings; it runs once at startup and again after
     * reset.
     */
    private fun updateUi() {
        // setText fires the text watcher attached in setupListeners, which re-runs
        // toggleNegativePrompt and, when the field's tag is null, sends the text back through
        // updatePrompt.
        binding.edtNegativePrompt.setText(viewModel.promptSettings.prompt.text)
        // Re-applies the model highlight: true highlights the row matched through artTypeFor,
        // false the one matched through modelTypeFor.
        selectModel(viewModel.isDefaultSettingModel())
        binding.imgPinPrompt.setToggleIcon(viewModel.promptSettings.prompt.enabled)
        binding.imgPinGuidance.setToggleIcon(viewModel.promptSettings.guidance.enabled)
        binding.imgPinStep.setToggleIcon(viewModel.promptSettings.steps.enabled)
        // The step and guidance listeners do not check fromUser, so these assignments also send
        // the same values back through setStepsValue and setGuidanceValue.
        binding.seekBarStep.progress = viewModel.promptSettings.steps.value
        binding.seekBarGuidance.progress = viewModel.promptSettings.guidance.value
        // Thumbs are set here as well because a SeekBar does not call onProgressChanged when the
        // assigned progress equals the current one.
        binding.seekBarGuidance.thumb=createThumbDrawable(viewModel.promptSettings.guidance.value)
        binding.seekBarStep.thumb=createThumbDrawable(viewModel.promptSettings.steps.value)
        // Maps the seed onto the bar as seed / 100000 of max; with max 1000, seed 25000 gives 0.25
        // × 1000 = 250. The seed listener ignores non-user changes, so this does not overwrite the
        // stored seed.
        binding.seekBarSeed.progress =
            (viewModel.promptSettings.seed.value * 1.0f / 100000 * binding.seekBarSeed.max).toInt()
        // Shows the exact seed rather than the value recovered from the truncated bar position.
        binding.txtSeedValue.text = viewModel.promptSettings.seed.value.toString()

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.imgPinStep.setOnClickListener {
            onStepPinClicked(it)
        }
        binding.imgPinPrompt.setOnClickListener {
            onPromptPinClicked(it)
        }
        binding.imgPinGuidance.setOnClickListener {
            onGuidancePinClicked(it)
        }
        binding.btnInfoGuidance.setOnClickListener {
            showGuidanceInfo(it)
        }
        binding.btnInfoPrompt.setOnClickListener {
            showPromptInfo(it)
        }
        binding.btnInfoStep.setOnClickListener {
            showStepInfo(it)
        }
        binding.btnInfoSeed.setOnClickListener {
            showSeedInfo(it)
        }
        binding.rlAlleDor.setOnClickListener {
            selectAlleDorModel(it)
        }
        binding.rlRealistic.setOnClickListener {
            selectRealisticModel(it)
        }
        binding.seekBarSeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Inverse mapping, truncated to Int: progress 250 of max 1000 gives 25000, so
                    // reachable seeds are spaced 100000 / max apart.
                    val value = (progress * 1.0f / binding.seekBarSeed.max * 100000).toInt()
                    binding.txtSeedValue.text = value.toString()
                    viewModel.setSeedValue(value)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

        })
        binding.edtNegativePrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A non-null tag on the field skips both the length styling and the view-model
                // update.
                if (binding.edtNegativePrompt.tag == null && charSequence != null) {
                    // Past 800 characters, the text from index 800 to the end is colored red and
                    // rebound, and the cursor goes back to start + count, the end of the inserted
                    // text.
                    if (charSequence.length > 800) {
                        val characterCountString =
                            charSequence.colorSpan(Color.RED, 800, charSequence.length)
                        binding.edtNegativePrompt.bindSettingText(characterCountString)
                        binding.edtNegativePrompt.setSelection(start + count)
                    }
                    ignoreTextChange = false
                    viewModel.updatePrompt(charSequence.toString())
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Counts the trimmed text, so spaces at either end are not counted; the counter
                // turns red and bold above 800.
                val characterCount = editable?.trim()?.length ?: 0
                if (characterCount > 800) {
                    val characterCountString = characterCount.toString()
                    binding.txtNegativeCount.text = characterCountString
                        .colorSpan(Color.RED, 0, characterCountString.length)
                        .apply {
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                characterCountString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                } else {
                    binding.txtNegativeCount.text = characterCount.toString()
                }
                // Runs after every edit, so the saved prompt property is refreshed on each
                // keystroke.
                toggleNegativePrompt()

            }

        })
        // Lets the prompt field scroll on its own inside the bottom sheet.
        binding.edtNegativePrompt.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)

            // Only ACTION_UP hands interception back to the parent; returning false keeps the
            // EditText's own scrolling and cursor handling.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        binding.btnReset.setOnClickListener { onResetClicked(it) }

        binding.seekBarGuidance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Redraws the numbered thumb and pushes the value on every change, user-driven or
                // programmatic; saving waits for onStopTrackingTouch.
                seekBar?.thumb = createThumbDrawable(progress)
                viewModel.setGuidanceValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Saves once the drag ends, following the pin rule in toggleGuidance.
                toggleGuidance()
            }
        })

        binding.seekBarStep.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Same pattern as guidance: the thumb and value update live, and toggleStep saves
                // on release.
                seekBar?.thumb = createThumbDrawable(progress)
                viewModel.setStepsValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                toggleStep()
            }
        })
    }

    private fun onStepPinClicked(view: View) {
        // Flips the stored flag, redraws the icon from the new state, then saves the property
        // through toggleStep.
        viewModel.setStepsEnabled(!viewModel.promptSettings.steps.enabled)
        binding.imgPinStep.setToggleIcon(viewModel.promptSettings.steps.enabled)
        toggleStep()
    }

    private fun onPromptPinClicked(view: View) {
        viewModel.setPromptEnabled(!viewModel.promptSettings.prompt.enabled)
        binding.imgPinPrompt.setToggleIcon(viewModel.promptSettings.prompt.enabled)
        // The field text is pushed first so that, when the pin turns on, toggleNegativePrompt
        // saves what is typed.
        viewModel.updatePrompt(binding.edtNegativePrompt.text.toString())
        toggleNegativePrompt()
    }

    private fun onGuidancePinClicked(view: View) {
        viewModel.setGuidanceEnabled(!viewModel.promptSettings.guidance.enabled)
        binding.imgPinGuidance.setToggleIcon(viewModel.promptSettings.guidance.enabled)
        toggleGuidance()
    }

    private fun showGuidanceInfo(view: View) {
        binding.infoView.isVisible = true
        // Shows the shared info view anchored to the tapped button, with a key naming the topic;
        // the other three info handlers differ only in that key.
        binding.infoView.showInfoFor(view, "GUIDANCE_INFO")
    }

    private fun showPromptInfo(view: View) {
        binding.infoView.isVisible = true
        binding.infoView.showInfoFor(view, "PROMPT_INFO")
    }

    private fun showStepInfo(view: View) {
        binding.infoView.isVisible = true
        binding.infoView.showInfoFor(view, "STEP_INFO")
    }

    private fun showSeedInfo(view: View) {
        binding.infoView.isVisible = true
        binding.infoView.showInfoFor(view, "SEED_INFO")
    }

    private fun onResetClicked(view: View) {
        viewModel.resetToDefaults()
        // Redraws all widgets from the restored defaults, with the listener side effects noted in
        // updateUi.
        updateUi()
    }

    private fun selectAlleDorModel(view: View) {
        selectModel(true)
    }

    private fun selectRealisticModel(view: View) {
        selectModel(false)
    }

    private fun selectModel(isAlleDor: Boolean) {

        if (isAlleDor) {
            // Reads the current list snapshot; when no name matches, the view model is left
            // unchanged, but the highlight below still moves.
            viewModel.settingModelsFlow.value.firstOrNull {
                it.name.equals(
                    AIModelStyle.LOOKUP.artTypeFor(settingsStore.getSegmentTtom()).displayName,
                    ignoreCase = true
                )
            }?.let {
                viewModel.updateSettingModel(it)
            }
            // Exactly one row shows the selected background and tick; resource 0 clears the other
            // row's background.
            binding.rlAlleDor.setBackgroundResource(DrawableIds.bg_selected_model)
            binding.imgTickAlleDor.visibility = View.VISIBLE
            binding.rlRealistic.setBackgroundResource(0)
            binding.imgTickRealistic.visibility = View.GONE
        } else {
            viewModel.settingModelsFlow.value.firstOrNull {
                it.name.equals(
                    AIModelStyle.LOOKUP.modelTypeFor(settingsStore.getSegmentTtom()).displayName,
                    ignoreCase = true
                )
            }?.let {
                viewModel.updateSettingModel(it)
            }
            binding.rlRealistic.setBackgroundResource(DrawableIds.bg_selected_model)
            binding.imgTickRealistic.visibility = View.VISIBLE
            binding.rlAlleDor.setBackgroundResource(0)
            binding.imgTickAlleDor.visibility = View.GONE
        }
    }

    /**
     * Renders the thumb layout showing the number into a bitmap: measure with unspecified specs,
     * lay out, and draw into a square whose side is measuredHeight. A layout measuring 40 pixels
     * high gives a 40 × 40 bitmap.
     */
    fun createThumbDrawable(progress: Int): BitmapDrawable? {
        if (!::measureView.isInitialized) return null

        return with(measureView) {
            findViewById<TextView>(ResourceIds.txtThumbProgress).text = progress.toString()

            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val bitmap = Bitmap.createBitmap(measuredHeight, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            layout(0, 0, measuredHeight, measuredHeight)
            draw(canvas)

            // Uses the fragment's resources so the drawable is scaled for the display density.
            BitmapDrawable(this@AdvancedSettingsBottomSheet.resources, bitmap)
        }
    }

    companion object

}
