package data.repository

interface StringProvider {
    /**
     * May return null, so callers need a fallback for the id.
     */
    suspend fun provideString(id: String): String?
}
