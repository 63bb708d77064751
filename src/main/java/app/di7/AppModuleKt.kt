/*
 * Builds a Koin module around the given AppConfig that exposes it, one shared Gson, an
 * IO-dispatcher coroutine scope and the app name under qualifiers.
 */
package app.di7

import org.koin.core.module.Module
import app.config2.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.google.gson.Gson
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun createAppModule(appConfig: AppConfig): Module = module {
    single<Gson> { Gson() }

    single<CoroutineScope>(named("io_coroutine_app")) { CoroutineScope(Dispatchers.IO) }
    single<String>(named("app_name")) { appConfig.getAppName() }

    single { appConfig }
}
