/*
 * Shows style categories in a pager and sends a tapped style to either a tutorial or photo
 * picking. The view model's UI state is narrowed to its category list and pushed into the adapter
 * that the pager displays, which also updates the indicator and two alternate view groups. Taps
 * arrive through the adapter's listener, and the view model's lock check picks the destination.
 */
package com.elrino.beauty_full.common.fitting.ui.collection

import app.ui.adapter.CategoryAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui3.BaseBindingActivity
import collection.ui.VslCollectionViewModel
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity
import app.databinding.ActivityVslCollectionBinding
import app.feature.ViewModelInitializers
import app.fitting.FittingEditViewModel
import app.fitting.generation.GenerationViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import photoaction.PickPhotoAction
import app.pickphoto.PickPhotoArg
import app.core.LayoutIds
import style.model.StyleItem
import tutorial.FittingViewModel
import tutorial.TutorialArg

class VslCollectionActivity : BaseBindingActivity<ActivityVslCollectionBinding>() {

    companion object

    /**
     * The factory lambda picks an initializer by class, and because modelClass is fixed to
     * VslCollectionViewModel, the editorInitializer branch is the one used.
     */
    private val viewModel: VslCollectionViewModel by viewModels {
        val initializers = ViewModelInitializers
        val modelClass: Class<*> = VslCollectionViewModel::class.java
        // Picks the factory registered for the requested ViewModel class
        when (modelClass) {
            VslCollectionViewModel::class.java -> initializers.editorInitializer
            FittingViewModel::class.java -> initializers.galleryInitializer
            FittingEditViewModel::class.java -> initializers.resultInitializer
            GenerationViewModel::class.java -> initializers.fittingInitializer
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

    /**
     * This adapter is created on first access and shared by the click-listener setup and the
     * pager, so both use the same instance.
     */
    private val adapter: CategoryAdapter by lazy { CategoryAdapter() }

    override fun getLayoutRes(): Int = LayoutIds.activityVslCollection

    override fun onReady() {
        super.onReady()
        binding.btnBack.setOnClickListener(::handleBackClick)

        adapter.setOnCategoryClickListener(::onItemClicked)
    }

    override fun onSetup() {
        super.onSetup()
        // Collection runs while the lifecycle is at least CREATED. Null category lists are
        // dropped, and a list equal to the previous one is not resubmitted, so the adapter and
        // indicator refresh only when a new list arrives.
        viewModel
            .uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map { it.styleCategories }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { categories ->
                adapter.submitCategories(categories)
                // Bind the indicator to the ViewPager
                binding.indicator.setViewPager(binding.viewPager)
                // A non-empty list shows groupHasConnect and hides groupNoConnect, while an empty
                // list with zero categories does the reverse.
                binding.groupHasConnect.isVisible = categories.isNotEmpty()
                binding.groupNoConnect.isVisible = categories.isEmpty()
            }
            .launchIn(lifecycleScope)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.viewPager.adapter = adapter
    }

    private fun handleBackClick(v: View) {
        finish()
    }

    private fun onItemClicked(item: StyleItem) {
        // While fitting is locked, the tapped style's id goes to the tutorial screen, and the
        // early return stops photo picking from also starting.
        if (viewModel.isFittingLocked()) {
            // start fitting tutorial
            VslUploadTutorialActivity.launch(this, TutorialArg(styleId = item.itemId))
            return
        }

        VslPickPhotoActivity.start(this, PickPhotoArg(PickPhotoAction.Success(item.itemId)))
    }
}
