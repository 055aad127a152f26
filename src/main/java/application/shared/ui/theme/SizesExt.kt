/*
 * Gives MaterialTheme a sizes property returning Sizes; the JvmName makes this file's top-level
 * members compile into a class named SizesKt.
 */
@file:JvmName("SizesKt")

package application.shared.ui.theme

import androidx.compose.material3.MaterialTheme

val MaterialTheme.sizes: Sizes
    get() = Sizes
