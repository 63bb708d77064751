package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The value a beauty option sends for its adjustment: a level, an on/off switch or a named choice. */
sealed class ParameterValue : Parcelable {
    @Parcelize
    data class IntValue(val value: Int) : ParameterValue()

    @Parcelize
    data class BoolValue(val value: Boolean) : ParameterValue()

    @Parcelize
    data class StringValue(val value: String) : ParameterValue()
}
