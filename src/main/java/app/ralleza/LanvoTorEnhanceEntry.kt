package app.ralleza

import android.content.Context
import analytics8.AnalyticsPluginRegistry
import app.analytics.sink.FirebaseEventSink
import app.analytics.sink.LogEventSink
import app.container.AppContainer
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.enhance.AnalyticsSink
import app.enhance.StyleScreen
import enhance.bridge.EnhanceNavigator
import enhance.bridge.EnhanceNavigatorImpl

/**
 * VSL Module Enhance Entry
 *
 * Module Enhance 功能的唯一入口點。
 *
 * 使用流程:
 * 1. 在 app 啟動時呼叫 LanvoTorEnhanceEntry.initialize(context, actionConfig, moduleConfig)
 * 2. 使用 LanvoTorEnhanceEntry.getModule() 取得功能模組進行操作
 *    - 用於操作業務功能
 *
 * 架構:
 * - initialize(): 初始化 AppContainer 並註冊 analytics plugins
 * - getModule(): 取得 EnhanceNavigator 實例
 */
object LanvoTorEnhanceEntry {

    /**
     * Volatile so getModule on any thread sees the flag written by the synchronized initialize.
     */
    @Volatile
    private var initialized = false

    /**
     * 檢查是否已初始化
     */
    private fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException(
                "LanvoTorEnhanceEntry must be initialized first. " +
                    "Call LanvoTorEnhanceEntry.initialize(context, config)"
            )
        }
    }

    /**
     * 取得功能模組
     *
     * @return EnhanceNavigator 實例
     * @throws IllegalStateException 如果未初始化
     */
    @JvmStatic
    fun getModule(): EnhanceNavigator {
        // Throws IllegalStateException until initialize completes; every call returns a new
        // EnhanceNavigatorImpl.
        checkInitialized()
        return EnhanceNavigatorImpl()
    }

    /**
     * 註冊 Module-Enhance 提供的 analytics plugins:
     * FirebaseEventSink 與 LogEventSink。
     */
    private fun registerModules() {
        val registry = AnalyticsPluginRegistry.getOrCreate()
        // Reads the Context from ConfigSource, which is why initialize calls this only after
        // initializeConfig.
        val appContext = Firebase.analytics
        registry.addPlugin(FirebaseEventSink(appContext))
        registry.addPlugin(LogEventSink())
    }

    /**
     * 初始化配置並註冊 analytics plugins，已初始化時不做任何事。
     *
     * @param context Application Context
     * @param actionConfig AnalyticsPlugin 配置
     * @param moduleConfig Module-Enhance 配置
     */
    @JvmStatic
    @Synchronized
    fun initialize(
        context: Context,
        actionConfig: AnalyticsSink,
        moduleConfig: StyleScreen,
    ) {
        // With @Synchronized, this early return means the sinks are added to the registry only
        // once.
        if (initialized) return
        initializeConfig(context, actionConfig, moduleConfig)
        registerModules()
        // Set last: if either step throws, the flag stays false and a later call runs both steps
        // again.
        initialized = true
    }

    /**
     * 初始化配置 (For Analytics Plugin & Ad Manager)
     *
     * @param context Application Context
     * @param config AnalyticsPlugin 配置
     * @param enhanceConfig Module-Enhance 配置
     */
    private fun initializeConfig(
        context: Context,
        config: AnalyticsSink,
        enhanceConfig: StyleScreen,
    ) {
        // 初始化本地配置 (Module-Enhance 配置)
        AppContainer.init(context, config, enhanceConfig)
    }
}
