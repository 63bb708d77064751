/*
 * Combines callbacks, styling, session events, dependencies, billing, SDK info and module
 * configuration into one component interface.
 */
package app.base5

import app.ads.state.SessionEvents
import app.callbacks.FullCallbacks
import app.enhance.StyleScreen
import billing.BillingStore
import config.ModuleConfig
import sdk.ExtendedSdkInfo

interface AppComponent : FullCallbacks, StyleScreen, SessionEvents, AppDependencies, BillingStore,
    ExtendedSdkInfo, ModuleConfig
