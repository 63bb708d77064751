package dialog

/** What a ClothesDialog asks: to watch an ad for a style, or what to do after the service failed. */
enum class DialogType {
    SHOW_REWARD,
    SERVICE_ERROR,
}
