package data.repository

interface StringProvider {
    /**
     * May return null (nothing was saved), so callers need a fallback.
     */
    suspend fun downloadImage(original: String): String?
}
