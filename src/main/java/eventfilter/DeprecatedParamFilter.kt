/*
 * Drops deprecated app events and deprecated event parameters according to fetched app settings.
 * enable sets a flag and loads rules from the restrictiveDataSetting JSON. In that JSON, each key
 * is an event name whose object either marks the whole event deprecated or lists its deprecated
 * parameters. filterParameters and filterEvents do nothing until enable has run; after that they
 * edit the passed map or list in place. Each entry point is wrapped by CrashShieldHandler, which
 * skips the work once the class is flagged as crashing and passes throwables to handleThrowable.
 */
package eventfilter

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

object DeprecatedParamFilter {

    class DeprecatedParamRule(
        val eventName: String, var deprecateParams: List<String>
    )

    /**
     * This is set before loadRules runs. If loading finds nothing, the filters still run but
     * remove nothing.
     */
    private var enabled = false
    private val rules: MutableList<DeprecatedParamRule> = ArrayList()

    /**
     * loadRules only adds to this set. It clears rules before reloading but keeps names already
     * stored here.
     */
    private val deprecatedEvents: MutableSet<String> = HashSet()

    @JvmStatic
    fun enable() {
        // If CrashShieldHandler.isObjectCrashing is true for this class, the method returns at once. Any Throwable goes to
        // CrashShieldHandler.handleThrowable and is not thrown to the caller.
        if (CrashShieldHandler.isObjectCrashing(DeprecatedParamFilter::class.java)) return
        try {
            enabled = true
            loadRules()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedParamFilter::class.java)
        }
    }

    @Synchronized
    private fun loadRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            // A null settings result returns early and leaves the existing rules as they were.
            val appSetting = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val jsonString = appSetting.restrictiveDataSetting
            // A null or empty string also leaves the existing rules unchanged.
            if (jsonString != null && jsonString.isNotEmpty()) {
                val dataObject = JSONObject(jsonString)
                // Clearing happens only after the JSON has parsed. An exception later in the loop
                // leaves just the rules added so far.
                rules.clear()
                val keys = dataObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val rule = dataObject.getJSONObject(key)
                    if (rule != null) {
                        // Example:
                        // {"purchase":{"is_deprecated_event":true},"login":{"deprecated_param":["a"]}}
                        // puts purchase into deprecatedEvents and adds a login rule removing
                        // parameter a.
                        if (rule.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(key)
                        } else {
                            val deprecatedParams = rule.optJSONArray("deprecated_param")
                            // A rule with no deprecated_param array keeps its empty list and so
                            // matches no parameter.
                            val ruleObject = DeprecatedParamRule(key, ArrayList())
                            if (deprecatedParams != null) {
                                ruleObject.deprecateParams = Utility.convertJSONArrayToList(deprecatedParams)
                            }
                            rules.add(ruleObject)
                        }
                    }
                }
            }
        } catch (_: Exception) {
        } catch (t: Throwable) {
            // Only non-Exception throwables reach this point; exceptions from parsing are dropped
            // by the empty catch above.
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedParamFilter::class.java)) return
        try {
            if (!enabled) {
                return
            }
            // The keys are copied so that removing entries from parameters does not disturb the
            // loop. Likewise, rules is iterated over a copy taken once.
            val keySet: List<String> = ArrayList(parameters.keys)
            for (rule in ArrayList(rules)) {
                // Every rule whose event name matches exactly is applied, so duplicate entries for
                // one event combine their parameter lists.
                if (rule.eventName != eventName) {
                    continue
                }
                for (key in keySet) {
                    if (rule.deprecateParams.contains(key)) {
                        parameters.remove(key)
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedParamFilter::class.java)) return
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator allows entries to be deleted during traversal. Events
            // are matched on their exact name.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }
}
