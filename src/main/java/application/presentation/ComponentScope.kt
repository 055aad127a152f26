/*
 * Ties coroutines to a Decompose component's lifecycle and bridges flows to Decompose values for
 * the UI. The scope uses a SupervisorJob, so one failing child coroutine does not cancel the
 * others, and it is cancelled when the component is destroyed.
 */
package application.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.doOnDestroy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A coroutine scope that lives as long as the component.
 */
fun ComponentContext.componentScope(context: CoroutineContext): CoroutineScope =
    CoroutineScope(context + SupervisorJob()).also { scope -> lifecycle.doOnDestroy { scope.cancel() } }

/**
 * The flow's values as a Decompose [Value], for the UI's `subscribeAsState`.
 */
fun <T : Any> Flow<T>.asValue(initial: T, scope: CoroutineScope): Value<T> {
    val value = MutableValue(initial)
    // The collector runs until the scope is cancelled; until the first emission the value holds
    // initial.
    scope.launch { collect { value.value = it } }
    return value
}

/**
 * Starts from the flow's current value, so no placeholder is shown.
 */
fun <T : Any> StateFlow<T>.asValue(scope: CoroutineScope): Value<T> = asValue(value, scope)
