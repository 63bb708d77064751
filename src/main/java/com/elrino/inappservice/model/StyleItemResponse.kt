/*
 * Gson model of one style: ids, prompt, thumbnails, domain, config and metadata, plus local isNone
 * and selected flags that are not mapped to JSON keys. The helpers turn nullable fields into plain
 * booleans for callers.
 */
package com.elrino.inappservice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import style.StyleConfig
import style.StyleDomain
import style.StyleMetadata

@Keep
open class StyleItemResponse {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("subscriptionType")
    var subscriptionType: String? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("positivePrompt")
    var positivePrompt: String? = null

    @SerializedName("thumbnailApp")
    var thumbnailApp: List<Any>? = null

    @SerializedName("thumbnail")
    var thumbnails: Map<String, String>? = null

    @SerializedName("domain")
    val domain: StyleDomain? = null

    @SerializedName("config")
    var config: StyleConfig? = null

    @SerializedName("metadata")
    var metadata: List<StyleMetadata>? = null

    var isNone: Boolean? = false
    /**
     * Copied from isNone only once, at construction, so it starts false; later changes to isNone
     * do not update it.
     */
    var selected: Boolean? = isNone

    fun isSelected(): Boolean {
        return selected ?: false
    }

    fun setSelected(value: Boolean) {
        selected = value
    }

    fun isNoneStyle(): Boolean {
        return isNone == true
    }

    fun isPremiumStyle(): Boolean {
        // Only the exact lowercase value "premium" counts, and null is not premium.
        return subscriptionType == "premium"
    }

    fun hasDataValid(): Boolean {
        // Needs id, name, key, domain and the domain's value all non-null.
        if (id != null && name != null && domain?.value != null && key != null) return true
        return false
    }

    /**
     * True if any metadata entry is named "Secret style" in any letter case; false when metadata
     * is null or empty.
     */
    fun isisSecretStyle() = metadata?.any {
        it.name.equals("Secret style", ignoreCase = true)
    } ?: false
}
