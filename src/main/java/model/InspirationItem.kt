package model

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * A prompt of the text-to-image history: its id and its text.
 */
@Parcelize
data class InspirationItem(
    val id: String = UUID.randomUUID().toString(),
    val text: String = "",
) : Parcelable
