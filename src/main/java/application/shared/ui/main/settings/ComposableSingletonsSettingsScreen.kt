/*
 * Holds two composable lambdas that draw the same filled delete-forever icon, differing only in
 * which string from strings.main.settings is read out as the content description.
 */
package application.shared.ui.main.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

/**
 * Being a top-level value, the lambda is created once and can be passed to any slot that takes a
 * parameterless composable.
 */
internal val clearSettingsIcon : @Composable () -> Unit = @androidx.compose.runtime.Composable {
Icon(imageVector =  Icons.Filled.DeleteForever, contentDescription = strings.main.settings.clearSettings)
}

/**
 * Same icon as clearSettingsIcon; only the content description tells screen-reader users this clears data.
 */
internal val clearDataIcon : @Composable () -> Unit = @androidx.compose.runtime.Composable {
Icon(imageVector =  Icons.Filled.DeleteForever, contentDescription = strings.main.settings.clearData)
}
