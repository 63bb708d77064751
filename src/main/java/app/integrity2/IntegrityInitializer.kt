package app.integrity2

import android.app.Application
import app.integrity.callback.IntegrityCallback
import com.elrino.integrity.IntegrityKit

object IntegrityInitializer {

    fun initialize(timeout: Long, requestHash: String, application: Application, urlIntegrity: String) {
        // start gets a new IntegrityCallback; the URL and debug flag are set on the manager only
        // after start.
        IntegrityKit.service.getManager()
            .start(
                application,
                timeout,
                requestHash,
                IntegrityCallback(),
                null,
                false
            )
        IntegrityKit.service.getManager()
            .setUrl(urlIntegrity)
        IntegrityKit.service.getManager()
            .setDebug(false)
    }
}
