/*
 * Factory function that constructs a Vec2Uniform for the given uniform name.
 */
package app.gl.uniform

fun createVec2Uniform(name: String): Vec2Uniform = Vec2Uniform(name)
