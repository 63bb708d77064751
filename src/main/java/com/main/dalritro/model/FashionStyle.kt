package com.main.dalritro.model

/**
 * A style of the AI fashion catalogue, filled field by field from the style manager's answer.
 */
class FashionStyle {
    var id: String = ""
    var name: String = ""
    var categoryId: String = ""
    var subscriptionType: String = "free"
    var thumbnails: Map<String, String> = emptyMap()
    var gender: String? = null
    var description: String? = null
}
