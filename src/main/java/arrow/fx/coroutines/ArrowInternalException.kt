/*
 * Internal runtime exception that carries a fixed default message unless another is passed in.
 */
package arrow.fx.coroutines

import annotations.ExceptionMarker

@ExceptionMarker
internal class ArrowInternalException(
    public override val message: String =
        "Arrow-kt internal error. " +
            "Please let us know and create a ticket at https://github.com/arrow-kt/arrow/issues/new/choose")
    : RuntimeException(message)
