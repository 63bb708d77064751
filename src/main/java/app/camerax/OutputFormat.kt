/*
 * Picture formats with their MIME types; JPG and JPEG share one type.
 */
package app.camerax

enum class OutputFormat(val mimeType: String) {
    JPG("image/jpeg"),
    JPEG("image/jpeg"),
    PNG("image/png")
}
