/*
 * Keeps the add-target form's composable lambdas as singleton values: nameInput passes the name
 * string and nameField to FormInput, nameField shows a single-line outlined text field labelled by
 * nameLabel, and cancelText and saveText give button captions.
 */
package application.shared.ui.main.domain.targets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardCapitalization

import application.shared.ui.composables.LabelMedium
import application.shared.ui.main.composables.FormInput
import application.shared.ui.util.compose.strings

object ComposableSingletonsTargetAddContentKt {
    internal val nameLabel: @Composable () -> Unit = {
        LabelMedium(
            text = strings.main.targets.name,
        )
    }

    /**
     * The typed text starts empty and lives only in state remembered inside this lambda, so
     * nothing outside it can read the value, and it resets when the field leaves composition;
     * Words capitalization asks the keyboard to upper-case each word's first letter.
     */
    internal val nameField: @Composable () -> Unit = {
        var nameFieldState = remember { mutableStateOf("") }
        OutlinedTextField(
            value = nameFieldState.value,
            onValueChange = { nameFieldState.value = it },
            label = nameLabel,
            singleLine = true,
            keyboardOptions =
                KeyboardOptions(capitalization = KeyboardCapitalization.Words),
        )
    }

    internal val nameInput: @Composable () -> Unit = {
        FormInput(
            label = strings.main.targets.name,
            control = nameField,
        )
    }

    internal val cancelText: @Composable RowScope.() -> Unit = {
        Text(text = strings.cancel)
    }

    internal val saveText: @Composable RowScope.() -> Unit = {
        Text(text = strings.main.targets.save)
    }
}
