package app.integrity.signature

/**
 * Encrypted signature plus the key id, timestamp and integrity token.
 */
data class SignatureData(
    val signature: String,
    val keyId: String,
    val timeStamp: Long,
    val tokenIntegrity: String
)
