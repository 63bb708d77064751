/*
 * Holds the screen's state as one Parcelable value; every field has a default, so a bare instance
 * is idle, with empty image paths, zero failures, the "None" style and the banner allowed.
 */
package com.elrino.beautify_template.internal.ui.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.style.model.UiStyleModel
import com.elrino.beautify_template.internal.ui.activity.ViewState as GenerateState

@Parcelize
data class BeautifyTemplateUiState(
    val processState: GenerateState = GenerateState.IdleState,
    val imageOrigin: String = "",
    val imageAfterGen: String = "",
    val numGenFail: Int = 0,
    val currentStyleModel: UiStyleModel = UiStyleModel("", "None", "", ""),
    val styleItems: List<UiStyleModel> = listOf(),
    val isCanShowBanner: Boolean = true,
    val isReportClicked: Boolean = false,
) : Parcelable
