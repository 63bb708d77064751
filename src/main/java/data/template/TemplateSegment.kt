package data.template

/** When a template's clip shows: from [start] for [duration] seconds. */
class TemplateSegment(private val clip: String, private val start: Float, private val duration: Float) {
    fun clipId(): String = clip
    fun start(): Float = start
    fun duration(): Float = duration
}

typealias TemplateProject = template.TemplateProject
