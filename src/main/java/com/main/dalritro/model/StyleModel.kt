package com.main.dalritro.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One AI style as the screens use it: the style manager's id and name, the category it is listed under, its
 * thumbnails by key, its subscription type ("free" or "premium"), the prompt it adds, and the flags of the secret
 * style and of the "none" entry. Parcelable, so it travels in arguments and intents.
 */
@Parcelize
data class StyleModel(
    var id: String? = null,
    var name: String = "",
    var category: String = "",
    var thumbnails: Map<String, String> = emptyMap(),
    var type: String = "free",
    var positivePrompt: String? = null,
    var isSecretStyle: Boolean = false,
    var key: String? = null,
    var isNone: Boolean = false,
    var cmsStyleName: String = "",
) : Parcelable {
    val isPremiumStyle: Boolean
        get() = type == "premium"
}
