/*
 * Describes the link targets that the repositories keep and the rules select. A target carries a
 * name, an enabled flag and one spec saying how it opens links. Specs are serialized
 * polymorphically and tagged by their @SerialName.
 */
package application.core.targets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import shared.data.MachineType

/**
 * Another installation of the program, on one of the user's devices.
 */
@Serializable
data class Installation(
    val id: String,
    val name: String,
    val type: MachineType,
)

/**
 * How a target opens a link.
 */
@Serializable
sealed interface LinkTargetSpec

/**
 * A program on this machine, started as
 * `executablePath arguments urlPrefixArguments URL urlPostfixArguments`.
 */
@Serializable
@SerialName("desktop")
data class DesktopTargetSpec(
    val executablePath: String,
    val arguments: List<String> = emptyList(),
    val urlPrefixArguments: List<String> = emptyList(),
    val urlPostfixArguments: List<String> = emptyList(),
) : LinkTargetSpec {
    fun commandLine(url: String): List<String> =
        listOf(executablePath) + arguments + urlPrefixArguments + url + urlPostfixArguments
}

@Serializable
@SerialName("android")
data class AndroidTargetSpec(
    val packageName: String,
    val booleanExtras: Map<String, Boolean> = emptyMap(),
) : LinkTargetSpec

@Serializable
@SerialName("ios")
data class IosTargetSpec(
    val schemeName: String,
) : LinkTargetSpec

/**
 * A target of another installation, reached through the central service.
 */
@Serializable
@SerialName("remote")
data class RemoteTargetSpec(
    val installation: Installation,
    val targetId: String,
) : LinkTargetSpec

/**
 * Something that opens links: a browser here, or one on another installation.
 */
@Serializable
data class LinkTarget(
    val id: String,
    val name: String,
    val spec: LinkTargetSpec,
    val enabled: Boolean = true,
    val discovered: Boolean = false,
    val iconHash: String? = null,
)
