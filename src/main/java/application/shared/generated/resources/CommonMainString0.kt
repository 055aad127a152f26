/*
 * Declares one string resource, other_installed_targets. It is built lazily in CommonMainString0
 * and exposed as an extension property on Res.string.
 */
package application.shared.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The string resources, each built on first access and cached, as the drawables are.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
internal object CommonMainString0 {
  /**
   * by lazy builds the resource once, synchronized by default, and returns the same instance on
   * every later read.
   */
  val other_installed_targets: StringResource by
      lazy { init_other_installed_targets() }
}

/**
 * Offset and size pick the entry's line out of the values file.
 */
@InternalResourceApi
private fun init_other_installed_targets(): StringResource =
  StringResource(
  "string:other_installed_targets", "other_installed_targets",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/values/strings.commonMain.cvr", 0, 63),
    )
)

/**
 * Callers read this extension. It delegates to the lazy holder, so the resource is built on its
 * first read.
 */
@ExperimentalResourceApi
val Res.string.other_installed_targets: StringResource
  get() = CommonMainString0.other_installed_targets
