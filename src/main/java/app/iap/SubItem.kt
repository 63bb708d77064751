/*
 * One subscription option: name resource id, SubType, price texts, selection flag, weekly price
 * and discount.
 */
package app.iap

data class SubItem(
    val nameStrId: Int,
    val subType: SubType,
    val discountPrice: String,
    val originalPrice: String,
    val isSelected: Boolean = false,
    val pricePerWeek: String = "",
    val saleOffPercent: Int = 0
)
