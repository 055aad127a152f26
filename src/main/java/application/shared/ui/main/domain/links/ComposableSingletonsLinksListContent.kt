/*
 * Composable lambdas for the links list are kept as object properties, so each one is built once
 * and the same instance is reused on every recomposition. They cover the sign-in and sign-up
 * button labels and the trailing scroll space item.
 */
package application.shared.ui.main.domain.links

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.util.compose.getStrings

internal object ComposableSingletonsLinksListContent {
    val signInText: @Composable RowScope.() -> Unit = {
        Text(getStrings().main.signIn.signIn)
    }
    val signUpText: @Composable RowScope.() -> Unit = {
        Text(getStrings().main.signUp.signUp)
    }
    val extraScrollSpace: @Composable LazyItemScope.() -> Unit = {
        ExtraScrollSpace()
    }
}
