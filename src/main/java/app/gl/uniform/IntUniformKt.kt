/*
 * Factory function that constructs an IntUniform for the given uniform name.
 */
package app.gl.uniform

fun createIntUniform(name: String): IntUniform = IntUniform(name)
