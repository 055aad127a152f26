package application.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi

/**
 * Each getter forwards to the cached property, so every read returns the same instance. Callers
 * must opt in to ExperimentalResourceApi.
 */
@ExperimentalResourceApi
val Res.drawable.desktop_dark: DrawableResource
  get() = CommonMainDrawable0.desktop_dark

@ExperimentalResourceApi
val Res.drawable.desktop_light: DrawableResource
  get() = CommonMainDrawable0.desktop_light

@ExperimentalResourceApi
val Res.drawable.icon_vector: DrawableResource
  get() = CommonMainDrawable0.icon_vector

@ExperimentalResourceApi
val Res.drawable.phone_dark: DrawableResource
  get() = CommonMainDrawable0.phone_dark

@ExperimentalResourceApi
val Res.drawable.phone_light: DrawableResource
  get() = CommonMainDrawable0.phone_light

@ExperimentalResourceApi
val Res.drawable.tablet_dark: DrawableResource
  get() = CommonMainDrawable0.tablet_dark

@ExperimentalResourceApi
val Res.drawable.tablet_light: DrawableResource
  get() = CommonMainDrawable0.tablet_light

@ExperimentalResourceApi
val Res.drawable.link_broken: DrawableResource
  get() = CommonMainDrawable0.link_broken
