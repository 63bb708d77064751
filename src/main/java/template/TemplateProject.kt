package template

import data.template.TemplateSegment

/**
 * A template's video: its layers (the photo clips: the generated photo where [TemplateLayer.usesImage],
 * the original elsewhere), when each is shown ([segments]) and its audio tracks ([items]).
 */
data class TemplateProject(
    val layers: ArrayList<TemplateLayer>,
    val segments: ArrayList<TemplateSegment>,
    val items: ArrayList<TemplateAudio>,
) {
    fun clips(): ArrayList<TemplateLayer> = layers
    fun segments(): ArrayList<TemplateSegment> = segments
    fun audios(): ArrayList<TemplateAudio> = items
}

/** A photo clip of a template; the screen fills in its file and size. */
data class TemplateLayer(val id: String, val usesImage: Boolean, var path: String, var width: Int, var height: Int)

/** An audio track: a backend path until downloaded, then the cached file. */
data class TemplateAudio(var path: String) {
    fun path(): String = path
}
