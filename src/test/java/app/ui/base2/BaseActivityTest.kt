package app.ui.base2

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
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

    class Screen : BaseActivity<ViewDataBinding>() {
        val calls = mutableListOf<String>()
        override fun getLayoutResId() = 0
        override fun setupBinding() { calls += "binding" }
        override fun onPostSetup() { calls += "postSetup" }
        override fun onLoadData() { calls += "loadData" }
        override fun onSetupViews() { calls += "setupViews"; getDisposables().add(Disposable.empty()) }
        fun disposables() = getDisposables()
    }

    @Test
    fun savedLanguageBindingHooksAndImmersiveBarsOnCreate() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("LanguageAppCode", "pt-BR").commit()

        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()

        assertEquals(Locale("pt", "BR"), Locale.getDefault())
        assertEquals(Locale("pt", "BR"), screen.resources.configuration.locales[0])
        assertEquals(listOf("binding", "postSetup", "loadData", "setupViews"), screen.calls)
        val flags = screen.window.decorView.systemUiVisibility
        assertTrue(flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0)
        assertTrue(flags and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY != 0)

        val disposables = screen.disposables()
        assertEquals(1, disposables.size())
        controller.destroy()
        assertTrue(disposables.isDisposed)
    }
}
