/*
 * Checks BaseActivity in two ways. A minimal Screen with no layout records its hook calls. Through
 * it, the first test checks that creation applies the saved pt-BR language to the default Locale
 * and the resources, and runs setupBinding, onPostSetup, onLoadData and onSetupViews in that
 * order. It also checks for immersive sticky flags with hidden navigation, and that the
 * disposables are disposed on destroy. The second test drives the onboarding activity: it must
 * draw behind the system bars, pad its root by their insets, and step the pager back a page on
 * back instead of finishing.
 */
package app.ui.base2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.OnboardingBinding
import com.elrino.artimindchatbox.classes.main.onboard.OnBoardingByStepActivity
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPhoneWindow
import androidx.test.core.app.ApplicationProvider
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * getLayoutResId returns 0, so Screen inflates nothing. onSetupViews adds one empty Disposable
     * so the container has something to dispose.
     */
    class Screen : BaseActivity<ViewDataBinding>() {
        val calls = mutableListOf<String>()
        override fun getLayoutResId() = 0
        override fun setupBinding() { calls += "binding" }
        override fun onPostSetup() { calls += "postSetup" }
        override fun onLoadData() { calls += "loadData" }
        override fun onSetupViews() { calls += "setupViews"; getDisposables().add(Disposable.empty()) }
        // Exposes the container so the test can read its size and disposal state from outside.
        fun disposables() = getDisposables()
    }

    @Test
    fun savedLanguageBindingHooksAndImmersiveBarsOnCreate() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // pt-BR is saved before setup and must become Locale pt, BR, so the region part of the
        // code is kept.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("LanguageAppCode", "pt-BR").commit()

        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()

        assertEquals(Locale("pt", "BR"), Locale.getDefault())
        assertEquals(Locale("pt", "BR"), screen.resources.configuration.locales[0])
        assertEquals(listOf("binding", "postSetup", "loadData", "setupViews"), screen.calls)
        // Both flags are tested by bit masks on the decor view's system UI visibility, so other
        // flags set alongside them do not matter.
        val flags = screen.window.decorView.systemUiVisibility
        assertTrue(flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0)
        assertTrue(flags and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY != 0)

        // One disposable was added in onSetupViews. After destroy, the container itself must
        // report disposed.
        val disposables = screen.disposables()
        assertEquals(1, disposables.size())
        controller.destroy()
        assertTrue(disposables.isDisposed)
    }

    @Test
    fun onboardingDrawsEdgeToEdgePaddedByTheBarsAndBackStepsBackAPage() {
        val screen = Robolectric.buildActivity(OnBoardingByStepActivity::class.java).setup().get()
        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<OnboardingBinding>(root)!!

        // False means the window lets content draw under the system bars, so the root must handle
        // the insets itself.
        assertEquals(false, Shadow.extract<ShadowPhoneWindow>(screen.window).decorFitsSystemWindows)
        // Bars of 48px at the top and 24px at the bottom are dispatched to the root, which must
        // take them as top and bottom padding.
        val bars = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 48, 0, 24)).build()
        ViewCompat.dispatchApplyWindowInsets(root, bars)
        assertEquals(listOf(48, 24), listOf(root.paddingTop, root.paddingBottom))

        // tvAction moves the pager from page 0 to 1. The back press must return it to 0 and leave
        // the activity open.
        binding.tvAction.performClick()
        assertEquals(1, binding.vpSlideOnBoarding.currentItem)
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, binding.vpSlideOnBoarding.currentItem)
        assertEquals(false, screen.isFinishing)
    }
}
