/*
 * Builds the program's services once, with each default argument made from the directories and the
 * earlier arguments. The order of the parameters therefore matters: settings must come before
 * oidcClient, and iconsRepository before targetsRepository. Settings and sign-in state are stored
 * in the configuration directory, and repositories in the data directory. The base URLs are passed
 * as lambdas that read the settings on every call, so a changed URL takes effect without
 * rebuilding anything.
 */
package application.core

import application.core.i18n.I18N
import application.core.links.LinkMetaInfoFetcher
import application.core.links.LinksRepository
import application.core.notifications.Notifications
import application.core.platform.Platform
import application.core.platform.readOrCreateInstallationIdentifier
import application.core.remote.CentralClient
import application.core.remote.RemoteRepository
import application.core.rules.RulesRepository
import application.core.settings.UserSettingsState
import application.core.storage.JsonFile
import application.core.targets.IconsRepository
import application.core.targets.TargetsRepository
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import shared.oidc.OidcClient
import shared.oidc.OidcState
import shared.system.files.ApplicationDirectories

/**
 * The program's services, made once at the start and handed to every component.
 */
class Services(
    val applicationDirectories: ApplicationDirectories,
    val platform: Platform,
    scope: CoroutineScope,
    val notifications: Notifications = Notifications(),
    val settings: JsonFile<UserSettingsState> =
        JsonFile(applicationDirectories.configurationDir.resolve("settings.json"), UserSettingsState.serializer()) { UserSettingsState() },
    val iconsRepository: IconsRepository = IconsRepository(applicationDirectories.dataDir.resolve("icons")),
    val targetsRepository: TargetsRepository = TargetsRepository(applicationDirectories.dataDir.resolve("targets.json"), iconsRepository),
    val rulesRepository: RulesRepository = RulesRepository(applicationDirectories.dataDir.resolve("rules.json")),
    val linksRepository: LinksRepository = LinksRepository(applicationDirectories.dataDir.resolve("links.json")),
    val linkMetaInfoFetcher: LinkMetaInfoFetcher = LinkMetaInfoFetcher(),
    val oidcClient: OidcClient =
        OidcClient({ settings.value.signInBaseUrl }, applicationDirectories.configurationDir.resolve("signin.json")),
    val oidcState: StateFlow<OidcState> = oidcClient.state,
    remotePollInterval: Duration = 5.seconds,
) {
    // The strings follow settings.state inside the shared scope.
    val i18n: I18N = I18N(settings.state, scope)

    /** The user's other installations and the links exchanged with them; RootComponent runs it. */
    val remoteRepository: RemoteRepository = RemoteRepository(
        CentralClient({ settings.value.centralBaseUrl }, oidcClient), settings.state, oidcState, { installationIdentifier }, platform,
        targetsRepository, linksRepository, notifications, { i18n.strings.remote }, remotePollInterval,
    )

    /** The stable random identifier of this installation, made on first use. */
    val installationIdentifier: String by lazy {
        // The file is read, or created, only on the first access to installationIdentifier.
        readOrCreateInstallationIdentifier(applicationDirectories.dataDir.resolve("installation-identifier"))
    }
}
