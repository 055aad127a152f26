/*
 * Fetches a link's page with the JDK HttpClient, which follows redirects. It reads the
 * Content-Type header and scans an HTML body with regular expressions for the title and the icon
 * link. Any exception gives empty meta information. fetch blocks until the response arrives or a
 * timeout occurs.
 */
package application.core.links

import io.github.oshai.kotlinlogging.KotlinLogging
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

private val logger = KotlinLogging.logger {}

/**
 * DOT_MATCHES_ALL lets a title span several lines, and the lazy group stops at the first closing
 * tag.
 */
private val titlePattern = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
/**
 * Matches a link tag whose rel value contains "icon", such as rel="shortcut icon".
 */
private val iconPattern = Regex("<link[^>]+rel=[\"'][^\"']*icon[^\"']*[\"'][^>]*>", RegexOption.IGNORE_CASE)
private val hrefPattern = Regex("href=[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE)

/**
 * Reads a link's page for its title, content type and icon; what cannot be fetched stays empty.
 */
class LinkMetaInfoFetcher(
    private val client: HttpClient = HttpClient.newBuilder()
        .followRedirects(HttpClient.Redirect.NORMAL)
        .connectTimeout(Duration.ofSeconds(5))
        .build(),
) {
    fun fetch(url: String): LinkMetaInfo = try {
        val uri = URI(url)
        // Schemes other than http and https, such as mailto, give empty information without any
        // request.
        if (uri.scheme != "http" && uri.scheme != "https") {
            LinkMetaInfo()
        } else {
            val request = HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(10)).GET().build()
            val response = client.send(request, HttpResponse.BodyHandlers.ofString())
            // For example, "text/html; charset=utf-8" becomes "text/html".
            val contentType = response.headers().firstValue("Content-Type").orElse(null)?.substringBefore(';')?.trim()
            // A body that is not HTML is not scanned. A response without a Content-Type header is
            // treated as HTML.
            val body = if (contentType == null || contentType.contains("html")) response.body() else ""
            // The icon href is resolved against response.uri(), the final URI after redirects, so
            // a relative "/favicon.ico" resolves against the page that was actually served.
            LinkMetaInfo(
                title = titlePattern.find(body)?.groupValues?.get(1)?.trim()?.takeIf { it.isNotEmpty() },
                contentType = contentType,
                iconUrl = iconPattern.find(body)?.value
                    ?.let { hrefPattern.find(it)?.groupValues?.get(1) }
                    ?.let { response.uri().resolve(it).toString() },
            )
        }
    } catch (e: Exception) {
        // The failure is logged at info level and yields the empty LinkMetaInfo.
        logger.info { "No meta information for $url: $e" }
        LinkMetaInfo()
    }
}
