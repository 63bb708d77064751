/*
 * Bundles the navigation, logging and click callbacks a screen invokes as function-typed fields,
 * each defaulting to a private no-op, so callers supply only the ones they need; navigation
 * callbacks receive the Activity through a WeakReference.
 */
package app.ui

import android.app.Activity
import java.lang.ref.WeakReference

data class VslActionConfigModel(
    val actionNextAfterGen: (
        activityReference: WeakReference<Activity>,
        fromDest: String,
        toDest: String,
        managerProductSelection: String,
        tabName: String,
        tabId: String,
    ) -> Unit = ::noopActionNextAfterGen,
    val logGenerateResult: (String, String, String, String, String, Long) -> Unit = ::noopLogGenerateResult,
    val onExploreMore: (activityReference: WeakReference<Activity>, toDest: String, tabName: String, tabId: String) -> Unit = ::noopOnExploreMore,
    val backNavigationClick: (activityReference: WeakReference<Activity>, path: String, tabName: String) -> Unit = ::noopBackNavigationClick,
    val onBackClick: () -> Unit = ::noopOnBackClick,
    val onGenClothesClick: (tabName:String, modelDescription:String, target: String) -> Unit = ::noopOnGenClothesClick
)

/**
 * Default for actionNextAfterGen; its signature must match the field's six-parameter type exactly
 * for the function reference to compile.
 */
private fun noopActionNextAfterGen(
    activityReference: WeakReference<Activity>,
    fromDest: String,
    toDest: String,
    managerProductSelection: String,
    tabName: String,
    tabId: String,
) {
    // no operation
}

/**
 * These parameter names label logGenerateResult's unnamed positional arguments: event, from, step,
 * tab name and status strings, then the Long model id.
 */
private fun noopLogGenerateResult(
    eventType: String,
    fromType: String,
    stepType: String,
    tabNameType: String,
    statusType: String,
    modelId: Long,
) {
    // no operation
}

private fun noopOnExploreMore(
    activityReference: WeakReference<Activity>,
    toDest: String,
    tabName: String,
    tabId: String,
) {
    // no operation
}

private fun noopBackNavigationClick(
    activityReference: WeakReference<Activity>,
    path: String,
    tabName: String,
) {
    // no operation
}

private fun noopOnBackClick() {
    // no operation
}

private fun noopOnGenClothesClick(tabName: String, modelDescription: String, target: String) {
    // no operation
}
