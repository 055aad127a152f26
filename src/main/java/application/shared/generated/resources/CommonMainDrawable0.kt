/*
 * Maps fifteen drawable names to DrawableResource descriptors, each pointing at one XML file under
 * the composeResources drawable folder. Every property of the object uses Kotlin's lazy delegate,
 * which calls the matching private init function on the first read. Because lazy defaults to
 * synchronized mode, concurrent first reads still run each init function only once. Each init
 * function builds its resource from an id made of "drawable:" plus the property name and a set
 * holding a single ResourceItem. The Res.drawable extension properties read these object
 * properties, so a caller's first use of a drawable is what builds it.
 */
package application.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

// Each drawable is built on first access and cached.
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
internal object CommonMainDrawable0 {
  /**
   * The first read calls init_desktop_dark, and every later read returns that same instance, so
   * comparing a resource by identity across reads holds.
   */
  val desktop_dark: DrawableResource by 
      lazy { init_desktop_dark() }

  val desktop_light: DrawableResource by 
      lazy { init_desktop_light() }

  /**
   * The property name, the id suffix and the file name are all icon_vector here, unlike the device
   * images above it.
   */
  val icon_vector: DrawableResource by 
      lazy { init_icon_vector() }

  val phone_dark: DrawableResource by 
      lazy { init_phone_dark() }

  val phone_light: DrawableResource by 
      lazy { init_phone_light() }

  val tablet_dark: DrawableResource by 
      lazy { init_tablet_dark() }

  val tablet_light: DrawableResource by 
      lazy { init_tablet_light() }

  /**
   * The name of a property here has to match the extension property on Res.drawable that reads it,
   * or that getter will not compile.
   */
  val link_broken: DrawableResource by 
      lazy { init_link_broken() }

  val crash: DrawableResource by 
      lazy { init_crash() }

  val folder_open: DrawableResource by 
      lazy { init_folder_open() }

  val info: DrawableResource by 
      lazy { init_info() }

  val logo: DrawableResource by 
      lazy { init_logo() }

  val notification_important: DrawableResource by 
      lazy { init_notification_important() }

  val open_in_new: DrawableResource by 
      lazy { init_open_in_new() }

  val touch_app: DrawableResource by 
      lazy { init_touch_app() }
}

/**
 * Worked case: the id is "drawable:desktop_dark" but the file is desktop-dark.xml. The six device
 * images (desktop, phone and tablet, each dark and light) use hyphens on disk and underscores in
 * the id, so the path string, not the id, must follow the file name.
 */
@InternalResourceApi
private fun init_desktop_dark(): DrawableResource =
  DrawableResource(
  "drawable:desktop_dark",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/desktop-dark.xml", -1, -1),
    )
)

/**
 * The empty first set gives the item no qualifiers, and the set holds only this one item.
 */
@InternalResourceApi
private fun init_desktop_light(): DrawableResource =
  DrawableResource(
  "drawable:desktop_light",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/desktop-light.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_icon_vector(): DrawableResource =
  DrawableResource(
  "drawable:icon_vector",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/icon_vector.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_phone_dark(): DrawableResource =
  DrawableResource(
  "drawable:phone_dark",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/phone-dark.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_phone_light(): DrawableResource =
  DrawableResource(
  "drawable:phone_light",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/phone-light.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_tablet_dark(): DrawableResource =
  DrawableResource(
  "drawable:tablet_dark",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/tablet-dark.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_tablet_light(): DrawableResource =
  DrawableResource(
  "drawable:tablet_light",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/tablet-light.xml", -1, -1),
    )
)

/**
 * In this file name the underscore stays as it is, so the id suffix and the file name are the
 * same.
 */
@InternalResourceApi
private fun init_link_broken(): DrawableResource =
  DrawableResource(
  "drawable:link_broken",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/link_broken.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_crash(): DrawableResource =
  DrawableResource(
  "drawable:crash",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/crash.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_folder_open(): DrawableResource =
  DrawableResource(
  "drawable:folder_open",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/folder_open.xml", -1, -1),
    )
)

/**
 * This id is built the same way: "drawable:" plus the property name, with a single item that has
 * no qualifiers.
 */
@InternalResourceApi
private fun init_info(): DrawableResource =
  DrawableResource(
  "drawable:info",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/info.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_logo(): DrawableResource =
  DrawableResource(
  "drawable:logo",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/logo.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_notification_important(): DrawableResource =
  DrawableResource(
  "drawable:notification_important",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/notification_important.xml", -1, -1),
    )
)

@InternalResourceApi
private fun init_open_in_new(): DrawableResource =
  DrawableResource(
  "drawable:open_in_new",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/open_in_new.xml", -1, -1),
    )
)

/**
 * Adding a drawable needs three things with the same name: a lazy property in the object, an init
 * function like this one, and an accessor on Res.drawable.
 */
@InternalResourceApi
private fun init_touch_app(): DrawableResource =
  DrawableResource(
  "drawable:touch_app",
    setOf(
      ResourceItem(setOf(), "composeResources/application.shared.generated.resources/drawable/touch_app.xml", -1, -1),
    )
)
