/*
 * Casts each emitted value to a list of PhotoItem, turns each item into an unselected
 * SelectablePhoto with the same id, path and name, and sends that list downstream.
 */
package app.lifecycle

import kotlinx.coroutines.flow.FlowCollector
import model.PhotoItem
import model.SelectablePhoto

class MappingFlowCollector(
    val downStream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as List<PhotoItem>).map { photo ->
            SelectablePhoto(
                id = photo.id,
                path = photo.path,
                name = photo.name,
                isSelected = false,
            )
        }
            .let { downStream.emit(it) }
    }
}
