/*
 * Maps each of two genders to a string id and to its name and icon resources.
 */
package com.elrino.artimindchatbox.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.DrawableIds
import app.resources2.ResourceIds2

/**
 * Each genderId is a distinct lowercase word.
 */
enum class Gender(val genderId: String, @StringRes val nameRes: Int, @DrawableRes val iconRes: Int) {
    FEMALE(
        "female", ResourceIds2.female,
        DrawableIds.icFemale
    ),
    MALE(
        "male",
        ResourceIds2.male,
        DrawableIds.icMale,
    )
}
