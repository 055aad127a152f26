/*
 * Exposes each of the fifteen drawables as an extension property on Res.drawable, and each getter
 * reads the matching property of CommonMainDrawable0. These getters have no backing field, so
 * every read goes through that object's lazy delegate. The first read builds the resource, and
 * later reads return the cached instance.
 */
package application.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi

/**
 * These accessors are public while the object behind them is internal. The annotation makes
 * callers opt in to ExperimentalResourceApi before they can read one.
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

@ExperimentalResourceApi
val Res.drawable.crash: DrawableResource
  get() = CommonMainDrawable0.crash

@ExperimentalResourceApi
val Res.drawable.folder_open: DrawableResource
  get() = CommonMainDrawable0.folder_open

@ExperimentalResourceApi
val Res.drawable.info: DrawableResource
  get() = CommonMainDrawable0.info

@ExperimentalResourceApi
val Res.drawable.logo: DrawableResource
  get() = CommonMainDrawable0.logo

@ExperimentalResourceApi
val Res.drawable.notification_important: DrawableResource
  get() = CommonMainDrawable0.notification_important

@ExperimentalResourceApi
val Res.drawable.open_in_new: DrawableResource
  get() = CommonMainDrawable0.open_in_new

/**
 * The getter names the object property directly, so renaming either side breaks this line at
 * compile time.
 */
@ExperimentalResourceApi
val Res.drawable.touch_app: DrawableResource
  get() = CommonMainDrawable0.touch_app
