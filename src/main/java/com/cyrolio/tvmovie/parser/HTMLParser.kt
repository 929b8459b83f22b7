/*
 * Turns news paragraphs whose text holds HTML into typed paragraphs for display. It also has small
 * helpers for iframes, tweet markup and grouping titles with links. parseHtml parses each Text
 * paragraph with Ksoup and passes every top-level body node to parseNodeToParagraph. That method
 * maps plain text, p elements, ul/ol lists and other elements to Text, Link or BulletList
 * paragraphs that carry link and bold/italic data. mergeTitleAndLinks works on a list of
 * paragraphs that are already built, such as parseHtml's output. The class keeps no state between
 * calls.
 */
package com.cyrolio.tvmovie.parser

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.cyrolio.tvmovie.scenes.news.data.LinkArticle
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.views.components.StyleType
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.nodes.Node
import com.fleeksoft.ksoup.nodes.TextNode
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent

class HTMLParser: KoinComponent {
    /**
     * Keeps the input order: non-Text paragraphs pass through unchanged, and each Text paragraph
     * is replaced by zero or more paragraphs, one per top-level body node that yields a result.
     */
    fun parseHtml(raw: List<NewsDetailParagraph>) : List<NewsDetailParagraph> {
        val list = mutableListOf<NewsDetailParagraph>()

        for (paragraph in raw) {
            when (paragraph) {
                is NewsDetailParagraph.Text -> {
                    val parsedDocument = Ksoup.parse(paragraph.text)
                    // Only direct children of body are visited; nested markup is handled inside
                    // parseNodeToParagraph, so a single div becomes one paragraph, not several.
                    val nodes = parsedDocument.body().childNodes()
                    for (node in nodes) {
                        parseNodeToParagraph(node)?.let { list.add(it) }
                    }
                }

                else -> list.add(paragraph)
            }
        }
        return list
    }


    fun extractSrcFromIFrame(html: String): String {
        // Falls back to the whole input string when there is no iframe, so callers get either a
        // src value or the original markup.
        return Ksoup.parse(html).select("iframe").firstOrNull()?.attr("src") ?: html
    }

    fun appendTwitterScriptTag(html: String): String {
        val document = Ksoup.parse(html)

        // Any script element counts, not only the widgets one, so markup with an unrelated script
        // is left without the widgets script.
        if (document.select("script").firstOrNull() != null) {
            return html
        }
        return html + "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
    }

    /**
     * A Title directly followed by a Link is fused into one Link built from the Title's text and
     * the Link's articles; the Link's other properties take their defaults. For example, [Title A,
     * Link L, Text T] becomes [Link(A, L.articles), Text T], and in [Title A, Title B, Link L]
     * only B merges.
     */
    fun mergeTitleAndLinks(paragraphs: List<NewsDetailParagraph>): List<NewsDetailParagraph> {
        val result = mutableListOf<NewsDetailParagraph>()
        var i = 0
        while (i < paragraphs.size) {
            if (i < paragraphs.size - 1 && paragraphs[i] is NewsDetailParagraph.Title && paragraphs[i + 1] is NewsDetailParagraph.Link) {
                val title = (paragraphs[i] as NewsDetailParagraph.Title).text
                val articles = (paragraphs[i + 1] as NewsDetailParagraph.Link).articles
                result.add(NewsDetailParagraph.Link(title, articles))
                // Skips both consumed entries so the Link is not emitted a second time.
                i += 2
            } else {
                result.add(paragraphs[i])
                i++
            }
        }
        return result
    }

    /**
     * isAffiliate is set when the rel attribute contains "sponsored" as a substring, so
     * rel="nofollow sponsored" also counts.
     */
    @Serializable
    data class LinkModel(
        var title: String = "",
        var href: String = "",
        var isAffiliate: Boolean = false,
    )

    private fun parseNodeToParagraph(node: Node): NewsDetailParagraph? = when (node) {
        is TextNode -> {
            // Whitespace-only text between tags is dropped rather than turned into an empty
            // paragraph.
            node.text().trim().takeIf { it.isNotEmpty() }
                ?.let { NewsDetailParagraph.Text(text = it, isRelated = false) }
        }
        is Element -> {
            val element: Element = node
            when (element.tagName().toLowerCase(Locale.current)) {
                "p" -> {
                    // Follows only the first element child at each level, so an anchor in a later
                    // sibling is never seen; the href kept is that of the deepest "a" on this
                    // chain.
                    var subElement: Element? = element.firstElementChild()
                    var subElementHref: String? = null
                    while (null != subElement) {
                        when (subElement.tagName()) {
                            "a" -> {
                                subElementHref = subElement.attr("href")
                            }
                        }
                        subElement = subElement.firstElementChild()
                    }

                    if(null == element.text()) {
                        NewsDetailParagraph.Title(element.text(), subElementHref)
                    } else {
                        element.text().trim()
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                // All descendant anchors are collected here, and the filter below
                                // keeps only some of them.
                                val links: List<LinkModel> = element.select("a").map {
                                    LinkModel(it.text(), it.attr("href"), it.attr("rel").contains("sponsored"))
                                }

                                val strongs: List<Pair<String, StyleType>> = element.select("strong").map {
                                    Pair(it.text(), StyleType.Bold)
                                }
                                val italics: List<Pair<String, StyleType>> = element.select("i").map {
                                    Pair(it.text(), StyleType.Italic)
                                }
                                val ems: List<Pair<String, StyleType>> = element.select("em").map {
                                    Pair(it.text(), StyleType.Italic)
                                }
                                // Style parts hold element text, not offsets, in the order bold,
                                // i, em; nested tags give overlapping entries.
                                val ranges: List<Pair<String, StyleType>> = strongs + italics + ems

                                // Keeps hrefs that start with an http, https or ftp URL or that
                                // contain /news/ anywhere. For example, "/news/123" is kept, while
                                // "#top" and "mailto:x" are dropped. If nothing is left, the value
                                // becomes null rather than an empty list.
                                val filteredLinks: List<LinkModel>? = links.filter { link ->
                                    link.href.contains(Regex("^(https?|ftp)://[^\\s/$.?#].\\S*|/news/"))
                                }.ifEmpty { null }

                                NewsDetailParagraph.Text(
                                    text = it,
                                    isRelated = false,
                                    links = filteredLinks,
                                    styledParts = ranges
                                )
                            }
                    }
                }
                "ul", "ol" -> {
                    // Only direct li children count, so a nested list's items stay inside their
                    // parent li's text.
                    val items = element.children().filter { it.tagName().equals("li", true) }

                    if(items.isEmpty()) {
                        element.text().trim().takeIf { it.isNotEmpty() }?.let { NewsDetailParagraph.Text(text = it, isRelated = false) }
                    } else {
                        // 🔹 Case 1: mindestens ein Eintrag vollständig verlinkt
                        val hasFullyLinkedItem = items.any { li ->
                            val a = li.getElementsByTag("a").firstOrNull()
                            // Compares trimmed text: "<a>Foo</a>" qualifies, but "Read <a>Foo</a>"
                            // does not.
                            a != null && a.text().trim() == li.text().trim()
                        }

                        if (hasFullyLinkedItem) {
                            // Once one item qualifies, every li that has an anchor contributes,
                            // using only its first anchor's text and href as the article id. Items
                            // without an anchor, or with an empty title or href, are skipped.
                            val articles = items.mapNotNull { li ->
                                val a = li.getElementsByTag("a").firstOrNull()
                                if (a != null) {
                                    val title = a.text().trim()
                                    val href = a.attr("href")
                                    if (title.isNotEmpty() && href.isNotEmpty()) LinkArticle(title = title, id = href) else null
                                } else null
                            }
                            // If all items were skipped, the list yields null and disappears from
                            // the output.
                            if (articles.isNotEmpty()) {
                                NewsDetailParagraph.Link(articles = articles)
                            } else null
                        } else {
                            // 🔹 Case 2: enthält Links / Formatierungen
                            val bulletItems = items.map { li ->
                                val text = li.text().trim()

                                val urls: List<LinkModel> = li.select("a").map {
                                    LinkModel(it.text(), it.attr("href"), it.attr("rel").contains("sponsored"))
                                }
                                val strongs: List<Pair<String, StyleType>> = li.select("strong").map {
                                    Pair(it.text(), StyleType.Bold)
                                }
                                val italics: List<Pair<String, StyleType>> = li.select("i").map {
                                    Pair(it.text(), StyleType.Italic)
                                }
                                val ems: List<Pair<String, StyleType>> = li.select("em").map {
                                    Pair(it.text(), StyleType.Italic)
                                }
                                val ranges = strongs + italics + ems

                                val filteredUrls: List<LinkModel>? = urls.filter { link ->
                                    link.href.contains(Regex("^(https?|ftp)://[^\\s/$.?#].\\S*|/news/"))
                                }.ifEmpty { null }

                                // Items are kept even when their text is empty, so the bullet
                                // count matches the li count.
                                NewsDetailParagraph.BulletListItem(
                                    text = text,
                                    links = filteredUrls,
                                    styledParts = ranges
                                )
                            }

                            // Elements other than p, ul and ol, such as headings or div, are
                            // flattened to trimmed text, and their links and styling are lost.
                            NewsDetailParagraph.BulletList(items = bulletItems)
                        }
                    }
                }

                else -> element.text().trim().takeIf { it.isNotEmpty() }?.let { NewsDetailParagraph.Text(text = it, isRelated = false) }
            }
        }
        else -> { null }

    }
}
