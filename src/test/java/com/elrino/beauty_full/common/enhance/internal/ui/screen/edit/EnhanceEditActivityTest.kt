package com.elrino.beauty_full.common.enhance.internal.ui.screen.edit

import aibackend.AiBackendServer
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.core.ViewIds
import app.ralleza.LanvoTorEnhanceEntry
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EnhanceEditActivityTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() {
        backend.stop()
        if (tmpKoin) org.koin.core.context.stopKoin()
    }
    private var tmpKoin = false

    // Until App starts the beauty SDK: the enhance entry as the SDK starts it, and the bindings the screen reads.
    @org.junit.Before
    fun tmpSetup() {
        if (org.koin.core.context.GlobalContext.getOrNull() != null) return
        tmpKoin = true
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.ads.store.KoinStarter.startKoin(ctx, listOf(org.koin.dsl.module {
            single<config.AppInfo> { config.AppInfoConfig() }
            single { prefs.AppPrefs(ctx) }
            single<ui.adapter.AiGenerateService> { object : ui.adapter.AiGenerateService { override val allPriceAdUnit = "all"; override val highFloorAdUnit = "high" } }
        }))
        com.elrino.artimindchatbox.utils.AppPreferences.init(ctx)
        val p = com.elrino.artimindchatbox.utils.AppPreferences.getInstance()
        LanvoTorEnhanceEntry.initialize(ctx, app.ads.store.FeatureRouter.createEnhanceCallbacks(),
            object : app.enhance.StyleScreen, app.enhance.SpanCounter by app.ads.config.PrefShowCounter(p), app.enhance.StyleScreenState by app.ads.config.AdConfigRepository(p) {})
    }

    private fun openEditor(): EnhanceEditActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LanvoTorEnhanceEntry.getModule().openEnhanceEdit(caller, photo.path, false)
        return Robolectric.buildActivity(EnhanceEditActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun bannerSlotAsksBothPriceTiersAndIsHiddenWhenNeitherLoads() {
        val editor = openEditor()
        shadowOf(Looper.getMainLooper()).idle()

        // With the remote-config defaults (both style-banner switches on) the slot is a price-tier
        // banner: its high-floor unit is asked first, then its all-price unit, and both fail.
        val asked = ShadowLog.getLogsForTag("FOR_TESTER_AD_STATE").map { it.msg }
        assertEquals(2, asked.count { "starting load" in it })
        assertEquals(2, asked.count { "load error" in it })
        assertEquals(View.GONE, editor.findViewById<View>(ViewIds.contentFrameOne).visibility)
    }
}
