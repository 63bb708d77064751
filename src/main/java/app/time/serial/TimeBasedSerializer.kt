/*
 * Serializes a kotlinx-datetime TimeBased unit as a structure with one Long element,
 * "nanoseconds". Decoding handles both sequential formats and formats that report element indexes;
 * any other index throws UnknownFieldException. If no value was read, MissingFieldException is
 * thrown before any unit is built.
 */
package app.time.serial

import kotlinx.datetime.DateTimeUnit.TimeBased
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object TimeBasedSerializer : KSerializer<TimeBased> {
  override val descriptor = buildClassSerialDescriptor("TimeBased") {
    element("nanoseconds", Long.serializer().descriptor)
  }

  override fun deserialize(decoder: Decoder): TimeBased {
    // Null means not read yet, which lets the check on return detect an absent field.
    var nanoseconds: Long? = null
    decoder.decodeStructure(descriptor) {
      // Sequential decoding means the format supplies every element in declared order, so index 0
      // is read directly without asking for an index.
      if (decodeSequentially()) {
        nanoseconds = decodeLongElement(descriptor, 0)
      } else {
        while (true) {
          when (val index = decodeElementIndex(descriptor)) {
            // If the field appears more than once, the last value read wins.
            0 -> nanoseconds = decodeLongElement(descriptor, 0)
            CompositeDecoder.DECODE_DONE -> break
            else -> throw UnknownFieldException(index)
          }
        }
      }
    }

    return TimeBased(nanoseconds ?: throw MissingFieldException("nanoseconds"))
  }

  /**
   * Inside with(value), nanoseconds refers to the unit's own nanosecond length.
   */
  override fun serialize(encoder: Encoder, value: TimeBased) = encoder.encodeStructure(descriptor) {
    with(value) {
      encodeLongElement(descriptor, 0, nanoseconds)
    }
  }
}
