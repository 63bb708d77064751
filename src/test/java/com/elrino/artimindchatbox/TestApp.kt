package com.elrino.artimindchatbox

import android.Manifest
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric creates for each test in place of App (its `Test` + name rule): App as it is, with
 * the install-time permission that Android grants from the manifest on install and Robolectric does not.
 */
class TestApp : App() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        super.onCreate()
    }
}
