/*
 * Gson maps the paywall design system's JSON onto these holders, one class per group, with each
 * Kotlin field bound to its JSON key by @SerializedName, so renaming a field is safe but changing
 * a key string breaks parsing. Every field is nullable and defaults to null, so an absent key
 * leaves null.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// The groups of the paywall design system: each config key ("background_color1", "primary",
// "text_primary_light", ...) names one of these colours.

@Keep
data class BackgroundOverlay(
    @SerializedName("background_overlay1")
    val backgroundOl1: String? = null
)

/**
 * Holds one value, read from "background_color1".
 */
@Keep
data class BackgroundColor(
    @SerializedName("background_color1")
    val bgColor1: String? = null
)

@Keep
data class TextFont(
    @SerializedName("text_font1")
    val textFont1: String? = null
)

/**
 * Each of the three text roles comes as a light and a dark variant, six keys in all.
 */
@Keep
data class TextColor(
    @SerializedName("text_primary_light")
    val textPrimaryLightColor: String? = null,
    @SerializedName("text_secondary_light")
    val textSecondaryLightColor: String? = null,
    @SerializedName("text_disable_light")
    val textDisableLightColor: String? = null,
    @SerializedName("text_primary_dark")
    val textPrimaryDarkColor: String? = null,
    @SerializedName("text_secondary_dark")
    val textSecondaryDarkColor: String? = null,
    @SerializedName("text_disable_dark")
    val textDisableDarkColor: String? = null
)

/**
 * The key "gradiant" is spelled as the JSON spells it, and the Kotlin field keeps that spelling.
 */
@Keep
data class ObjectColor(
    @SerializedName("primary")
    val primaryColor: String? = null,
    @SerializedName("secondary")
    val secondaryColor: String? = null,
    @SerializedName("gradiant")
    val gradiant: Gradiant? = null,
    @SerializedName("new_gradiant")
    val newGradiant: NewGradiant? = null
)

/**
 * Gradiant and NewGradiant read the same "start_color" and "end_color" keys but sit under
 * different parent keys in ObjectColor.
 */
@Keep
data class Gradiant(
    @SerializedName("start_color")
    val graStartColor: String? = null,
    @SerializedName("end_color")
    val graEndColor: String? = null
)

@Keep
data class NewGradiant(
    @SerializedName("start_color")
    val newGraStartColor: String? = null,
    @SerializedName("end_color")
    val newGraEndColor: String? = null
)
