/*
 * A serializable enum of device kinds; serialization writes each constant by its name.
 */
package shared.data

import kotlinx.serialization.Serializable

/**
 * The kind of device an installation runs on.
 */
@Serializable
enum class MachineType {
    DESKTOP,
    PHONE,
    TABLET,
}
