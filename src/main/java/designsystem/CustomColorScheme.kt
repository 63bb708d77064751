/*
 * Bundles a Material 3 ColorScheme with the app-specific color roles that screens read, such as
 * text emphasis levels, grey steps and reminder colors, so one value describes a whole theme.
 */
package designsystem

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * No field has a default, so any new field must be set in every scheme built from this class.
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
    val statusBarColor: Color,
    val new: Color,
    val backGroundReminder: Color,
    val unselectedBottomBar: Color,
    val reminderWaterColor: Color,
    val reminderLightingColor: Color,
    val reminderPrunColor: Color,
    val reminderRepotColor: Color,
    val btnShareStart: Color,
    val btnShareEnd: Color,

    )
