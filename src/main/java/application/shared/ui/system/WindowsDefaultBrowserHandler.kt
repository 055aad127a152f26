/*
 * Tells whether this app is the Windows default browser and asks the user to make it so. It reads
 * the per-user registry UserChoice ProgIDs for http, https and five HTML file extensions, then
 * compares them with windowsRegistryProgramIdentifiers. Each query runs on the injected
 * dispatcher, which is IO by default. requestSetAsDefaultBrowser opens the Settings default-apps
 * page, shows a notification, polls queryIsDefaultBrowser, and finally calls onDone.
 */
package application.shared.ui.system

import application.core.i18n.I18N
import application.core.notifications.Notifications
import application.core.notifications.SystemNotification
import application.presentation.system.DefaultBrowserHandler
import application.shared.desktop.platform.windowsAUMID
import application.shared.desktop.platform.windowsRegistryProgramIdentifiers

import com.sun.jna.platform.win32.Advapi32Util
import com.sun.jna.platform.win32.WinReg

import io.github.oshai.kotlinlogging.KotlinLogging

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import shared.system.install.isRunningFromDistributable
import shared.system.process.systemCommandLineOutputOf

private val logger = KotlinLogging.logger { }

class WindowsDefaultBrowserHandler(
	private val notifications: Notifications,
	private val i18n: I18N,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DefaultBrowserHandler {

	override suspend fun queryCanBeSetAsDefaultBrowser(): Boolean =
		withContext(dispatcher) {
			// Whether the app runs from a distributable is the only condition checked here.
			isRunningFromDistributable()
		}

	override suspend fun queryIsDefaultBrowser(): Boolean =
		withContext(dispatcher) {
			try {
				// An entry is null when its UserChoice key is absent, meaning the user never
				// picked a handler for it.
				val associationProgIDs = AssociationProgIDs(
					protocolAssociatedProgramIdentifier("http"),
					protocolAssociatedProgramIdentifier("https"),
					fileAssociatedProgramIdentifier(".htm"),
					fileAssociatedProgramIdentifier(".html"),
					fileAssociatedProgramIdentifier(".xhtml"),
					fileAssociatedProgramIdentifier(".shtml"),
					fileAssociatedProgramIdentifier(".mhtml"),
				)
				val isByDefault = associationProgIDs.isByDefault(windowsRegistryProgramIdentifiers)
				if (!isByDefault) logger.info { "Not the default browser, currently $associationProgIDs" }
				isByDefault
			} catch (ex: Exception) {
				// Any registry error is reported as "not default", so callers get false instead of
				// an exception.
				logger.warn(ex) { "Failed to query is default browser, considering it is not." }
				false
			}
		}

	data class AssociationProgIDs(
		val http: String?,
		val https: String?,
		val htm: String?,
		val html: String?,
		val xhtml: String?,
		val shtml: String?,
		val mhtml: String?,
	) {
		/**
		 * True only if all seven entries are non-null and each is in progIDs. For example, if
		 * https is null, the result is false even when the other six match.
		 */
		fun isByDefault(progIDs: List<String>): Boolean =
			http != null && progIDs.contains(http) &&
				https != null && progIDs.contains(https) &&
				htm != null && progIDs.contains(htm) &&
				html != null && progIDs.contains(html) &&
				xhtml != null && progIDs.contains(xhtml) &&
				shtml != null && progIDs.contains(shtml) &&
				mhtml != null && progIDs.contains(mhtml)
	}

	private fun fileAssociatedProgramIdentifier(extension: String): String? {
		val key = "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\FileExts\\" + extension + "\\UserChoice"
		if (!Advapi32Util.registryKeyExists(WinReg.HKEY_CURRENT_USER, key))
			return null
		return Advapi32Util.registryGetStringValue(WinReg.HKEY_CURRENT_USER, key, "ProgID")
	}

	private fun protocolAssociatedProgramIdentifier(protocol: String): String? {
		val key = "Software\\Microsoft\\Windows\\Shell\\Associations\\UrlAssociations\\" + protocol + "\\UserChoice"
		if (!Advapi32Util.registryKeyExists(WinReg.HKEY_CURRENT_USER, key))
			return null
		return Advapi32Util.registryGetStringValue(WinReg.HKEY_CURRENT_USER, key, "ProgID")
	}

	override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) {
		withContext(dispatcher) {
			try {
				// Without an AUMID, the settings page is addressed by registered app name instead.
				val registeredApp = if (windowsAUMID == null) "registeredAppUser=Flechette" else "registeredAUMID=$windowsAUMID"
				systemCommandLineOutputOf("cmd.exe", "/C", "start", "ms-settings:defaultapps?$registeredApp") { }
				notifications.systemNotification(SystemNotification(i18n.strings.desktop.pleaseSetAsDefaultBrowser))
				// Poll for a while until the user has picked this app as the default browser.
				repeat(12) {
					// Twelve rounds of 5 seconds gives the user at most 60 seconds. Returning
					// early still runs the finally block.
					delay(5.seconds)
					if (queryIsDefaultBrowser()) return@withContext
				}
			} catch (ex: Exception) {
				logger.warn(ex) { "Failed to set as default browser, giving up." }
			} finally {
				// Runs on success, after the polling times out, and on failure alike.
				onDone()
			}
		}
	}
}
