/*
 * Decides which link targets a URL should go to. A rule pairs a URL matcher with a target matcher,
 * each either a keyword list or a regex, and both are serialized as tagged JSON objects whose tag
 * is the @SerialName value. applicableTargets first keeps the enabled rules whose URL matcher
 * accepts the URL, then sorts each enabled target by whether any of those rules' target matchers
 * accepts it.
 */
package application.core.rules

import application.core.targets.LinkTarget
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Which URLs a rule applies to: those containing one of the keywords (ignoring case), or those in
 * which the regex finds a match.
 */
@Serializable
sealed interface RuleUrlMatcherSpec {
    fun matches(url: String): Boolean

    @Serializable
    @SerialName("keywords")
    data class KeywordsSpec(val keywords: List<String>) : RuleUrlMatcherSpec {
        override fun matches(url: String) = keywords.any { url.contains(it, ignoreCase = true) }
    }

    @Serializable
    @SerialName("regex")
    data class RegexSpec(@Serializable(RegexSerializer::class) val regex: Regex) : RuleUrlMatcherSpec {
        /**
         * The regex may match anywhere in the URL; anchors such as ^ and $ are needed to require
         * the whole URL.
         */
        override fun matches(url: String) = regex.containsMatchIn(url)
    }
}

/**
 * Which targets a rule selects, by their names, as [RuleUrlMatcherSpec] does for URLs.
 */
@Serializable
sealed interface RuleTargetMatcherSpec {
    fun matches(target: LinkTarget): Boolean

    @Serializable
    @SerialName("keywords")
    data class KeywordsSpec(val keywords: List<String>) : RuleTargetMatcherSpec {
        override fun matches(target: LinkTarget) = keywords.any { target.name.contains(it, ignoreCase = true) }
    }

    @Serializable
    @SerialName("regex")
    data class RegexSpec(@Serializable(RegexSerializer::class) val regex: Regex) : RuleTargetMatcherSpec {
        override fun matches(target: LinkTarget) = regex.containsMatchIn(target.name)
    }
}

/**
 * When a URL matches [urlMatcherSpec], the targets that [targetMatcherSpec] selects apply to it.
 */
@Serializable
data class Rule(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val urlMatcherSpec: RuleUrlMatcherSpec,
    val targetMatcherSpec: RuleTargetMatcherSpec,
    val enabled: Boolean = true,
)

/**
 * Splits [targets] into those that an enabled rule applies to [url] and the others; only enabled
 * targets take part, in their own order.
 */
fun applicableTargets(url: String, rules: List<Rule>, targets: List<LinkTarget>): Pair<List<LinkTarget>, List<LinkTarget>> {
    val matchingRules = rules.filter { it.enabled && it.urlMatcherSpec.matches(url) }
    return targets
        .filter { it.enabled }
        .partition { target -> matchingRules.any { it.targetMatcherSpec.matches(target) } }
}

/**
 * Only the pattern is written, so Regex options are not kept; a stored pattern that fails to
 * compile makes decoding throw.
 */
object RegexSerializer : KSerializer<Regex> {
    override val descriptor = PrimitiveSerialDescriptor("Regex", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Regex) = encoder.encodeString(value.pattern)
    override fun deserialize(decoder: Decoder) = Regex(decoder.decodeString())
}
