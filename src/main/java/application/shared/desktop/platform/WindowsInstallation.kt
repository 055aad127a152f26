/*
 * Works out Windows install facts, each computed once. It checks whether APPDATA lies under a
 * Packages folder for the app, reads the app's AUMID from PowerShell's Get-StartApps, and finds
 * the HKCU Software\Classes program IDs whose Application key carries that AUMID.
 */
package application.shared.desktop.platform

import com.sun.jna.platform.win32.Advapi32Util
import com.sun.jna.platform.win32.WinReg
import io.github.oshai.kotlinlogging.KotlinLogging
import shared.system.process.systemCommandLineOutputOf

val isManagedWindowsInstallation: Boolean by lazy {
    System.getenv("APPDATA")?.contains("\\Packages\\Flechette_") == true
}

val windowsAUMID: String? by lazy {
    systemCommandLineOutputOf(
        "powershell.exe",
        "-Command",
        "Get-StartApps Flechette",
    ) { output ->
        output.lines()
            .singleOrNull { line -> line.startsWith("Flechette") }
            ?.substringAfter("Flechette")
            ?.trim()
    }.also { aumid ->
        logger.info { "Windows AUMID = $aumid" }
    }
}

val windowsRegistryProgramIdentifiers: List<String> by lazy {
    val requiredAumid = windowsAUMID

    when (requiredAumid) {
        // Without an AUMID, the list falls back to the app name as its only ID.
        null -> listOf("Flechette")

        else -> {
            val stem = "Software\\Classes"
            Advapi32Util
                .registryGetKeys(WinReg.HKEY_CURRENT_USER, stem)
                .toList()
                .mapNotNull { className ->
                    val applicationKey = "$stem\\$className\\Application"
                    if (Advapi32Util.registryValueExists(
                            WinReg.HKEY_CURRENT_USER,
                            applicationKey,
                            "AppUserModelID",
                        ) &&
                        Advapi32Util.registryGetStringValue(
                            WinReg.HKEY_CURRENT_USER,
                            applicationKey,
                            "AppUserModelID",
                        ) == requiredAumid
                    ) {
                        className
                    } else {
                        null
                    }
                }
                .sorted()
        }
    }.also { identifiers ->
        logger.info { "Windows Registry Valid Program IDs $identifiers" }
    }
}

/**
 * Takes the first ID in sorted order; first() throws if no class key matched the AUMID.
 */
val windowsRegistryProgramIdentifier: String get() = windowsRegistryProgramIdentifiers.first()

private val logger = KotlinLogging.logger { }
