/*
 * Provides the loading indicators. LoadingIcon draws a circular progress indicator at the theme's
 * icon size, and Loading centres it in a box that fills the available space.
 */
package application.shared.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import application.shared.ui.theme.sizes

/**
 * Fills the pane with a progress indicator while its model loads.
 */
@Composable
fun Loading() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIcon()
    }
}

/**
 * A progress indicator the size of an icon.
 */
@Composable
fun LoadingIcon() {
    CircularProgressIndicator(modifier = Modifier.size(MaterialTheme.sizes.icon))
}
