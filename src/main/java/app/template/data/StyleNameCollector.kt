/*
 * Stores each emitted string in holder, so after collection the holder keeps the last value.
 */
package app.template.data

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class StyleNameCollector(private val holder: Ref.ObjectRef<String?>) : FlowCollector<String> {
    override suspend fun emit(value: String) { holder.element = value }
}
