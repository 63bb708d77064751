/*
 * Returns a new RSA verifier on each call; no instance is kept.
 */
package app.integrity.signature

object SignatureVerifierFactory {
    fun getVerifier(): SignatureVerifier {
        return RsaSignatureVerifier()
    }
}
