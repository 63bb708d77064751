/*
 * Both helpers just wrap a name in a new StringValue; Java calls them on ValueFactory.
 */
@file:JvmName("ValueFactory")

package app.value

fun of(name: String): StringValue =
    StringValue(name)

fun byName(name: String): StringValue =
    StringValue(name)
