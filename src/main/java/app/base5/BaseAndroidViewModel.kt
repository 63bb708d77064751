/*
 * Gives view models fixed defaults: every initialState read builds a new ServiceConfig with the
 * same arguments, and every provideRepository read calls FeatureRouter.createFeatureHandle again.
 * Neither value is cached.
 */
package app.base5

import android.app.Application
import annotations.Marker
import app.ads.store.FeatureRouter
import app.beauty.flow.BeautyFlowCallbacks
import app.service.ServiceConfig
import viewmodel.BaseViewModel

abstract class BaseAndroidViewModel(app: Application) : BaseViewModel(app) {

    @get:Marker
    override val initialState: ServiceConfig
        get() {
            return ServiceConfig(true, "")
        }

    @get:Marker
    override val provideRepository: BeautyFlowCallbacks
        get() {
            return FeatureRouter.createFeatureHandle()
        }

}
