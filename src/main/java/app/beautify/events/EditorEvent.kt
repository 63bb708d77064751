/*
 * Defines the closed set of analytics events that the beautify editor raises, each a fixed event
 * name plus a parameter map built from the values given to its constructor. A caller creates an
 * instance at the point of a user action and hands it to whatever consumes AnalyticsEvent, which
 * reads name and params. The constructor values are private, so params is the only way they leave
 * the object. Most events build their map once at construction, some rebuild it on each read, and
 * the nested ParamsEvent group carries only names with an empty map.
 */
package app.beautify.events

import app.analytics.TrackingEvent as AnalyticsEvent

/**
 * Being sealed, every subtype must live in this package and module, so an exhaustive when over
 * EditorEvent stops compiling until a newly added event is handled.
 */
sealed interface EditorEvent : AnalyticsEvent {

    /**
     * status is hard-coded, so every Upload carries status=success whatever the caller passes.
     * Equality and toString in these data classes use only the constructor values, because name
     * and params are declared in the body.
     */
    data class Upload(private val option: String) : EditorEvent {
        override val name: String = "upload"
        override val params: Map<String, Any> = mapOf("status" to "success", "image_source" to option)
    }

    /**
     * Keys are snake_case while the constructor uses camelCase. The map is built once, so
     * Generate("face", 1200, "soft") always reports time_to_action as the Long 1200.
     */
    data class Generate(
        private val option: String,
        private val timeToAction: Long,
        private val style: String,

        ) : EditorEvent {
        override val name: String = "generate"
        override val params: Map<String, Any> = mapOf(
            "option" to option,
            "time_to_action" to timeToAction,
            "style" to style
        )
    }

    /**
     * Each Generate<Feature> event stores its style under a feature-specific key such as
     * vline_style rather than a shared style key, so the receiver sees a different parameter name
     * per feature.
     */
    data class GenerateVline(private val style: String) : EditorEvent {
        override val name: String = "generate_vline"
        override val params: Map<String, Any> = mapOf("vline_style" to style)
    }

    data class GenerateLip(private val style: String) : EditorEvent {
        override val name: String = "generate_lip"
        override val params: Map<String, Any> = mapOf("lip_style" to style)
    }

    data class GenerateSkin(private val style: String) : EditorEvent {
        override val name: String = "generate_skin"
        override val params: Map<String, Any> = mapOf("skin_style" to style)
    }

    data class GenerateSmile(private val style: String) : EditorEvent {
        override val name: String = "generate_smile"
        override val params: Map<String, Any> = mapOf("smile_style" to style)
    }

    data class GenerateTeeth(private val style: String) : EditorEvent {
        override val name: String = "generate_teeth"
        override val params: Map<String, Any> = mapOf("teeth_style" to style)
    }

    data class GenerateEye(private val style: String) : EditorEvent {
        override val name: String = "generate_eye"
        override val params: Map<String, Any> = mapOf("eye_style" to style)
    }

    /**
     * The Apply events declare params as Map<String, String>, narrower than the Map<String, Any>
     * of their siblings. The override compiles because Kotlin's Map is covariant in its value
     * type, and code that reads through EditorEvent still sees the parent's type.
     */
    data class ApplyVline(private val style: String) : EditorEvent {
        override val name: String = "apply_vline"
        override val params: Map<String, String> = mapOf("vline_style" to style)
    }

    data class ApplyLip(private val style: String) : EditorEvent {
        override val name: String = "apply_lip"
        override val params: Map<String, String> = mapOf("lip_style" to style)
    }

    data class ApplySmile(private val style: String) : EditorEvent {
        override val name: String = "apply_smile"
        override val params: Map<String, String> = mapOf("smile_style" to style)
    }

    data class ApplySkin(private val style: String) : EditorEvent {
        override val name: String = "apply_skin"
        override val params: Map<String, String> = mapOf("skin_style" to style)
    }

    data class ApplyEye(private val style: String) : EditorEvent {
        override val name: String = "apply_eye"
        override val params: Map<String, String> = mapOf("eye_style" to style)
    }

    data class ApplyTeeth(private val style: String) : EditorEvent {
        override val name: String = "apply_teeth"
        override val params: Map<String, String> = mapOf("teeth_style" to style)
    }

    /**
     * buildMap lets one key be left out. GenerateImage("failed", null) gives only
     * {generated_status=failed}, while GenerateImage("failed", "timeout") adds
     * generate_fail_reason=timeout.
     */
    data class GenerateImage(
        private val status: String,
        private val failReason: String?,
    ) : EditorEvent {
        override val name: String = "generate_image"
        override val params: Map<String, Any> = buildMap {
            put("generated_status", status)
            // The guard is required because Map<String, Any> cannot hold null. Since failReason is
            // a private val, it is smart-cast to String inside the block.
            if (failReason != null) {
                put("generate_fail_reason", failReason)
            }
        }
    }

    data class UploadImage(private val source: String) : EditorEvent {
        override val name: String = "upload_image"
        override val params: Map<String, Any> = mapOf("image_source" to source)
    }

    /**
     * duration is passed through unchanged with no unit applied here, so the caller alone
     * determines what generate_time measures.
     */
    data class TimeToGenerate(private val duration: Long) : EditorEvent {
        override val name: String = "time_to_generate"
        override val params: Map<String, Any> = mapOf("generate_time" to duration)
    }

    /**
     * editor_type is a constant, so every Edited event reports beautify_plus and only option and
     * style vary. Beautify below uses the same constant.
     */
    data class Edited(
        private val option: String,
        private val style: String
    ) : EditorEvent {
        override val name: String = "edited"
        override val params: Map<String, Any> = mapOf(
            "editor_type" to "beautify_plus",
            "option" to option,
            "style" to style
        )
    }

    data class Beautify(private val option: String) : EditorEvent {
        override val name: String = "beautify"
        override val params: Map<String, Any> = mapOf(
            "editor_type" to "beautify_plus",
            "option" to option
        )
    }

    /**
     * The V1 suffix exists only in the Kotlin names. The emitted names are back_to_beautify and
     * back_to_beautify_click, both with a single option key.
     */
    data class BackToBeautifyV1(private val option: String) : EditorEvent {
        override val name: String = "back_to_beautify"
        override val params: Map<String, Any> = mapOf("option" to option)
    }

    data class ClickBackToBeautifyV1(private val option: String) : EditorEvent {
        override val name: String = "back_to_beautify_click"
        override val params: Map<String, Any> = mapOf("option" to option)
    }

    /**
     * screen is fixed to edit. ChooseImage fixes it to select_photo the same way, while Back and
     * BackClick take the screen from the caller.
     */
    data class Download(
        private val option: String,
        private val style: String,
        private val timeToAction: Long,
        private val timeToSolution: Long
    ) : EditorEvent {
        override val name: String = "download"
        override val params: Map<String, Any> = mapOf(
            "time_to_action" to timeToAction,
            "time_to_solution" to timeToSolution,
            "option" to option,
            "screen" to "edit",
            "style" to style,
        )
    }

    data class EditConfirmErrorPopup(private val status: String) : EditorEvent {
        override val name: String = "edit_confirm_error_pop_up"
        override val params: Map<String, Any> = mapOf("status" to status)
    }

    /**
     * A data object has exactly one instance and no constructor values, so its map is always empty
     * and its toString is just EditShowErrorPopup.
     */
    data object EditShowErrorPopup : EditorEvent {
        override val name: String = "edit_show_error_pop_up"
        override val params: Map<String, Any> = emptyMap()
    }

    data class ResultDownload(private val status: String) : EditorEvent {
        override val name: String = "result_download"
        override val params: Map<String, Any> = mapOf("status" to status)
    }

    data class ResultConfirmExit(private val status: String) : EditorEvent {
        override val name: String = "result_confirm_back_pop_up"
        override val params: Map<String, Any> = mapOf("status" to status)
    }

    data object ResultExit : EditorEvent {
        override val name: String = "result_exit"
        override val params: Map<String, Any> = emptyMap()
    }

    data class Back(private val screen: String) : EditorEvent {
        override val name: String = "back"
        override val params: Map<String, Any> = mapOf("screen" to screen)
    }

    /**
     * Unlike the events above, name and params here are getters. Each read of params builds a new
     * map from the private values, so two reads are equal but not the same instance. The values
     * are vals, so the contents never differ between reads.
     */
    data class ChooseOption(
        private val option: String,
        private val timeToAction: Long
    ) : EditorEvent {
        override val name: String
            get() = "choose_option"
        override val params: Map<String, Any>
            get() = mapOf(
                "option" to option,
                "time_to_action" to timeToAction
            )
    }

    data class ChooseStyle(
        private val option: String,
        private val style: String,
        private val timeToAction: Long
    ) : EditorEvent {
        override val name: String
            get() = "choose_style"
        override val params: Map<String, Any>
            get() = mapOf(
                "option" to option,
                "style" to style,
                "time_to_action" to timeToAction
            )
    }

    /**
     * failedReason is a non-null String and is always written. GenerateImage and BeautifyDownload
     * instead drop their reason key when it is null, so here even a successful result must pass
     * some string.
     */
    data class GenerateResult(
        private val option: String,
        private val style: String,
        private val status: String,
        private val timeToAction: Long,
        private val failedReason: String,
    ) : EditorEvent {
        override val name: String
            get() = "generate_result"
        override val params: Map<String, Any>
            get() = mapOf(
                "option" to option,
                "style" to style,
                "status" to status,
                "time_to_action" to timeToAction,
                "failed_reason" to failedReason
            )
    }

    data class BackClick(private val screen: String) : EditorEvent {
        override val name: String = "back_click"
        override val params: Map<String, Any> = mapOf("screen" to screen)
    }

    data class ChooseImage(
        private val source: String,
        private val status: String,
        private val timeToAction: Long,
    ) : EditorEvent {
        override val name: String
            get() = "choose_image"
        override val params: Map<String, Any>
            get() = mapOf(
                "source" to source,
                "status" to status,
                "time_to_action" to timeToAction,
                "screen" to "select_photo"
            )
    }

    data class EditConfirmBackPopup(private val status: String) : EditorEvent {
        override val name: String = "edit_confirm_back_pop_up"
        override val params: Map<String, Any> = mapOf("status" to status)
    }

    data class BeautifyOption(private val option: String) : EditorEvent {
        override val name: String = "beautify_option"
        override val params: Map<String, Any> = mapOf("option" to option)
    }

    /**
     * Uses the same conditional pattern as GenerateImage: save_fail_reason appears only when
     * saveFailReason is non-null, and status is always present.
     */
    data class BeautifyDownload(
        private val status: String,
        private val saveFailReason: String?,
    ) : EditorEvent {
        override val name: String = "beautify_download"
        override val params: Map<String, Any> = buildMap {
            put("status", status)
            if (saveFailReason != null) {
                put("save_fail_reason", saveFailReason)
            }
        }
    }

    data class BeautifyConfirmExitPopup(private val status: String) : EditorEvent {
        override val name: String = "beautify_confirm_exit_pop_up"
        override val params: Map<String, Any> = mapOf("status" to status)
    }

    /**
     * The constructor parameter doubles as the params override, with an empty-map default. No
     * subtype passes a value, so every ParamsEvent reports an empty map and only name differs.
     * Code can match the whole group with `is ParamsEvent`.
     */
    sealed class ParamsEvent(
        override val params: Map<String, Any> = emptyMap()
    ) : EditorEvent {
        /**
         * Each feature has an Edit, a Beautify and a Download object whose names are plain
         * strings. Renaming a string changes what is logged without any compile error.
         */
        data object EditEyes : ParamsEvent() {
            override val name: String = "edit_eyes"
        }

        data object BeautifyEyes : ParamsEvent() {
            override val name: String = "beautify_eyes"
        }

        data object EditTeeth : ParamsEvent() {
            override val name: String = "edit_teeth"
        }

        data object BeautifyTeeth : ParamsEvent() {
            override val name: String = "beautify_teeth"
        }

        data object EditSkin : ParamsEvent() {
            override val name: String = "edit_skin"
        }

        data object BeautifySkin : ParamsEvent() {
            override val name: String = "beautify_skin"
        }

        data object EditSmile : ParamsEvent() {
            override val name: String = "edit_smile"
        }

        data object BeautifySmile : ParamsEvent() {
            override val name: String = "beautify_smile"
        }

        data object EditLips : ParamsEvent() {
            override val name: String = "edit_lips"
        }

        data object BeautifyLips : ParamsEvent() {
            override val name: String = "beautify_lips"
        }

        data object EditVline : ParamsEvent() {
            override val name: String = "edit_vline"
        }

        data object BeautifyVline : ParamsEvent() {
            override val name: String = "beautify_vline"
        }

        data object DownloadEyes : ParamsEvent() {
            override val name: String = "download_eyes"
        }

        data object DownloadTeeth : ParamsEvent() {
            override val name: String = "download_teeth"
        }

        data object DownloadSkin : ParamsEvent() {
            override val name: String = "download_skin"
        }

        data object DownloadSmile : ParamsEvent() {
            override val name: String = "download_smile"
        }

        data object DownloadLips : ParamsEvent() {
            override val name: String = "download_lips"
        }

        data object DownloadVline : ParamsEvent() {
            override val name: String = "download_vline"
        }

        /**
         * BeautifyAll emits edit_beauty_plus and DownloadAll emits download_beauty_plus, so these
         * event names do not follow the Kotlin object names. Search for the string, not the class,
         * when tracing a logged event.
         */
        data object BeautifyAll : ParamsEvent() {
            override val name: String = "edit_beauty_plus"
        }

        data object DownloadAll : ParamsEvent() {
            override val name: String = "download_beauty_plus"
        }
    }
}
