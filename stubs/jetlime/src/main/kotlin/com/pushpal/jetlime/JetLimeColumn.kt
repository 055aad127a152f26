// Stand-in for the JetLime timeline library (com.pushpal.jetlime), which is not served to this
// build: own code with only the members the link timeline calls, drawing a plain vertical timeline.
package com.pushpal.jetlime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier

/**
 * The items a timeline shows, in order.
 */
class ItemsList<T>(val items: List<T>)

/**
 * Where an event stands in its timeline: the first has no line above its point, the last none
 * below.
 */
class EventPosition private constructor(val isStart: Boolean, val isEnd: Boolean) {
    companion object {
        /** The position of the item [index] of [count]. */
        fun of(index: Int, count: Int) = EventPosition(index == 0, index == count - 1)
    }
}

internal val LocalJetLimeStyle = compositionLocalOf { JetLimeStyle() }

/**
 * A vertical timeline: one event a row, joined by the style's line.
 */
@Composable
fun <T> JetLimeColumn(
    itemsList: ItemsList<T>,
    modifier: Modifier = Modifier,
    style: JetLimeStyle = JetLimeDefaults.columnStyle(),
    listState: LazyListState = rememberLazyListState(),
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable (index: Int, item: T, position: EventPosition) -> Unit,
) {
    CompositionLocalProvider(LocalJetLimeStyle provides style) {
        LazyColumn(modifier = modifier, state = listState, verticalArrangement = Arrangement.Top) {
            itemsIndexed(items = itemsList.items, key = key) { index, item ->
                itemContent(index, item, EventPosition.of(index, itemsList.items.size))
            }
        }
    }
}
