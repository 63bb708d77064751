/*
 * Defines analytics events as a sealed hierarchy. ChooseOption reports the chosen option and the
 * time to action under the event name choose_option.
 */
package app.event

import app.analytics.TrackingEvent

sealed interface AnalyticsEvent : TrackingEvent {
    data class ChooseOption(val option: String, val timeToAction: Long) : AnalyticsEvent {
        override val params: Map<String, Any>
            get() = mapOf("option" to option, "time_to_action" to timeToAction)

        override val name: String
            get() = "choose_option"
    }
}
