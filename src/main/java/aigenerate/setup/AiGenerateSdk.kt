/*
 * Holds SDK-wide settings in one singleton and starts its background work. initialize stores the
 * project name, application id, API key, Application and flag. It then builds a coroutine scope
 * and takes the TimeStampRepository from ServiceFactory's shared instance map. Last, it registers
 * an ApplicationObserver on the process lifecycle with that scope and repository. Server time is
 * kept as an offset from the device clock. application is lateinit, so initialize must run before
 * anything reads it.
 */
package aigenerate.setup

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.elrino.aigenerate.ServiceFactory
import timestamp.TimeStampRepository2 as TimeStampRepository
import com.elrino.integrity.IntegrityKit
import integrity.IntegrityHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.session.ApplicationObserver

object AiGenerateSdk {
    lateinit var application: Application

    /**
     * Zero until setServerTime runs, so until then getServerTime returns the plain device clock.
     */
    private var serverTimeOffset: Long = 0L

    var isFlagEnabled: Boolean = false
        private set
    var projectName: String = ""
        private set
    var applicationId: String = ""
        private set
    var apiKey: String = ""
        /**
         * The JVM name keeps this generated setter from clashing with the explicit setApiKey
         * method below, which has the same signature.
         */
        @JvmName("putApiKey") set

    /** The SDK as its callers reach it (AiGenerateSdk.instance). */
    val instance: AiGenerateSdk
        get() = this

    fun setApiKey(key: String) {
        apiKey = key
    }

    /**
     * Example: if setServerTime got a time 1500 ms ahead of the device clock, the offset is 1500
     * and every later call returns the device time plus 1500.
     */
    fun getServerTime(): Long {
        return System.currentTimeMillis() + serverTimeOffset
    }

    // Keeps the difference to the local clock so that getServerTime follows the given time.
    fun setServerTime(serverTime: Long) {
        serverTimeOffset = serverTime - System.currentTimeMillis()
    }

    fun initialize(
        projectName: String,
        applicationId: String,
        apiKey: String,
        application: Application,
        flagEnabled: Boolean
    ) {
        AiGenerateSdk.projectName = projectName
        AiGenerateSdk.applicationId = applicationId
        AiGenerateSdk.apiKey = apiKey
        AiGenerateSdk.application = application
        isFlagEnabled = flagEnabled
        // SupervisorJob stops one failing child from cancelling its siblings, and
        // CoroutineErrorHandler logs uncaught exceptions instead of crashing.
        val mainScope = CoroutineScope(
            SupervisorJob().plus(Dispatchers.IO).plus(
                CoroutineErrorHandler(
                    CoroutineExceptionHandler.Key
                )
            )
        )
        // computeIfAbsent reuses the instance already stored under this class key and creates one
        // only when none is stored.
        val timeStamp: TimeStampRepository = ServiceFactory.getServiceInstances()
            .computeIfAbsent(TimeStampRepository::class.java) {
                ServiceFactory.createService(TimeStampRepository::class.java)
            } as TimeStampRepository
        // Each call to initialize adds another observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver(mainScope, timeStamp))
    }

    fun initIntegrity(
        projectId: Long,
        requestHash: String,
        application: Application,
        urlIntegrity: String
    ) {
        val inst = IntegrityKit
        // Initializes the IntegrityKit singleton first, then sets its service URL, then turns
        // debug mode off.
        inst.getInstance().init(application, projectId, requestHash, IntegrityHandler(), null, false)
        inst.getInstance().setServiceUrl(urlIntegrity)
        inst.getInstance().setDebugMode(false)
    }
}
