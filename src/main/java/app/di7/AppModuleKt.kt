package app.di7

import di.module.Module
import app.config2.AppConfig
import cg0.CoroutineScope
import cg0.Dispatchers
import com.google.gson.Gson
import app.value.named
import app.dsl.module

fun createAppModule(appConfig: AppConfig): Module = module {
    single<Gson> { Gson() }

    // One scope is shared across the whole container, and nothing in this module cancels it.
    single<CoroutineScope>(named("io_coroutine_app")) { CoroutineScope(Dispatchers.IO) }
    single<String>(named("app_name")) { appConfig.appName }

    single { appConfig }
}
