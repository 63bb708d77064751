package com.elrino.artimindchatbox

import android.Manifest
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/**
 * The application Robolectric creates for each test in place of App (its `Test` + name rule): App as it is, with
 * the install-time permission that Android grants from the manifest on install and Robolectric does not, and the
 * manifest's content providers, which Android creates before the application's onCreate and Robolectric (4.18) does not.
 */
class TestApp : App() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        for (info in packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, info)
            info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
        }
        super.onCreate()
    }
}
