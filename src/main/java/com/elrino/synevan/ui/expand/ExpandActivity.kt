/*
 * Lets the user frame a loaded image inside a chosen aspect ratio, edit a text prompt and request
 * a generated photo. ExpandViewModel holds the launch data, the selected ratio and the source
 * bitmap, and publishes the bitmap through LiveData that the expand view draws. onSetupViews hands
 * the activity to the view model and fills the ratio list. onPostInit then wires back handling,
 * the bitmap observer and the prompt and generate buttons. Generating sends the view's four scale
 * values and the prompt to the view model, then either opens SyneVanResultActivity2 with those
 * inputs or briefly shows a failure message.
 */
package com.elrino.synevan.ui.expand

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import adapter.RatioAdapter
import app.base2.BaseBindingActivity
import com.elrino.synevan.R
import databinding.ExpandBinding
import dialog.PromptDialog2
import dialog.RewardSheetFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ratio.AspectRatio
import synevan.result.SyneVanResultActivity2
import model.ScaleValue
import java.io.File

class ExpandActivity(override val layoutId: Int = R.layout.activity_expand) : BaseBindingActivity<ExpandBinding>() {

    private val viewModel: ExpandViewModel by viewModels { ExpandViewModel.factory }

    override fun onSetupViews() {
        super.onSetupViews()
        viewModel.getExtra(this)

        setLoadingThumb(true)

        val ratioView = binding.layoutBottom.rvRatio
        val ratioAdapter = RatioAdapter()
        // Preselects the first option so a ratio exists before any tap; first() throws if
        // getRatioOptions() is empty.
        viewModel.selectRatio(viewModel.getRatioOptions().first())
        ratioAdapter.setData(viewModel.getRatioOptions())
        ratioAdapter.setOnRatioSelected {
            onRatioSelected(it)
        }
        ratioView.adapter = ratioAdapter
    }

    override fun onPostInit() {
        super.onPostInit()
        // Both system back and btnBack, which goes through the dispatcher, end here and simply
        // close the screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.btnBack.setOnClickListener {
            onBackButtonClick(it)
        }

        observeOriginBitmap()

        binding.layoutBottom.tvPrompt.setOnClickListener {
            onPromptClick(it)
        }

        binding.layoutBottom.btnGenerate.setOnClickListener {
            onGenerateClick(it)
        }
    }

    private fun onRatioSelected(ratio: AspectRatio) {
        viewModel.selectRatio(ratio)
        binding.expandView.setRatio(ratio.ratioValue)
    }

    private fun observeOriginBitmap() {
        // Null values are skipped, so the last bitmap given to expandView stays shown.
        viewModel.bitmapLiveData.observe(this) {
            it?.let {
                binding.expandView.setOriginBitmap(it)
            }
        }
    }

    /**
     * Shows the progress sheet before starting the job, and each of the two callbacks dismisses
     * it. The scale values and the prompt are read once, at click time.
     */
    private fun onGenerateClick(it: View) {
        val dialog = RewardSheetFragment()
        dialog.show(
            supportFragmentManager,
            "DialogGeneratingPhoto"
        )
        viewModel.generatePhoto(
            this,
            ScaleValue(
                binding.expandView.leftScale,
                binding.expandView.rightScale,
                binding.expandView.topScale,
                binding.expandView.bottomScale
            ),
            binding.layoutBottom.tvPrompt.text.toString(),
            {
                onRegenerateSuccess(dialog, it)
            }, {
                onRegenerateFailed(dialog)
            }
        )
    }

    /**
     * Starts the result screen first, then closes the generating sheet.
     */
    private fun onRegenerateSuccess(dialog: RewardSheetFragment, file: File) {
        openPhotoEditor(file.absolutePath)
        dialog.dismiss()
    }

    private fun onRegenerateFailed(dialog: RewardSheetFragment) {
        binding.tvGenerateFailed.visibility = View.VISIBLE
        // Hide the failure message again after two seconds
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine if the activity is destroyed, so the delayed
            // hide never touches a dead binding.
            delay(2_000)
            binding.tvGenerateFailed.visibility = View.GONE
        }
        dialog.dismiss()
    }

    private fun openPhotoEditor(path: String) {
        startActivity(
            Intent(
                this,
                SyneVanResultActivity2::class.java,
            ).apply {
                // Width and height are null when no ratio is selected. bundleOf accepts nulls, but
                // it needs ScaleValue to be Parcelable or Serializable and throws otherwise.
                putExtras(
                    bundleOf(
                        "ratioWidth" to viewModel.selectedRatio?.size?.width,
                        "ratioHeight" to viewModel.selectedRatio?.size?.height,
                        "ARG_PHOTO_PATH" to path,
                        "ARG_ORIGIN_PATH" to viewModel.imagePath,
                        "ARG_PHOTO_PROMPT" to binding.layoutBottom.tvPrompt.text.toString(),
                        "ARG_SCALE_VALUE" to ScaleValue(
                            binding.expandView.leftScale,
                            binding.expandView.rightScale,
                            binding.expandView.topScale,
                            binding.expandView.bottomScale
                        ),
                    )
                )
            }
        )
    }

    private fun onBackButtonClick(it: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onPromptClick(it: View) {
        // Opens prefilled with the current prompt. An applied prompt replaces tvPrompt's text,
        // which both generation and the result screen read.
        PromptDialog2(this@ExpandActivity)
            .apply {
                setPrompt(binding.layoutBottom.tvPrompt.text.toString())
                setOnPromptApplied {
                    applyPrompt(it)
                }
            }
            .show()
    }

    private fun applyPrompt(prompt: String) {
        binding.layoutBottom.tvPrompt.setText(prompt)
    }
}
