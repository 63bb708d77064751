/*
 * Lists three avatar modes, each with an id, an enabled flag, and title, description and thumbnail
 * resources.
 */
package com.elrino.artimindchatbox.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.DrawableIds
import app.resources2.ResourceIds2

enum class AvatarType(
    val id: Int, val isEnable: Boolean, @StringRes val title: Int,
    @StringRes val content: Int,
    @DrawableRes val thumb: Int
) {
    /**
     * Only SINGLE is enabled, while SEPARATE and DUO pass false. The ids run 0, 1 and 2 in
     * declaration order.
     */
    SINGLE(
        0,
        true,
        ResourceIds2.avatarSingleTitle,
        ResourceIds2.avatarSingleContent,
        DrawableIds.imgAvatarSingle
    ),  SEPARATE(
        1,
        false,
        ResourceIds2.avatarSeparateTitle,
        ResourceIds2.avatarSeparateContent,
        DrawableIds.imgAvatarSeparate
    ), DUO(
        2,
        false,
        ResourceIds2.avatarDuoTitle,
        ResourceIds2.avatarDuoContent,
        DrawableIds.imgAvatarDuo
    )
}
