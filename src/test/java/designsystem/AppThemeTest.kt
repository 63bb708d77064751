package designsystem

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import component2.ErrorBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w450dp-h800dp")
class AppThemeTest {

    @Test
    fun appThemeGivesColoursTypographyAndDimensScaledToTheScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var scheme: CustomColorScheme? = null
        var typography: DesignTypography? = null
        var dimen = 0f
        var padding = 0.dp
        activity.setContent {
            AppTheme {
                scheme = localColorScheme.current
                typography = typographyState.current
                dimen = dimenState.current
                padding = 8.toDimen
                ErrorBanner(message = "No connection")
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // 450dp wide against the 360dp design frame
        assertEquals(1.25f, dimen, 1e-4f)
        assertEquals(10.dp, padding)
        assertEquals(Colors.primary, scheme!!.main)
        assertEquals(20.sp, typography!!.getHeadline().bold.fontSize)
        assertEquals(24.sp, typography!!.getHeadline().bold.lineHeight)
        assertEquals(12.5.sp, typography!!.getCaption().medium.fontSize)

        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val texts = texts((root.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(texts.toString(), "No connection" in texts)
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
