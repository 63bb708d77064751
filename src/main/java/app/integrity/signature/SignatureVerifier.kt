/*
 * Signing turns a key id, public key text and timestamp into SignatureData; the companion forwards
 * to whatever verifier the factory returns.
 */
package app.integrity.signature

interface SignatureVerifier {
    fun sign(keyId: String, publicKeyStr: String, timeStamp: Long): SignatureData

    companion object {
        fun sign(keyId: String, publicKeyStr: String, timeStamp: Long): SignatureData {
            return SignatureVerifierFactory.getVerifier().sign(keyId, publicKeyStr, timeStamp)
        }
    }
}
