/*
 * Shows a status layout while generation runs, then moves on to the edit-fittings screen. The
 * generation argument comes in through the "GENERATION_ARG" extra that start puts on the intent.
 * onReady passes that argument to the ViewModel, and onInitData collects generationCompleteFlow on
 * lifecycleScope. Each time it emits, the screen opens VslEditFittingsActivity with the state's
 * inputPath and closes itself. Creating the activity starts the "generate" and "generate_result"
 * timers.
 */
package com.elrino.beauty_full.common.fitting.ui.generation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics5.EventTimer
import app.ui3.BaseBindingActivity
import collection.ui.VslCollectionViewModel
import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import app.databinding.LottieStatusBinding
import app.fitting.EditFittingArg
import app.fitting.FittingEditViewModel
import app.feature.ViewModelInitializers
import app.fitting.generation.GenerationArg
import app.fitting.generation.GenerationViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.log.AppLogger
import app.core.LayoutIds
import tutorial.FittingViewModel

class VslGenerationActivity: BaseBindingActivity<LottieStatusBinding>() {
    companion object {
        fun start(context: Context, arg: GenerationArg) {
            val intent = Intent(context, VslGenerationActivity::class.java).apply {
                putExtras(Bundle().apply { putParcelable("GENERATION_ARG", arg) })
            }
            context.startActivity(intent)
        }
    }

    // Picks the factory that matches the requested ViewModel class
    private val viewModel: GenerationViewModel by viewModels {
        // The when subject is always GenerationViewModel::class.java, so only the
        // GenerationViewModel branch is taken and fittingInitializer is the factory that builds
        // this ViewModel.
        when (GenerationViewModel::class.java) {
            VslCollectionViewModel::class.java -> ViewModelInitializers.editorInitializer
            FittingViewModel::class.java -> ViewModelInitializers.galleryInitializer
            GenerationViewModel::class.java -> ViewModelInitializers.fittingInitializer
            FittingEditViewModel::class.java -> ViewModelInitializers.resultInitializer
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + GenerationViewModel::class.java.name)
        }
    }

    override fun getLayoutRes(): Int = LayoutIds.activityGeneration

    override fun onReady() {
        super.onReady()
        // The extras hold the GenerationArg Parcelable under "GENERATION_ARG" when the screen is
        // opened through start.
        viewModel.loadArguments(intent.extras)
    }

    override fun onInitData() {
        super.onInitData()
        // The collection is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        viewModel.generationCompleteFlow.onEach {
            // The output path is only logged here; the next screen receives the input path, not
            // the output path.
            AppLogger.logDebug(null, "VslFitting finish generate and save to ${viewModel.uiState.value.outputPath}")
            VslEditFittingsActivity.start(
                this,
                EditFittingArg(viewModel.uiState.value.inputPath ?: "")
            )
            // Finishing removes this status screen from the back stack, so leaving the edit screen
            // does not return to it.
            finish()
        }.launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both timers are marked on the shared EventTimer instance at creation, so time measured
        // from them includes the whole generation.
        EventTimer.getOrCreate().markStart("generate")
        EventTimer.getOrCreate().markStart("generate_result")
    }
}
