/*
 * Names the operating systems and picks the desktop one the process is running on, using the
 * os.name property. Every other property here derives from currentDesktopOS.
 */
package shared.system.os

/**
 * The operating systems the program knows of; only the desktop ones run this build.
 */
enum class OS {
    /**
     * Android and Ios never come out of currentOS, which always maps one of the DesktopOS entries.
     */
    Android,
    Ios,
    Linux,
    Mac,
    Windows,
}

/**
 * The desktop operating systems, each with its own system integration.
 */
enum class DesktopOS(val os: OS) {
    /**
     * Each desktop entry carries the general OS it stands for, so code written against OS works
     * for the running system.
     */
    Linux(OS.Linux),
    Mac(OS.Mac),
    Windows(OS.Windows);

    /**
     * macOS 12 (Monterey) and older open the default-browser choice in the old system preferences.
     */
    fun isMacMonterayOrOlder(): Boolean =
        this == Mac && (System.getProperty("os.version").substringBefore('.').toIntOrNull() ?: 0) <= 12
}

/**
 * Read once, lazily. Any name that starts with neither mac, darwin nor windows falls back to
 * Linux; freebsd, for example, gives Linux.
 */
val currentDesktopOS: DesktopOS by lazy {
    val name = System.getProperty("os.name").lowercase()
    when {
        // Java reports macOS as, for example, Mac OS X, which lowercase turns into a string
        // starting with mac.
        name.startsWith("mac") || name.startsWith("darwin") -> DesktopOS.Mac
        name.startsWith("windows") -> DesktopOS.Windows
        else -> DesktopOS.Linux
    }
}

/**
 * Always a desktop OS, so isDesktop is always true for it.
 */
val currentOS: OS get() = currentDesktopOS.os

/**
 * True for the three desktop entries; isMobile is the negation of this.
 */
val OS.isDesktop: Boolean get() = this == OS.Linux || this == OS.Mac || this == OS.Windows

val OS.isMobile: Boolean get() = !isDesktop

val OS.isNotAndroid: Boolean get() = this != OS.Android
