/*
 * Holds three rendezvous channels of bitmap pairs, each exposed as a flow where every value goes
 * to one collector and a send waits for a receiver; all three are cancelled in onCleared.
 */
package app.home.tools

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class BitmapPairViewModel : ViewModel() {

    private val _source = Channel<Pair<Bitmap, Bitmap>>()
    val source = _source.receiveAsFlow()

    private val _result = Channel<Pair<Bitmap, Bitmap>>()
    val result = _result.receiveAsFlow()

    private val _preview = Channel<Pair<Bitmap, Bitmap>>()
    val preview = _preview.receiveAsFlow()

    override fun onCleared() {
        super.onCleared()
        _result.cancel()
        _preview.cancel()
        _source.cancel()
    }
}
