package vslconfig

/**
 * The AI backend part of the host's beauty-SDK config: the access token and base URL the generate
 * SDK starts with, and the Play Integrity project, key and service URL.
 */
interface AiGenerateService {
    fun getAccessToken(): String

    fun getUrlBase(): String

    fun getIntegrityProject(): Long

    fun getIntegrityKey(): String

    fun getIntegrityMode(): String
}
