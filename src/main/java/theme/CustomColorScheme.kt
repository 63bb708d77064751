/*
 * Bundles a Material3 ColorScheme with the app's extra named colors, so composables read both from
 * one value.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme

/**
 * Being a data class, it gets equals and copy, so a variant scheme can be made by copying and
 * overriding single colors.
 */
data class CustomColorScheme(
    val material: ColorScheme,
    val textPrimary: Color,
    val textHighMediumEmp: Color,
    val textSecondary: Color,
    val textDisable: Color,
    val border: Color,
    val grey50: Color,
    val grey100: Color,
    val grey300: Color,
    val grey400: Color,
    val grey600: Color,
    val grey700: Color,
    val grey900: Color,
    val main: Color,
    val main2: Color,
    val profileLine: Color,
    val logoutTextColor: Color,
    val statusBarColor : Color,
    val new: Color,
    val backGroundReminder : Color,
    val unselectedBottomBar: Color,
    val reminderWaterColor: Color,
    val reminderLightingColor : Color,
    val reminderPrunColor : Color,
    val reminderRepotColor :Color,
    val btnShareStart : Color,
    val btnShareEnd : Color,
    val backgroundPopupServiceFail : Color
)
