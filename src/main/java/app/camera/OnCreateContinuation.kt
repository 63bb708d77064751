/*
 * Initializes and starts the camera for an owner only if its lifecycle is at least CREATED.
 */
package app.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * For an owner in INITIALIZED or DESTROYED nothing happens.
 */
suspend fun CameraXProvider.launchOnCreate(owner: LifecycleOwner) {
    owner.lifecycle.currentState.takeIf { it.isAtLeast(Lifecycle.State.CREATED) }?.let {
        initialize()
        startCamera(owner)
    }
}
