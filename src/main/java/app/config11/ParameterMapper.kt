/*
 * Maps a style item DTO to BeautyItemModel and turns its param string into a typed ParameterValue.
 */
package app.config11

import app.beauty.dto.BeautyStyleItemDto
import model.BeautyItemModel
import model.ParameterValue

fun BeautyStyleItemDto.toParameter(isSelected: Boolean): BeautyItemModel {
    // Order matters. "TRUE" or "false" in any case becomes a Boolean, and "12" becomes Int 12.
    // Anything else, including "1.5" or an out-of-range number, stays a String.
    val value = when {
        param.equals("true", ignoreCase = true) ||
                param.equals("false", ignoreCase = true) -> param.toBoolean()
        param.toIntOrNull() != null -> param.toInt()
        else -> param
    }

    return BeautyItemModel(
        name = name,
        iconUrl = thumbnail,
        selectedParam = toParameterValue(value),
        isSelected = isSelected,
    )
}

// 按值的类型转换为参数值，未知类型按空字符串处理
fun toParameterValue(value: Any?): ParameterValue = when (value) {
    is Int -> ParameterValue.IntValue(value)
    is Boolean -> ParameterValue.BoolValue(value)
    is String -> ParameterValue.StringValue(value)
    else -> ParameterValue.StringValue("")
}
