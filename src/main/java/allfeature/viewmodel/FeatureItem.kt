/*
 * Pairs an EditFeature with icon and title resource ids for one selectable entry.
 */
package allfeature.viewmodel

import app.ai2.EditFeature

data class FeatureItem(
    val categoryBeauty: EditFeature,
    val iconRes: Int,
    val title: Int
)
