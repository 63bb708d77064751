/*
 * Writes a value as JSON into a given writer by driving the library's internal streaming encoder
 * directly, hence the suppressed visibility checks and the friend-module opt-in.
 */
@file:JvmName("a0_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)

package xg0

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.InternalJsonWriter
import kotlinx.serialization.json.internal.StreamingJsonEncoder
import kotlinx.serialization.json.internal.WriteMode

internal fun <T> a(json: Json, writer: InternalJsonWriter, serializer: SerializationStrategy<T>, value: T) {
    // Starts in object mode with a null-filled array sized to the number of WriteMode entries, as
    // the encoder constructor takes.
    val encoder = StreamingJsonEncoder(writer, json, WriteMode.OBJ, arrayOfNulls(WriteMode.entries.size))
    encoder.encodeSerializableValue(serializer, value)
}
