/*
 * Checks what AppTheme supplies to its content on a screen 450dp wide. A bare Composition runs the
 * theme once with an applier that builds no nodes. The content lambda copies the current colour
 * scheme, typography, scale factor and a converted padding into local variables. The composition
 * is disposed before the assertions read them. The context and a copied configuration with the
 * changed width are provided as composition locals, so the theme reads the width from them rather
 * than from the device.
 */
package designsystem

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    /**
     * Applier for a composition that emits no UI nodes. Every tree operation does nothing, so only
     * the composable's reads of locals run.
     */
    private object NoNodes : AbstractApplier<Unit>(Unit) {
        override fun insertTopDown(index: Int, instance: Unit) = Unit
        override fun insertBottomUp(index: Int, instance: Unit) = Unit
        override fun remove(index: Int, count: Int) = Unit
        override fun move(from: Int, to: Int, count: Int) = Unit
        override fun onClear() = Unit
    }

    @Test
    fun appThemeGivesColoursTypographyAndDimensScaledToTheScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // 450dp wide against the 360dp design frame
        val configuration = Configuration(context.resources.configuration).apply { screenWidthDp = 450 }
        var scheme: CustomColorScheme? = null
        var typography: DesignTypography? = null
        var dimen = 0f
        var padding = 0.dp
        // setContent performs the first composition right away, so the locals are captured before
        // dispose is called.
        val composition = Composition(NoNodes, Recomposer(Dispatchers.Unconfined))
        composition.setContent {
            CompositionLocalProvider(LocalContext provides context, LocalConfiguration provides configuration) {
                AppTheme {
                    scheme = localColorScheme.current
                    typography = typographyState.current
                    dimen = dimenState.current
                    padding = 8.toDimen
                }
            }
        }
        composition.dispose()

        // The factor is 450 / 360 = 1.25, so 8.toDimen gives 8 × 1.25 = 10dp.
        assertEquals(1.25f, dimen, 1e-4f)
        assertEquals(10.dp, padding)
        assertEquals(Colors.primary, scheme!!.main)
        assertEquals(20.sp, typography!!.getHeadline().bold.fontSize)
        assertEquals(30.sp, typography!!.getHeadline().bold.lineHeight)
        assertEquals(12.5.sp, typography!!.getCaption().medium.fontSize)
    }
}
