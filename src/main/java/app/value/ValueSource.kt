/*
 * Anything that exposes a single string value; StringValue implements it.
 */
package app.value

interface ValueSource {
    val value: String
}
