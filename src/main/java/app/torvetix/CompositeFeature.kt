package app.torvetix

import app.ads.state.SessionEvents
import app.base5.AppComponent
import app.base5.AppDependencies
import app.callbacks.FullCallbacks
import app.enhance.StyleScreen
import billing.BillingStore
import config.ModuleConfig
import sdk.ExtendedSdkInfo

// Each feature interface is forwarded to the feature passed in for it.
class CompositeFeature(
    private val enhanceFeature: StyleScreen,
    private val expandFeature: FullCallbacks,
    private val removeFeature: SessionEvents,
    private val clothesFeature: AppDependencies,
    private val restoreFeature: BillingStore,
    private val beautifyTemplateFeature: ExtendedSdkInfo,
    private val artFeature: ModuleConfig
) : AppComponent,
    StyleScreen by enhanceFeature,
    FullCallbacks by expandFeature,
    SessionEvents by removeFeature,
    AppDependencies by clothesFeature,
    BillingStore by restoreFeature,
    ExtendedSdkInfo by beautifyTemplateFeature,
    ModuleConfig by artFeature
