/*
 * Holds one shared composable lambda that draws the auto-mirrored back-arrow icon, labelled "Back"
 * for accessibility.
 */
package application.shared.ui.main.domain.topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDomainTopBar {
	val backArrowIcon: @Composable () -> Unit = {
		Icon(
			imageVector = Icons.AutoMirrored.Filled.ArrowBack,
			contentDescription = "Back",
		)
	}
}
