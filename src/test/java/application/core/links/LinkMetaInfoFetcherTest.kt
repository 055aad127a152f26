/*
 * Checks LinkMetaInfoFetcher against a local HttpServer that serves an HTML page and a PDF. The
 * test also covers a link that is not HTTP and a server that has been stopped.
 */
package application.core.links

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LinkMetaInfoFetcherTest {
    @Test
    fun `a page gives its title, content type and icon resolved against it, what cannot be read stays empty`() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each path answers 200 with the given Content-Type and a Content-Length equal to the
        // body's byte count.
        fun serve(path: String, contentType: String, body: String) = server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", contentType)
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // The upper-case TITLE tag and the surrounding spaces test parsing. The expected title is
        // Release\nnotes: the ends are trimmed and the inner newline is kept. The relative href
        // ../icon.png, taken from /docs/page, resolves to /icon.png.
        serve("/docs/page", "text/html; charset=utf-8", "<html><head><TITLE> Release\nnotes </TITLE><link rel=\"shortcut icon\" href=\"../icon.png\"></head></html>")
        // A title in a non-HTML body must not be read, so only the content type comes back.
        serve("/file.pdf", "application/pdf", "<title>not read</title>")
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val fetcher = LinkMetaInfoFetcher()
            // The charset parameter is dropped from the content type, leaving text/html.
            assertEquals(LinkMetaInfo("Release\nnotes", "text/html", "$base/icon.png"), fetcher.fetch("$base/docs/page"))
            assertEquals(LinkMetaInfo(contentType = "application/pdf"), fetcher.fetch("$base/file.pdf"))
            // A mailto link gets no request and yields an all-empty LinkMetaInfo.
            assertEquals(LinkMetaInfo(), fetcher.fetch("mailto:someone@example.org"))
            // After the stop the connection fails, and the fetcher must return empty info instead
            // of throwing.
            server.stop(0)
            assertEquals(LinkMetaInfo(), fetcher.fetch("$base/docs/page"))
        } finally {
            server.stop(0)
        }
    }
}
