package service

/**
 * The host's ad settings for the clothes editor: the banner units of its style list.
 */
interface AiGenerateService {
    fun styleBannerId(): String

    fun styleBannerHighId(): String
}
