/*
 * Builds one lazily created DrawableResource for each of 45 image files in a shared resource
 * directory. Each one is exposed through an extension property on Res.drawable, and all of them
 * are listed by short name in a collector function. Data flows from the MD path prefix into a
 * ResourceItem, then into a DrawableResource held by a private Lazy, which the matching public
 * getter unwraps on first read. The collector reads every getter in turn, so calling it builds
 * every resource not yet built. The file-level opt-in lets this code use the library's
 * internal-marked resource constructors without an annotation at each use.
 */
@file:OptIn(InternalResourceApi::class)

package tvmovie.composeapp.generated.resources

import kotlin.collections.setOf
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root of every path below: each item appends "drawable/" and a file name, so bell resolves to
 * composeResources/tvmovie.composeapp.generated.resources/drawable/bell.xml. Changing this one
 * value moves all 45 paths at once, and nothing in this file checks that a file exists at the
 * resulting path.
 */
private const val MD: String = "composeResources/tvmovie.composeapp.generated.resources/"

/**
 * Every private Lazy below has the same shape: an id of the form "drawable:<name>" and a set
 * holding one ResourceItem with an empty qualifier set, so that single file serves every
 * configuration instead of being picked by locale, theme or density. Kotlin's default lazy mode is
 * synchronized, so the DrawableResource is built at most once even if several threads read it
 * first at the same time, and every later read returns that same instance. The two -1 arguments
 * are identical in all 45 entries.
 */
private val affiliateLazy: Lazy<DrawableResource> = lazy {
      // This entry points to a PNG while most entries point to XML files; the DrawableResource
      // type is the same for both, and the path's extension is the only thing in this file that
      // tells them apart.
      DrawableResource(
        "drawable:affiliate",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/affiliate.png", -1, -1),
        )
      )
    }

/**
 * Here the id suffix, the property name, the collector key and the file stem all match, as they do
 * for most entries. A new drawable follows this pattern: a new Lazy, a new getter and a new put in
 * the collector.
 */
private val arrow_leftLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:arrow_left",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/arrow_left.xml", -1, -1),
        )
      )
    }

private val arrow_rightLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:arrow_right",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/arrow_right.xml", -1, -1),
        )
      )
    }

private val bellLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:bell",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/bell.xml", -1, -1),
        )
      )
    }

private val calendarLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:calendar",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/calendar.xml", -1, -1),
        )
      )
    }

private val calendar_doneLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:calendar_done",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/calendar_done.xml", -1, -1),
        )
      )
    }

private val closeLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:close",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/close.xml", -1, -1),
        )
      )
    }

/**
 * The id and the property use an underscore, but the file name keeps a hyphen,
 * compose-multiplatform.xml. Renaming only one side would leave the path out of step with the file
 * on disk.
 */
private val compose_multiplatformLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:compose_multiplatform",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
        )
      )
    }

private val delete_circleLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:delete_circle",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/delete_circle.xml", -1, -1),
        )
      )
    }

/**
 * This is a PNG, unlike the XML delete_circle above; the two are separate resources with separate
 * ids, not two formats of one image.
 */
private val delete_iconLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:delete_icon",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/delete_icon.png", -1, -1),
        )
      )
    }

private val dislikeLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:dislike",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/dislike.xml", -1, -1),
        )
      )
    }

private val dragLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:drag",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/drag.xml", -1, -1),
        )
      )
    }

private val favouritesLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:favourites",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/favourites.xml", -1, -1),
        )
      )
    }

private val fileLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:file",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/file.xml", -1, -1),
        )
      )
    }

private val file_textualLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:file_textual",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/file_textual.xml", -1, -1),
        )
      )
    }

private val filterLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:filter",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/filter.xml", -1, -1),
        )
      )
    }

private val heartLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:heart",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/heart.xml", -1, -1),
        )
      )
    }

private val heart_filledLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:heart_filled",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/heart_filled.xml", -1, -1),
        )
      )
    }

private val homeLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:home",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/home.xml", -1, -1),
        )
      )
    }

private val layout_listLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:layout_list",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/layout_list.xml", -1, -1),
        )
      )
    }

private val likeLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:like",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/like.xml", -1, -1),
        )
      )
    }

private val link_new_tabLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:link_new_tab",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/link_new_tab.xml", -1, -1),
        )
      )
    }

private val list_unorderedLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:list_unordered",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/list_unordered.xml", -1, -1),
        )
      )
    }

/**
 * logo and logo_only below are distinct resources built from different files, one PNG and one XML,
 * despite the shared name prefix.
 */
private val logoLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:logo",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/logo.png", -1, -1),
        )
      )
    }

private val logo_onlyLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:logo_only",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/logo_only.xml", -1, -1),
        )
      )
    }

private val menu_closeLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:menu_close",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/menu_close.xml", -1, -1),
        )
      )
    }

private val newsLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:news",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/news.xml", -1, -1),
        )
      )
    }

/**
 * Another PNG entry; like the others its item carries no qualifiers, so the same image is used in
 * every configuration.
 */
private val placeholder_logoLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:placeholder_logo",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/placeholder_logo.png", -1, -1),
        )
      )
    }

private val primeLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:prime",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/prime.png", -1, -1),
        )
      )
    }

private val programLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:program",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/program.xml", -1, -1),
        )
      )
    }

private val role_adminLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:role_admin",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/role_admin.xml", -1, -1),
        )
      )
    }

private val screen_rotateLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:screen_rotate",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/screen_rotate.xml", -1, -1),
        )
      )
    }

private val searchLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:search",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/search.xml", -1, -1),
        )
      )
    }

private val settingsLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:settings",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/settings.xml", -1, -1),
        )
      )
    }

/**
 * The camelCase name is kept as is in the id, the property, the collector key and the file name.
 * Kotlin names are case sensitive, so a lookup of share_android would not find it.
 */
private val shareAndroidLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:shareAndroid",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/shareAndroid.xml", -1, -1),
        )
      )
    }

private val share_externalLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:share_external",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/share_external.xml", -1, -1),
        )
      )
    }

private val status_dangerLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:status_danger",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/status_danger.xml", -1, -1),
        )
      )
    }

private val status_infoLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:status_info",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/status_info.xml", -1, -1),
        )
      )
    }

private val taboolaLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:taboola",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/taboola.xml", -1, -1),
        )
      )
    }

private val timeLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:time",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/time.xml", -1, -1),
        )
      )
    }

private val tvLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:tv",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/tv.xml", -1, -1),
        )
      )
    }

private val uploadLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:upload",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/upload.xml", -1, -1),
        )
      )
    }

private val voxLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:vox",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/vox.xml", -1, -1),
        )
      )
    }

/**
 * A PNG entry among mostly XML ones; only the extension in the path differs from the pattern
 * above.
 */
private val zatooLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:zatoo",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/zatoo.png", -1, -1),
        )
      )
    }

/**
 * Last Lazy in the list. Its order matches the getters and the collector puts, which keeps a
 * missing entry easy to spot when the three lists are compared.
 */
private val zoom_inLazy: Lazy<DrawableResource> = lazy {
      DrawableResource(
        "drawable:zoom_in",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/zoom_in.xml", -1, -1),
        )
      )
    }

/**
 * Each public getter only unwraps its Lazy. The first read of any Res.drawable property pays the
 * cost of building its DrawableResource, and every later read returns the same object, so two
 * reads compare equal by identity. Being extension properties on Res.drawable, they are reached as
 * Res.drawable.affiliate wherever this package is in scope.
 */
public val Res.drawable.affiliate: DrawableResource
  get() = affiliateLazy.value

public val Res.drawable.arrow_left: DrawableResource
  get() = arrow_leftLazy.value

public val Res.drawable.arrow_right: DrawableResource
  get() = arrow_rightLazy.value

public val Res.drawable.bell: DrawableResource
  get() = bellLazy.value

public val Res.drawable.calendar: DrawableResource
  get() = calendarLazy.value

public val Res.drawable.calendar_done: DrawableResource
  get() = calendar_doneLazy.value

public val Res.drawable.close: DrawableResource
  get() = closeLazy.value

public val Res.drawable.compose_multiplatform: DrawableResource
  get() = compose_multiplatformLazy.value

public val Res.drawable.delete_circle: DrawableResource
  get() = delete_circleLazy.value

public val Res.drawable.delete_icon: DrawableResource
  get() = delete_iconLazy.value

public val Res.drawable.dislike: DrawableResource
  get() = dislikeLazy.value

public val Res.drawable.drag: DrawableResource
  get() = dragLazy.value

public val Res.drawable.favourites: DrawableResource
  get() = favouritesLazy.value

public val Res.drawable.file: DrawableResource
  get() = fileLazy.value

public val Res.drawable.file_textual: DrawableResource
  get() = file_textualLazy.value

public val Res.drawable.filter: DrawableResource
  get() = filterLazy.value

public val Res.drawable.heart: DrawableResource
  get() = heartLazy.value

public val Res.drawable.heart_filled: DrawableResource
  get() = heart_filledLazy.value

public val Res.drawable.home: DrawableResource
  get() = homeLazy.value

public val Res.drawable.layout_list: DrawableResource
  get() = layout_listLazy.value

public val Res.drawable.like: DrawableResource
  get() = likeLazy.value

public val Res.drawable.link_new_tab: DrawableResource
  get() = link_new_tabLazy.value

public val Res.drawable.list_unordered: DrawableResource
  get() = list_unorderedLazy.value

/**
 * Reading this getter builds only the logo resource; logo_only and the others stay unbuilt until
 * their own getters are read.
 */
public val Res.drawable.logo: DrawableResource
  get() = logoLazy.value

public val Res.drawable.logo_only: DrawableResource
  get() = logo_onlyLazy.value

public val Res.drawable.menu_close: DrawableResource
  get() = menu_closeLazy.value

public val Res.drawable.news: DrawableResource
  get() = newsLazy.value

public val Res.drawable.placeholder_logo: DrawableResource
  get() = placeholder_logoLazy.value

public val Res.drawable.prime: DrawableResource
  get() = primeLazy.value

public val Res.drawable.program: DrawableResource
  get() = programLazy.value

public val Res.drawable.role_admin: DrawableResource
  get() = role_adminLazy.value

public val Res.drawable.screen_rotate: DrawableResource
  get() = screen_rotateLazy.value

public val Res.drawable.search: DrawableResource
  get() = searchLazy.value

public val Res.drawable.settings: DrawableResource
  get() = settingsLazy.value

/**
 * The getter name must match the camelCase property exactly; callers writing
 * Res.drawable.shareAndroid reach the Lazy declared above.
 */
public val Res.drawable.shareAndroid: DrawableResource
  get() = shareAndroidLazy.value

public val Res.drawable.share_external: DrawableResource
  get() = share_externalLazy.value

public val Res.drawable.status_danger: DrawableResource
  get() = status_dangerLazy.value

public val Res.drawable.status_info: DrawableResource
  get() = status_infoLazy.value

public val Res.drawable.taboola: DrawableResource
  get() = taboolaLazy.value

public val Res.drawable.time: DrawableResource
  get() = timeLazy.value

public val Res.drawable.tv: DrawableResource
  get() = tvLazy.value

public val Res.drawable.upload: DrawableResource
  get() = uploadLazy.value

public val Res.drawable.vox: DrawableResource
  get() = voxLazy.value

public val Res.drawable.zatoo: DrawableResource
  get() = zatooLazy.value

/**
 * Last getter; it follows the same order as the Lazy fields and the collector puts.
 */
public val Res.drawable.zoom_in: DrawableResource
  get() = zoom_inLazy.value

/**
 * Copies every drawable into the caller's map, keyed by its bare name without the "drawable:"
 * prefix used in the ids, so looking up "bell" returns the same object as Res.drawable.bell. Each
 * put reads the public getter, so one call forces all 45 Lazy values to be built. put replaces any
 * value already stored under the same key, so a caller that fills one map from several sources
 * keeps the value written last. The annotation carries the internal-API requirement on to callers.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are string literals matched to the property names by hand. A typo here stores the entry
  // under the wrong key while the property itself still works, so string lookups would miss it.
  map.put("affiliate", Res.drawable.affiliate)
  map.put("arrow_left", Res.drawable.arrow_left)
  map.put("arrow_right", Res.drawable.arrow_right)
  map.put("bell", Res.drawable.bell)
  map.put("calendar", Res.drawable.calendar)
  map.put("calendar_done", Res.drawable.calendar_done)
  map.put("close", Res.drawable.close)
  // The key uses the underscore form of the property, not the hyphenated file name, so string
  // lookups follow property names rather than file names.
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("delete_circle", Res.drawable.delete_circle)
  map.put("delete_icon", Res.drawable.delete_icon)
  map.put("dislike", Res.drawable.dislike)
  map.put("drag", Res.drawable.drag)
  map.put("favourites", Res.drawable.favourites)
  map.put("file", Res.drawable.file)
  map.put("file_textual", Res.drawable.file_textual)
  map.put("filter", Res.drawable.filter)
  map.put("heart", Res.drawable.heart)
  map.put("heart_filled", Res.drawable.heart_filled)
  map.put("home", Res.drawable.home)
  map.put("layout_list", Res.drawable.layout_list)
  map.put("like", Res.drawable.like)
  map.put("link_new_tab", Res.drawable.link_new_tab)
  map.put("list_unordered", Res.drawable.list_unordered)
  map.put("logo", Res.drawable.logo)
  map.put("logo_only", Res.drawable.logo_only)
  map.put("menu_close", Res.drawable.menu_close)
  map.put("news", Res.drawable.news)
  map.put("placeholder_logo", Res.drawable.placeholder_logo)
  map.put("prime", Res.drawable.prime)
  map.put("program", Res.drawable.program)
  map.put("role_admin", Res.drawable.role_admin)
  map.put("screen_rotate", Res.drawable.screen_rotate)
  map.put("search", Res.drawable.search)
  map.put("settings", Res.drawable.settings)
  // The key keeps the camelCase spelling, matching the property and the id above.
  map.put("shareAndroid", Res.drawable.shareAndroid)
  map.put("share_external", Res.drawable.share_external)
  map.put("status_danger", Res.drawable.status_danger)
  map.put("status_info", Res.drawable.status_info)
  map.put("taboola", Res.drawable.taboola)
  map.put("time", Res.drawable.time)
  map.put("tv", Res.drawable.tv)
  map.put("upload", Res.drawable.upload)
  map.put("vox", Res.drawable.vox)
  map.put("zatoo", Res.drawable.zatoo)
  // After this last put the map holds at least these 45 keys, each mapped to a non-null
  // DrawableResource; keys already in the map under other names are left untouched.
  map.put("zoom_in", Res.drawable.zoom_in)
}
