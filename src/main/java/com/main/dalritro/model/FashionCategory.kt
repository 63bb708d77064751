package com.main.dalritro.model

/**
 * A category of the AI fashion catalogue with its styles by gender, filled field by field from the
 * style manager's answer.
 */
class FashionCategory {
    var id: String = ""
    var name: String = ""
    var isBannerCategory: Boolean = false
    val maleStyles: ArrayList<FashionStyle> = ArrayList()
    val femaleStyles: ArrayList<FashionStyle> = ArrayList()
}
