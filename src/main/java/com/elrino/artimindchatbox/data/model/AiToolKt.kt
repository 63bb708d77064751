/*
 * Defines the integer codes that tag each AI tool and builds a fixed tool list, picking one of two
 * variants by region. Each AiTool carries one of these codes in its type field. The position in
 * the list, not the code value, sets the order of entries.
 */
@file:JvmName("AiToolKt")

package com.elrino.artimindchatbox.data.model

import com.elrino.artimindchatbox.utils.AppPreferences
import app.resources2.DrawableIds
import app.resources2.ResourceIds2

/**
 * The codes are distinct and run from 1 to 6, and each AiTool in the lists below uses one of them
 * as its type.
 */
const val TYPE_PHOTO_EXPAND = 1
const val TYPE_AI_AVATAR = 2
const val TYPE_GENERATIVE_FILL = 3
const val TYPE_AI_ANIMATION = 4
const val TYPE_AI_ENHANCE = 5
const val TYPE_REMOVE_OBJ = 6

/**
 * The region check runs once, when this top-level value is first initialised on class load, so a
 * later region change does not alter the list. The US variant has six tools and adds AI avatar as
 * the fourth entry. The other variant has five tools and no avatar entry. In both, photo expand is
 * the only hot tool, and generative fill and AI animation are marked coming soon. Flags left out
 * fall back to false.
 */
val listAiTool: List<AiTool> = if (AppPreferences.getInstance().isRegionUs()) listOf(
    AiTool(
        iconRes = DrawableIds.icPhotoExpand,
        nameRes = ResourceIds2.photoExpand,
        type = TYPE_PHOTO_EXPAND,
        isComingSoon = false,
        isHot = true
    ),
    AiTool(
        iconRes = DrawableIds.icAiEnhance,
        nameRes = ResourceIds2.aiEnhance,
        type = TYPE_AI_ENHANCE,
        isComingSoon = false,
        isHot = false
    ),
    AiTool(
        iconRes = DrawableIds.icRemoveObject,
        nameRes = ResourceIds2.removeObject,
        type = TYPE_REMOVE_OBJ,
        isComingSoon = false,
        isHot = false
    ),
    AiTool(
        iconRes = DrawableIds.icAiAvatar,
        nameRes = ResourceIds2.aiAvatar,
        type = TYPE_AI_AVATAR,
        isComingSoon = false,
        isHot = false
    ),
    AiTool(
        iconRes = DrawableIds.icGenerativeFill,
        nameRes = ResourceIds2.generativeFill,
        type = TYPE_GENERATIVE_FILL,
        isComingSoon = true,
        isHot = false
    ),
    AiTool(
        iconRes = DrawableIds.icAiAnimation,
        nameRes = ResourceIds2.aiAnimation,
        type = TYPE_AI_ANIMATION,
        isComingSoon = true,
        isHot = false
    ),
) else listOf(
    AiTool(
        iconRes = DrawableIds.icPhotoExpand,
        nameRes = ResourceIds2.photoExpand,
        type = TYPE_PHOTO_EXPAND,
        isComingSoon = false,
        isHot = true
    ),
    AiTool(
        iconRes = DrawableIds.icAiEnhance,
        nameRes = ResourceIds2.aiEnhance,
        type = TYPE_AI_ENHANCE,
        isComingSoon = false
    ),
    AiTool(
        iconRes = DrawableIds.icRemoveObject,
        nameRes = ResourceIds2.removeObject,
        type = TYPE_REMOVE_OBJ,
        isComingSoon = false,
        isHot = false
    ),
    AiTool(
        iconRes = DrawableIds.icGenerativeFill,
        nameRes = ResourceIds2.generativeFill,
        type = TYPE_GENERATIVE_FILL,
        isComingSoon = true
    ),
    AiTool(
        iconRes = DrawableIds.icAiAnimation,
        nameRes = ResourceIds2.aiAnimation,
        type = TYPE_AI_ANIMATION,
        isComingSoon = true
    ),
)
