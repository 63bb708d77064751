/*
 * Collects the view model's style categories after passing them through j_2.q, handing every
 * emission to one shared StyleCategoryCollector. The call suspends for as long as that flow keeps
 * emitting.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import fg0.j_2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Collects the style categories of the view model
 */
class StyleFlowLauncher(
    private val activity: UsResultActivity
) {

    suspend operator fun invoke() {
        val collector = StyleCategoryCollector(activity)
        j_2.q(activity.getViewModel().getStyleCategories())
            .onEach { categories ->
                collector.invoke(categories)
            }.collect()
    }
}
