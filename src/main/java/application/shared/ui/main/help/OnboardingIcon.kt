/*
 * Shows the outlined flag-circle icon, with the onboarding string from the shared strings as its
 * accessibility content description.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FlagCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun OnboardingIcon() = Icon(
    imageVector = Icons.Outlined.FlagCircle,
    contentDescription = strings.main.onboarding.onboarding,
)
