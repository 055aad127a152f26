package application.shared.ui.composables.reorderable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem as LibraryReorderableItem

/**
 * Drag-to-reorder for lazy columns, handed on to the `sh.calvin.reorderable` library.
 */
typealias ReorderableLazyListState = sh.calvin.reorderable.ReorderableLazyListState

/**
 * The reorder state of [lazyListState]'s column; [onMove] is called for each step of a drag, with
 * the item dragged and the item it passes (their `index` and `key`).
 */
@Composable
fun rememberReorderableLazyColumnState(
    lazyListState: LazyListState,
    onMove: suspend CoroutineScope.(from: LazyListItemInfo, to: LazyListItemInfo) -> Unit,
): ReorderableLazyListState = sh.calvin.reorderable.rememberReorderableLazyListState(lazyListState, onMove = onMove)

/**
 * One draggable item of the list, keyed as in `items(key = ...)`; its content gets `isDragging`
 * and the `Modifier.longPressDraggableHandle(...)` / `draggableHandle(...)` of the item scope.
 */
@Composable
fun LazyItemScope.ReorderableItem(
    reorderableState: ReorderableLazyListState,
    key: Any,
    modifier: Modifier = Modifier,
    content: @Composable ReorderableCollectionItemScope.(isDragging: Boolean) -> Unit,
) = LibraryReorderableItem(reorderableState, key, modifier, content = content)
