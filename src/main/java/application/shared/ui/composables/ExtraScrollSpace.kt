/*
 * Adds an empty spacer three times the theme's level10 spacing in both width and height, leaving
 * extra room at the end of scrolled content.
 */
package application.shared.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import application.shared.ui.theme.spacing

@Composable
fun ExtraScrollSpace(){
    Spacer(modifier = Modifier.size(MaterialTheme.spacing.level10 * 3))
}
