@file:JvmName("InspirationItemMapper")

package app.inspiration

import fendedex.ChatAttachment
import model.InspirationItem

/**
 * A history prompt and its row of the prompt history table; a prompt written to the table is
 * stamped with the time it was written.
 */
fun ChatAttachment.toInspirationItem() = InspirationItem(id, text)

fun InspirationItem.toChatAttachment() = ChatAttachment(id, text, System.currentTimeMillis())
