/*
 * Renders a search screen whose query lives in saveable state that survives recreation. The query
 * is pushed to the SearchComponent each time it changes and is passed with the component to
 * SearchResults. On entry focus goes to the field, D-pad down moves focus out of it, and the clear
 * button empties the query and returns focus.
 */
package application.shared.ui.main.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import application.presentation.main.search.SearchComponent

@Composable
internal fun SearchScreenContent(search: SearchComponent) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Focus management для клавиатуры/пульта
        val focusManager = LocalFocusManager.current
        // Remembered so that the same requester stays attached to the field across recompositions
        // and can be used by both the auto-focus effect and the clear button.
        val focusRequester = remember { FocusRequester() }

        // Поисковый запрос
        val queryState = rememberSaveable { mutableStateOf("") }

        // Поле ввода поиска; обработка клавиш пульта
        TextField(
            value = queryState.value,
            onValueChange = { query -> queryState.value = query },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown) {
                        // moveFocus returns a Boolean, which becomes the handler result: the event
                        // is consumed only when focus actually moved.
                        focusManager.moveFocus(FocusDirection.Down)
                    } else {
                        // Other keys, and the KeyUp of DirectionDown, pass through unconsumed to
                        // the text field's own handling.
                        false
                    }
                },
            trailingIcon = {
                if (queryState.value.isNotEmpty()) {
                    // Shown only for a non-empty query; clearing it to "" removes the button on
                    // the next recomposition.
                    IconButton(
                        onClick = {
                            queryState.value = ""
                            focusRequester.requestFocus()
                        },
                    ) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                }
            },
            singleLine = true,
        )

        // Автофокус на поле поиска при входе на экран
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once when the screen enters composition, not on
            // recompositions.
            focusRequester.requestFocus()
        }

        // Передача запроса в компонент при вводе
        LaunchedEffect(queryState.value) {
            // Restarts on each new query value, including the initial "" and the "" set by the
            // clear button.
            search.onQueryChanged(queryState.value)
        }

        // Результаты поиска
        SearchResults(search, queryState)
    }
}
