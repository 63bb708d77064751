/*
 * Starts one child coroutine for each flow the text-to-image fragment observes. The collectors run
 * side by side and are cancelled together with the enclosing scope. Their results go into the
 * fragment's binding, its category adapter and the generate button.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import android.view.View
import app.billing.PremiumGate
import com.main.dalritro.model.StyleCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Body of the coroutine started by setUpKeywordTag. Contains all flow
 * collector launch blocks.
 */
internal suspend fun CoroutineScope.collectorLaunchScope(fragment: TextToImageFragment) {
    launch { fragment.keywordTagsFlowCollector() }

    launch { fragment.inspirationFlowCollector() }

    launch { fragment.textPromptFlowCollector() }

    launch {
        // collectLatest drops the handling of an older styles list as soon as a newer one arrives.
        fragment.textToImageViewModel.inspirationStylesFlow.collectLatest(fragment.styleModelListCollector())
    }

    // Style categories collection
    launch {
        fragment.textToImageViewModel.styleCategoriesFlow.collectLatest { categories ->
            val subLayout = fragment.binding.layoutItemsSub
            // The sub-layout shows only for non-premium users with at least one category. An empty
            // list just hides it and returns before the adapter is touched.
            subLayout.visibility =
                if (!PremiumGate.getInstance().isPremium() && categories.isNotEmpty()) View.VISIBLE else View.GONE
            if (categories.isEmpty()) return@collectLatest
            fragment.resetLayoutState()
            fragment.categoryAdapter?.setItems(categories)

            // Without an adapter no category is selected
            val selectedCategory = fragment.categoryAdapter?.selectedPosition?.let { selectedPosition ->
                fragment.categoryAdapter?.getItem(selectedPosition) as StyleCategory?
            }
            // The selection is sent even when it is null, so the view model's selection follows
            // the adapter's after every new list.
            fragment.textToImageViewModel.setSelectedStyleCategory(selectedCategory)
        }
    }

    launch {
        fragment.textToImageViewModel.canGenerate.collectLatest { canGenerate ->
            fragment.updateGenerateButtonState(canGenerate)
            fragment.binding.promptLengthView.setPromptLength(fragment.textToImageViewModel.promptLength)
        }
    }
}
