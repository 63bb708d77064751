/*
 * Adapts a one-argument function into a lifecycle Observer that passes each changed value straight
 * to it.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two
        // wrappers of one function match.
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
