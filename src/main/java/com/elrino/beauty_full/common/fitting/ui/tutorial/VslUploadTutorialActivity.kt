/*
 * Shows a tutorial screen that lists suggested photos and, when tapped, opens the photo picker for
 * the style passed in through launch. launch packs a TutorialArg into the intent under
 * "TUTORIAL_ARG". onCreate starts styleIdJob, which reads that arg back, and the root-layout tap
 * waits for it before deciding whether to open VslPickPhotoActivity. Both the back icon and the
 * root tap call dismissFitting on the FittingViewModel before finishing.
 */
package com.elrino.beauty_full.common.fitting.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import photoaction.PickPhotoAction
import collection.ui.VslCollectionViewModel
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import app.core.LayoutIds
import app.databinding.ListLayoutBinding
import app.fitting.FittingEditViewModel
import app.feature.ViewModelInitializers
import app.fitting.generation.GenerationViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.list.ItemAdapter
import app.pickphoto.PickPhotoArg
import app.suggest.SuggestedPhotos
import tutorial.FittingViewModel
import tutorial.TutorialArg
import app.ui3.BaseBindingActivity

class VslUploadTutorialActivity : BaseBindingActivity<ListLayoutBinding>() {

    // Picks the factory that matches the requested ViewModel type
    private val viewModel: FittingViewModel by viewModels {
        val initializers = ViewModelInitializers
        // modelClass is fixed to FittingViewModel, so the when resolves to galleryInitializer.
        val modelClass: Class<*> = FittingViewModel::class.java
        when (modelClass) {
            FittingEditViewModel::class.java -> initializers.resultInitializer
            FittingViewModel::class.java -> initializers.galleryInitializer
            GenerationViewModel::class.java -> initializers.fittingInitializer
            VslCollectionViewModel::class.java -> initializers.editorInitializer
            else -> throw IllegalArgumentException(
                "Unknown ViewModel class: " + FittingViewModel::class.java.name
            )
        }
    }

    private val styleIdJob by lazy {
        // The deferred is created on first access and runs in lifecycleScope, so it is cancelled
        // with the activity. It yields null when the intent has no extras or no TutorialArg under
        // the key written by launch.
        lifecycleScope.async {
            intent.extras?.getParcelable<TutorialArg>("TUTORIAL_ARG")?.styleId
        }
    }

    override fun getLayoutRes(): Int = LayoutIds.vsl_fitting_upload_tutorial_activity

    override fun onReady() {
        super.onReady()
        binding.itemList.adapter = ItemAdapter().apply {
            setItems(SuggestedPhotos.suggestedPhotos)
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.leftIcon.setOnClickListener {
            viewModel.dismissFitting()
            finish()
        }
        binding.rootLayout.setOnClickListener {
            lifecycleScope.launch {
                viewModel.dismissFitting()
                // Suspends until the arg has been read. The picker opens only for a non-null
                // styleId, but the tutorial finishes either way.
                val styleId = styleIdJob.await()
                if (styleId != null) {
                    VslPickPhotoActivity.start(
                        this@VslUploadTutorialActivity, PickPhotoArg(
                            PickPhotoAction.Success(styleId)
                        )
                    )
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the lazy property here creates the deferred early, so the read is already under
        // way before the user can tap. Calling start() on a deferred that has already started has
        // no further effect.
        styleIdJob.start()
    }

    companion object {

        fun launch(context: Context, arg: TutorialArg) {
            Intent(context, VslUploadTutorialActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable("TUTORIAL_ARG", arg)
                })
            }.also {
                context.startActivity(it)
            }
        }
    }
}
