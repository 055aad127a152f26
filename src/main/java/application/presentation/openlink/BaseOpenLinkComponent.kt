package application.presentation.openlink

import application.core.Services
import application.core.links.LinkEventPayload
import application.core.links.LinkMetaInfo
import application.core.rules.applicableTargets
import application.core.targets.Installation
import application.core.targets.LinkTarget
import application.presentation.asValue
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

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

    private val url = MutableStateFlow(url)

    private val metaInfo = MutableStateFlow(LinkMetaInfo())

    val model: Value<OpenLinkModel> = combine(
        this.url,
        metaInfo,
        services.targetsRepository.targets,
        services.rulesRepository.rules,
    ) { url, metaInfo, targets, rules ->
        val (applicable, others) = applicableTargets(url, rules, targets)
        OpenLinkModel.Loaded(url = url, metaInfo = metaInfo, applicableTargets = applicable, otherTargets = others)
    }.asValue(OpenLinkModel.Loading, scope)

    init {
        this.url
            .onEach { metaInfo.value = LinkMetaInfo() }
            .debounce(500)
            .mapLatest { if (it.isBlank()) LinkMetaInfo() else withContext(Dispatchers.IO) { services.linkMetaInfoFetcher.fetch(it) } }
            .onEach { metaInfo.value = it }
            .launchIn(scope)
    }

    fun onUrlEdited(url: String) {
        this.url.value = url
    }

    fun onUrlCleared() {
        url.value = ""
    }

    fun onUrlCopyClicked() {
        services.platform.copyToClipboard(url.value)
    }

    /**
     * Opens the URL in [target] and records it in the link's timeline.
     */
    fun onTargetClick(target: LinkTarget) {
        services.targetsRepository.launch(target, url.value)
        services.linksRepository.record(url.value, LinkEventPayload.OpenedInLocalTarget(target.id, target.name), metaInfo.value)
        onFinished()
    }

    fun onBookmarkClicked() {
        val link = services.linksRepository.record(url.value, LinkEventPayload.AddedToBookmarks, metaInfo.value)
        services.linksRepository.update(link.copy(isBookmarked = true))
    }

    fun onQrCodeDisplayed() {
        services.linksRepository.record(url.value, LinkEventPayload.DisplayedQrCode, metaInfo.value)
    }

    /**
     * Sends the URL to another installation; there are none until the program talks to the
     * central service.
     */
    open fun onOpenRemoteLink(installation: Installation) = Unit

    abstract fun onTopBarBackButtonClicked()

    /**
     * The link has been handed on.
     */
    protected abstract fun onFinished()
}
