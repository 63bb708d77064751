/*
 * Applies each emitted list of style categories to the result screen. It fills the category and
 * style adapters and seeds the view model's selected and initial style from PhotoManager. It then
 * restores or resets the category selection, highlights and centres the selected style, and
 * finally reports the chosen style model to the activity. Selection indices come from the view
 * model, where a value below 0 means nothing is selected.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import ui.adapter.CenterSmoothScroller
import com.main.dalritro.model.StyleCategory
import app.editor.state.PhotoManager

/**
 * Style category collector
 */
class StyleCategoryCollector(
    private val activity: UsResultActivity
) {

    suspend operator fun invoke(categories: List<StyleCategory>) {
        if (categories.isNotEmpty()) {
            activity.getCategoryAdapter()?.setCategories(categories)
            // The style list starts with the first category's styles, so the category adapter must
            // be non-null and non-empty after setCategories.
            activity.getStyleAdapter()?.setStyles(
                activity.getCategoryAdapter()!!.getCategories().first().styles
            )

            // Both the selected and the initial style are overwritten only when PhotoManager holds
            // a style model.
            PhotoManager.instance.getStyleModel()?.also {
                activity.getViewModel().setSelectedStyle(it)
                activity.getViewModel().setInitialStyle(it)
            }

            val currentSelectedCategory = activity.getViewModel().getSelectedCategoryIndex()
            // A category index of 0 or more restores the saved selection; any value below 0 clears
            // it through resetStyleSelection.
            if (currentSelectedCategory > -1) {
                activity.getCategoryAdapter()?.selectCategory(
                    activity.getViewModel().getSelectedCategoryIndex(),
                    activity.getViewModel().getSelectedStyleIndex()
                )
                activity.getBinding().layoutStyle.styleList.t1(
                    activity.getViewModel().getSelectedStyleIndex()
                )

                if (activity.getCategoryAdapter() != null) {
                    activity.updateStyleSelection(
                        activity.getCategoryAdapter()!!.getSelectedStyles(),
                        activity.getCategoryAdapter()!!.getSelectedStyleIndex()
                    )
                }
                activity.getCategoryAdapter()
                    ?.also {
                        // The saved index is used directly on the adapter's category list, so it
                        // must be below that list's size.
                        PhotoManager.instance
                            .setCategory(it.getCategories()[activity.getViewModel().getSelectedCategoryIndex()])
                    }
            } else {
                activity.resetStyleSelection()
            }

            // This style check is independent of the category branch above.
            if (activity.getViewModel().getSelectedStyleIndex() > -1) {
                activity.getCategoryAdapter()?.setSelectedPosition(
                    activity.getViewModel().getSelectedStyleIndex()
                )
                activity.getStyleAdapter()?.setSelectedIndex(
                    activity.getViewModel().getSelectedStyleIndex()
                )
                // The scroller is aimed at the selected style index; with no layout manager,
                // nothing scrolls.
                val smoothScroller = CenterSmoothScroller(
                    activity.getBinding().layoutStyle.rvStyle.context
                )
                smoothScroller.targetPosition = activity.getViewModel().getSelectedStyleIndex()
                activity.getBinding().layoutStyle.rvStyle.layoutManager?.startSmoothScroll(smoothScroller)
                // This reports the style adapter's selection, which is null when there is no style
                // adapter.
                activity.onStyleModelUpdated(
                    activity.getStyleAdapter()?.getSelectedStyle()
                )
            } else {
                // With no selected style index, the view model's current style is reported
                // instead.
                activity.onStyleModelUpdated(activity.getViewModel().getCurrentStyle())
            }
        }
    }
}
