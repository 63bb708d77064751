/*
 * Factory function that constructs a FloatUniform for the given uniform name.
 */
package app.gl.uniform

fun createFloatUniform(name: String): FloatUniform = FloatUniform(name)
