// Stand-in for the content backend's editorial pages: the paged news list and the articles, including one moved article.
package contentserver

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object News {
    private const val PAGE_SIZE = 3
    private val data = resource("articles.json").jsonObject
    val articles = data["articles"]!!.jsonArray.map { it.jsonObject }
    private val authors = data["authors"]!!.jsonObject
    private val redirects = data["redirects"]!!.jsonObject

    /** /news and /news?page=N: newest articles first, PAGE_SIZE teasers a page (a test may page other articles). */
    fun list(page: Int, articles: List<JsonObject> = this.articles, pageSize: Int = PAGE_SIZE): Reply {
        val numPages = (articles.size + pageSize - 1) / pageSize
        if (page !in 1..numPages) return errorReply(404, "Page not found: /news?page=$page", "PAGE_NOT_FOUND")
        return jsonReply(200, buildJsonObject {
            putJsonObject("body") {
                putJsonArray("paragraphs") {
                    addJsonObject {
                        put("paragraphType", "pageableTeaserGroup")
                        putJsonObject("pageableTeaserGroup") {
                            put("headline", "News")
                            putJsonArray("teasers") {
                                articles.drop((page - 1) * pageSize).take(pageSize).forEach { add(teaser(it)) }
                            }
                        }
                    }
                }
            }
            putJsonObject("pageMeta") {
                put("numPages", numPages)
                put("id", "news")
                put("pageType", "tag")
                put("url", if (page == 1) "/news" else "/news?page=$page")
            }
            putJsonObject("metaData") {}
        })
    }

    /** An article by slug ("slug", "/slug" or "/news/slug"); a moved slug answers with the 301 redirect body. */
    fun article(path: String): Reply {
        val slug = path.removePrefix("/").removePrefix("news/")
        redirects[slug]?.let { target ->
            return jsonReply(200, buildJsonObject {
                put("status", 301)
                put("message", "Moved Permanently")
                put("code", "REDIRECT")
                putJsonObject("customInfo") {
                    put("redirectUrl", "/news/${target.jsonPrimitive.content}")
                    put("redirectCode", 301)
                }
            })
        }
        val article = articles.firstOrNull { it.str("slug") == slug }
            ?: return errorReply(404, "Page not found: $path", "PAGE_NOT_FOUND")
        val affiliate = article.flag("affiliate")
        return jsonReply(200, buildJsonObject {
            putJsonObject("body") {
                put("displayDate", published(article).format(DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm 'Uhr'")))
                put("roofline", article.str("roofline"))
                put("headline", article.str("headline"))
                put("introductionText", article.str("introductionText"))
                article["author"]?.let { key ->
                    val author = authors[key.jsonPrimitive.content]!!.jsonObject
                    putJsonObject("author") {
                        put("assetId", "author-${key.jsonPrimitive.content}")
                        put("assetType", "Author")
                        put("url", "/autor/${slugOf(author.str("name"))}")
                        put("hasAutoPlay", false)
                        put("imageId", author.str("imageId"))
                        put("mimetype", "image/jpeg")
                        put("imageAltText", author.str("name"))
                        put("target", "_self")
                        put("titleLong", author.str("name"))
                        put("titleShort", author.str("name"))
                        put("textLong", author.str("text"))
                    }
                }
                put("paragraphs", article["paragraphs"]!!)
            }
            putJsonObject("metaData") {
                putJsonObject("ogImage") { put("width", 1600); put("height", 900); put("imageId", article.str("imageId")) }
                put("hasVideo", article.flag("video"))
                put("hasGallery", false)
                put("affiliateContent", affiliate)
                put("isContentCommerce", affiliate)
                put("showAffiliateDisclaimer", affiliate)
                put("IVWTag", "news")
            }
            putJsonObject("pageMeta") {
                put("numPages", 1)
                put("id", article.str("id"))
                put("pageType", "article")
                put("articleType", "news")
                put("url", "/news/${article.str("slug")}")
            }
        })
    }

    private fun teaser(article: JsonObject) = buildJsonObject {
        put("assetId", article.str("id"))
        put("assetType", "Article")
        put("url", "/news/${article.str("slug")}")
        put("articleType", "news")
        put("hasAutoPlay", false)
        put("imageId", article.str("imageId"))
        put("mimetype", "image/jpeg")
        put("seoName", article.str("slug"))
        put("imageAltText", article.str("headline"))
        put("target", "_self")
        put("titleLong", article.str("headline"))
        put("titleShort", article.str("titleShort"))
        put("textShort", article.str("introductionText"))
        put("roofline", article.str("roofline"))
    }

    private fun published(article: JsonObject): ZonedDateTime =
        ZonedDateTime.now(Epg.berlin).minusHours(article["hoursAgo"]!!.jsonPrimitive.int.toLong()).withMinute(0)

    private fun JsonObject.flag(name: String) = this[name]?.jsonPrimitive?.boolean ?: false
}
