/*
 * Keeps this installation connected to the central service. It combines the settings, the sign-in
 * state and the local targets into a Connection, or into null. distinctUntilChanged drops repeated
 * values, and collectLatest cancels the running poll loop and starts a new one on every change.
 * The loop registers once, then every pollInterval refreshes the other installations and takes the
 * links waiting here. send and delete are called on their own and also update the exposed lists.
 */
package application.core.remote

import application.core.links.LinkEventPayload
import application.core.links.LinksRepository
import application.core.notifications.Notifications
import application.core.notifications.SystemNotification
import application.core.platform.Platform
import application.core.settings.UserSettingsState
import application.core.targets.Installation
import application.core.targets.LinkTarget
import application.core.targets.RemoteTargetSpec
import application.core.targets.TargetsRepository
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import shared.oidc.OidcState
import shared.resources.i18n.RemoteStrings

private val logger = KotlinLogging.logger {}

/**
 * The user's other installations and their targets, through the central service: while signed in
 * with the central base URL set, [run] registers this installation with its enabled targets,
 * reads the others every [pollInterval] and takes the links sent here.
 */
class RemoteRepository(
    private val client: CentralClient,
    private val settings: StateFlow<UserSettingsState>,
    private val oidcState: StateFlow<OidcState>,
    private val installationId: () -> String,
    private val platform: Platform,
    private val targetsRepository: TargetsRepository,
    private val linksRepository: LinksRepository,
    private val notifications: Notifications,
    private val strings: () -> RemoteStrings,
    private val pollInterval: Duration = 5.seconds,
) {
    /** What this installation is connected with: the service, the user and what it registers. */
    private data class Connection(val baseUrl: String, val userId: String, val registration: CentralInstallation)

    /**
     * Written by refresh and delete, and cleared on every change of connection.
     */
    private val mutableInstallations = MutableStateFlow<List<Installation>>(emptyList())

    private val mutableTargets = MutableStateFlow<List<LinkTarget>>(emptyList())

    /** The user's other installations, in the central service's order. */
    val installations: StateFlow<List<Installation>> = mutableInstallations.asStateFlow()

    /** The targets of the other installations, each a [RemoteTargetSpec] target. */
    val targets: StateFlow<List<LinkTarget>> = mutableTargets.asStateFlow()

    /**
     * Keeps this installation connected until cancelled; signing out or clearing the URL empties
     * the lists, any change of the settings, user or local targets registers again.
     */
    suspend fun run() {
        /**
         * Any emission of the three flows rebuilds the Connection. Settings outside it, such as
         * the language, yield an equal value, which distinctUntilChanged drops. The user id is
         * part of it, so switching users restarts the loop even when the registration is
         * unchanged.
         */
        combine(settings, oidcState, targetsRepository.targets) { settings, state, targets ->
            if (settings.centralBaseUrl.isBlank() || state !is OidcState.SignedIn) return@combine null
            // Only enabled local targets are registered.
            val registration = CentralInstallation(
                installationId(), installationName(settings), platform.machineType,
                targets.filter { it.enabled }.map { CentralTarget(it.id, it.name) },
            )
            Connection(settings.centralBaseUrl, state.principal.id, registration)
        }.distinctUntilChanged().collectLatest { connection ->
            mutableInstallations.value = emptyList()
            // Both lists are emptied before polling, so the previous connection's installations
            // never remain on display.
            mutableTargets.value = emptyList()
            // poll never returns on its own and ends only when collectLatest cancels it.
            if (connection != null) poll(connection.registration)
        }
    }

    private suspend fun poll(registration: CentralInstallation) {
        // Registration happens once per poll loop. If it fails, it is retried on the next tick.
        var registered = false
        // Only the first failure of a run is logged, and a successful tick resets this flag.
        var failing = false
        while (true) {
            try {
                if (!registered) {
                    client.register(registration)
                    registered = true
                    logger.info { "Registered ${registration.name} with ${registration.targets.size} targets at the central service" }
                }
                // The installations are refreshed first; then the waiting links are taken, and
                // each is handled in order.
                refresh(registration.id)
                client.receive(registration.id).forEach { received(it) }
                failing = false
            } catch (e: CancellationException) {
                // Cancellation is rethrown so collectLatest can stop the loop; the catch below
                // would otherwise absorb it.
                throw e
            } catch (e: Exception) {
                if (!failing) logger.warn { "The central service is not reachable: ${e.message}" }
                failing = true
            }
            // The delay follows both successful and failed ticks, so a failing service is asked
            // once per interval.
            delay(pollInterval)
        }
    }

    private suspend fun refresh(ownId: String) {
        // This installation is left out by its own id.
        val others = client.installations().filter { it.id != ownId }
        mutableInstallations.value = others.map { Installation(it.id, it.name, it.type) }
        // For example, installation "a" with target "t1" gives the id "a/t1".
        mutableTargets.value = others.flatMap { central ->
            val installation = Installation(central.id, central.name, central.type)
            // Ids unique across installations, since the lists key their items by id.
            central.targets.map { LinkTarget("${central.id}/${it.id}", it.name, RemoteTargetSpec(installation, it.id)) }
        }
    }

    /**
     * Records a link sent here as incoming, tells the user, and opens it in the target it was
     * sent for when that target is here.
     */
    private fun received(link: CentralLink) {
        logger.info { "Received ${link.url} from ${link.fromInstallationName}" }
        // The event records the target only when the sender named one.
        val payload = if (link.targetId == null) {
            LinkEventPayload.ReceivedFromRemoteInstallation
        } else {
            // A missing target name falls back to the target id.
            LinkEventPayload.ReceivedFromRemoteInstallationWithTarget(link.targetId, link.targetName ?: link.targetId)
        }
        linksRepository.record(link.url, payload)
        notifications.systemNotification(SystemNotification(strings().receivedLinkFrom(link.fromInstallationName) + "\n" + link.url))
        // A null targetId matches no local target. A launch failure is logged and not rethrown, so
        // the poll loop continues.
        targetsRepository.targets.value.firstOrNull { it.id == link.targetId }?.let { target ->
            runCatching { targetsRepository.launch(target, link.url) }.onFailure { logger.warn(it) { "Unable to open ${link.url}" } }
        }
    }

    /**
     * Sends [url] to [installation], for its target [target] when given.
     */
    suspend fun send(installation: Installation, url: String, target: LinkTarget? = null) {
        // A target whose spec is not a RemoteTargetSpec sends no target id, though its name is
        // still sent.
        val spec = target?.spec as? RemoteTargetSpec
        client.send(installation.id, CentralLink(url, installationId(), installationName(settings.value), spec?.targetId, target?.name))
    }

    /**
     * Removes [installation] at the central service, and from the lists here.
     */
    suspend fun delete(installation: Installation) {
        // The central service is asked first; if it throws, the lists here stay unchanged.
        client.delete(installation.id)
        mutableInstallations.value = mutableInstallations.value.filterNot { it.id == installation.id }
        // The cast relies on refresh making every target a RemoteTargetSpec.
        mutableTargets.value = mutableTargets.value.filterNot { (it.spec as RemoteTargetSpec).installation.id == installation.id }
    }

    /**
     * A blank installation name falls back to the machine name.
     */
    private fun installationName(settings: UserSettingsState) = settings.installationName.ifBlank { platform.machineName }
}
