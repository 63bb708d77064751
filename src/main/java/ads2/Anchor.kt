/*
 * Enumerates four anchor values, NONCE, BOTTOM, TOP and BOTH, with no further logic.
 */
package ads2

enum class Anchor {
    NONCE, BOTTOM, TOP, BOTH
}
