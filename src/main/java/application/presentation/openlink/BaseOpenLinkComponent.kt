/*
 * Holds the state and actions the open-link screens share. The editable URL and the fetched page
 * metadata are state flows. combine joins them with local targets, rules, remote installations and
 * remote targets into Loaded models, which go into a MutableValue that starts as Loading. A second
 * pipeline clears the metadata on each URL change, waits for the typing to settle, then fetches on
 * the IO dispatcher. Opening, bookmarking and sending record link events. Subclasses decide what
 * back and a finished hand-off do.
 */
package application.presentation.openlink

import application.core.Services
import application.core.links.LinkEventPayload
import application.core.links.LinkMetaInfo
import application.core.notifications.SystemNotification
import application.core.rules.applicableTargets
import application.core.targets.Installation
import application.core.targets.LinkTarget
import application.core.targets.RemoteTargetSpec
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val logger = KotlinLogging.logger {}

/**
 * Opening one link: its URL, what its page says of itself, and the targets to open it in, as the
 * user's rules order them.
 */
@OptIn(FlowPreview::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
abstract class BaseOpenLinkComponent(
    componentContext: ComponentContext,
    protected val services: Services,
    url: String,
    mainContext: CoroutineContext,
) : ComponentContext by componentContext {
    protected val scope = componentScope(mainContext)

    /**
     * This shadows the constructor parameter. In methods, url means this flow; in init, where the
     * parameter is still visible, it is written this.url.
     */
    private val url = MutableStateFlow(url)

    /**
     * Starts empty and is reset to empty on every URL change, before the new fetch.
     */
    private val metaInfo = MutableStateFlow(LinkMetaInfo())

    /**
     * Stays Loading until the first combined emission arrives.
     */
    private val mutableModel = MutableValue<OpenLinkModel>(OpenLinkModel.Loading)

    val model: Value<OpenLinkModel> = mutableModel

    /**
     * combine's typed overloads go up to five flows, so the two remote flows are first paired into
     * one.
     */
    private val loadedModels = combine(
        this.url,
        metaInfo,
        services.targetsRepository.targets,
        services.rulesRepository.rules,
        services.remoteRepository.installations.combine(services.remoteRepository.targets, ::Pair),
    ) { url, metaInfo, targets, rules, (installations, remoteTargets) ->
        val (applicable, others) = applicableTargets(url, rules, targets)
        // Rules are applied to remote targets on their own with the same URL. Each call's pair is
        // destructured into applicable targets and the rest.
        val (applicableRemote, otherRemote) = applicableTargets(url, rules, remoteTargets)
        // Remote targets are matched to installations by id, so an installation with no matching
        // target maps to an empty list.
        OpenLinkModel.Loaded(
            url = url, metaInfo = metaInfo, applicableTargets = applicable, otherTargets = others,
            // Every installation keeps its header, which sends the link to it, even without applicable targets.
            applicableRemoteTargets = installations.associateWith { installation ->
                applicableRemote.filter { (it.spec as RemoteTargetSpec).installation.id == installation.id }
            },
            otherRemoteTargets = otherRemote,
        )
    }

    init {
        // The URL field shows the URL as typed, also while the targets for it are being worked out.
        loadedModels.onEach { mutableModel.value = it.copy(url = this.url.value) }.launchIn(scope)
        // Clearing the metadata before the debounce keeps the previous page's metadata off a new
        // URL. debounce waits 500 ms without edits, and mapLatest cancels a fetch still running
        // when a newer URL arrives. Example: typing "a", "ab" and "abc" within half a second leads
        // to one fetch, for "abc". A blank URL skips the fetch and yields empty metadata.
        this.url
            .onEach { metaInfo.value = LinkMetaInfo() }
            .debounce(500)
            .mapLatest { if (it.isBlank()) LinkMetaInfo() else withContext(Dispatchers.IO) { services.linkMetaInfoFetcher.fetch(it) } }
            .onEach { metaInfo.value = it }
            .launchIn(scope)
    }

    /**
     * The model is patched at once so the field follows typing. While the model is still Loading
     * there is nothing to patch, and the next combined emission brings the new URL.
     */
    fun onUrlEdited(url: String) {
        this.url.value = url
        (mutableModel.value as? OpenLinkModel.Loaded)?.let { mutableModel.value = it.copy(url = url) }
    }

    fun onUrlCleared() = onUrlEdited("")

    /**
     * Copies the field's current text, which may differ from the URL the screen opened with.
     */
    fun onUrlCopyClicked() {
        services.platform.copyToClipboard(url.value)
    }

    /**
     * Opens the URL in [target] and records it in the link's timeline; a target of another
     * installation gets the link sent to it.
     */
    fun onTargetClick(target: LinkTarget) {
        // A remote target is sent, not launched here. Recording the event and onFinished then
        // happen inside sendToRemote, and only after a successful send.
        val spec = target.spec
        if (spec is RemoteTargetSpec) {
            val payload = LinkEventPayload.SentToRemoteTarget(spec.installation.id, spec.installation.name, spec.targetId, target.name)
            return sendToRemote(spec.installation, target, payload)
        }
        // Launch, record and finish run in this order on the calling thread. The event keeps the
        // target's id and name as they are now.
        services.targetsRepository.launch(target, url.value)
        services.linksRepository.record(url.value, LinkEventPayload.OpenedInLocalTarget(target.id, target.name), metaInfo.value)
        onFinished()
    }

    fun onBookmarkClicked() {
        // record returns the stored link; its copy then gets the bookmark flag through a separate
        // update.
        val link = services.linksRepository.record(url.value, LinkEventPayload.AddedToBookmarks, metaInfo.value)
        services.linksRepository.update(link.copy(isBookmarked = true))
    }

    fun onQrCodeDisplayed() {
        services.linksRepository.record(url.value, LinkEventPayload.DisplayedQrCode, metaInfo.value)
    }

    /**
     * Sends the URL to another installation, which opens it as it chooses.
     */
    open fun onOpenRemoteLink(installation: Installation) =
        sendToRemote(installation, null, LinkEventPayload.SentToRemoteInstallation(installation.id, installation.name))

    /**
     * Sends the URL through the central service and records [payload]; the link is handed on once
     * it is sent, and a failure is told in a notification.
     */
    private fun sendToRemote(installation: Installation, target: LinkTarget?, payload: LinkEventPayload) {
        // URL and metadata are captured before launching, so edits made while the send is in
        // flight do not change what is sent or recorded.
        val url = url.value
        val metaInfo = metaInfo.value
        scope.launch {
            try {
                services.remoteRepository.send(installation, url, target)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops when the scope ends. Any other
                // failure is logged and shown as a system notification, and the attempt ends
                // without recording or finishing.
                if (e is CancellationException) throw e
                logger.warn(e) { "Unable to send $url to ${installation.name}" }
                services.notifications.systemNotification(SystemNotification(services.i18n.strings.remote.sendFailed(installation.name)))
                return@launch
            }
            // Reached only after a successful send.
            services.linksRepository.record(url, payload, metaInfo)
            onFinished()
        }
    }

    /**
     * Each subclass decides where back leads.
     */
    abstract fun onTopBarBackButtonClicked()

    /**
     * The link has been handed on.
     */
    protected abstract fun onFinished()
}
