package app.integrity2

import android.app.Application
import com.elrino.integrity.IntegrityKit
import integrity.IntegrityHandler

object IntegrityInitializer {

    fun initialize(timeout: Long, requestHash: String, application: Application, urlIntegrity: String) {
        // init gets a new IntegrityHandler; the URL and debug flag are set on the manager only
        // after init.
        IntegrityKit.getInstance()
            .init(
                application,
                timeout,
                requestHash,
                IntegrityHandler(),
                null,
                false
            )
        IntegrityKit.getInstance()
            .setServiceUrl(urlIntegrity)
        IntegrityKit.getInstance()
            .setDebugMode(false)
    }
}
