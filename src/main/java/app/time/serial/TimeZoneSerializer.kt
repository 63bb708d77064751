/*
 * Encodes a TimeZone as its id string, such as "Europe/Paris" or "UTC", and decodes by passing the
 * string to TimeZone.of, which throws on an id it does not recognize.
 */
package app.time.serial

import kotlinx.datetime.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TimeZoneSerializer : KSerializer<TimeZone> {
  override val descriptor = PrimitiveSerialDescriptor("TimeZone", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): TimeZone = TimeZone.of(decoder.decodeString())

  override fun serialize(encoder: Encoder, value: TimeZone) = encoder.encodeString(value.id)
}
