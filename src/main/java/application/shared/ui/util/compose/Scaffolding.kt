/*
 * Wraps content in a Material 3 Scaffold whose snackbar host uses one remembered
 * SnackbarHostState, exposed to descendants through LocalSnackBarHostState so any of them can show
 * snackbars.
 */
package application.shared.ui.util.compose

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this outside ProvideSnackBarHostState throws, instead of returning a host that nothing
 * displays.
 */
val LocalSnackBarHostState = staticCompositionLocalOf<SnackbarHostState> {
  error("CompositionLocal SnackbarHostState not provided")
}

@Composable
fun ProvideSnackBarHostState(content: @Composable () -> Unit) {
  val snackState = remember { SnackbarHostState() }
  Scaffold(snackbarHost = { SnackbarHost(hostState = snackState) }) {
    CompositionLocalProvider(LocalSnackBarHostState provides snackState) {
      content()
    }
  }
}
