/*
 * Declares 64 bundled font files from three families and exposes each one as an extension property
 * on Res.font. Each font has two parts: a private, lazily built FontResource and a public getter
 * that returns that same instance. The FontResource's id is "font:" plus the font name, and its
 * single item points at a .ttf path built from the shared MD prefix. The internal collector at the
 * end reads every getter and stores the results in a caller's map under the bare name, which
 * forces all 64 lazy initializers to run. Apart from MD and the lazy holders there is no shared
 * state, so getters can be read in any order.
 */
package tvmovie.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/tvmovie.composeapp.generated.resources/"

/**
 * The opt-in lets this initializer call the FontResource and ResourceItem constructors, which are
 * marked InternalResourceApi; without it the compiler flags the call. With the default lazy mode,
 * the first read builds the object under a lock, and every later read returns that cached object.
 * A font whose accessor is never read and that is never collected is never built. The same pattern
 * repeats for all 64 private holders in this file.
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_Bold_font: FontResource by lazy { FontResource(id = "font:OpenSans_Bold", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-Bold.ttf", -1, -1),
    )) }

/**
 * The suppression silences unused-symbol warnings for accessors that app code never reads. The
 * getter has no logic of its own: it forwards to the lazy holder, so repeated reads return the
 * identical object and reference comparisons between reads hold.
 */
@Suppress("UNUSED")
val Res.font.OpenSans_Bold: FontResource
  get() = OpenSans_Bold_font

/**
 * Italic variants append "Italic" to the weight in both places: the id becomes
 * "font:OpenSans_BoldItalic" and the file becomes OpenSans-BoldItalic.ttf.
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_BoldItalic_font: FontResource by lazy { FontResource(id = "font:OpenSans_BoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-BoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_BoldItalic: FontResource
  get() = OpenSans_BoldItalic_font

/**
 * Width variants keep an underscore between family and width in the file name, but put a hyphen
 * before the weight. So the file is "OpenSans_Condensed-Bold.ttf" while the id is
 * "font:OpenSans_Condensed_Bold". The compiler never checks the path string against the packaged
 * files, so a typo here is not caught when building this code.
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_Bold_font: FontResource by lazy { FontResource(id = "font:OpenSans_Condensed_Bold", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-Bold.ttf", -1, -1),
    )) }

/**
 * Accessor names follow the id with "font:" removed. Renaming one without the other leaves the id,
 * the accessor and the collector key out of step, and nothing in the code forces them to agree.
 */
@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_Bold: FontResource
  get() = OpenSans_Condensed_Bold_font

/**
 * The Condensed group runs to 12 entries: Light, Regular, Medium, SemiBold, Bold and ExtraBold,
 * each with an italic twin. Here the wrapping of the id argument onto a new line changes nothing.
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_BoldItalic_font: FontResource by lazy { FontResource(id = "font:OpenSans_Condensed_BoldItalic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-BoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_BoldItalic: FontResource
  get() = OpenSans_Condensed_BoldItalic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_ExtraBold_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_Condensed_ExtraBold", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-ExtraBold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_ExtraBold: FontResource
  get() = OpenSans_Condensed_ExtraBold_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_ExtraBoldItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_Condensed_ExtraBoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-ExtraBoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_ExtraBoldItalic: FontResource
  get() = OpenSans_Condensed_ExtraBoldItalic_font

/**
 * For the regular weight, the italic has no weight word at all. The name is Condensed_Italic and
 * the file is OpenSans_Condensed-Italic.ttf, not "RegularItalic".
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_Italic_font: FontResource by lazy { FontResource(id = "font:OpenSans_Condensed_Italic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-Italic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_Italic: FontResource
  get() = OpenSans_Condensed_Italic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_Light_font: FontResource by lazy { FontResource(id = "font:OpenSans_Condensed_Light",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-Light.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_Light: FontResource
  get() = OpenSans_Condensed_Light_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_LightItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_Condensed_LightItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-LightItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_LightItalic: FontResource
  get() = OpenSans_Condensed_LightItalic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_Medium_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_Condensed_Medium", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-Medium.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_Medium: FontResource
  get() = OpenSans_Condensed_Medium_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_MediumItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_Condensed_MediumItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-MediumItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_MediumItalic: FontResource
  get() = OpenSans_Condensed_MediumItalic_font

/**
 * The upright regular weight does carry the word Regular: the id is
 * "font:OpenSans_Condensed_Regular", unlike its italic twin above.
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_Regular_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_Condensed_Regular", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-Regular.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_Regular: FontResource
  get() = OpenSans_Condensed_Regular_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_SemiBold_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_Condensed_SemiBold", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-SemiBold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_SemiBold: FontResource
  get() = OpenSans_Condensed_SemiBold_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Condensed_SemiBoldItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_Condensed_SemiBoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_Condensed-SemiBoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Condensed_SemiBoldItalic: FontResource
  get() = OpenSans_Condensed_SemiBoldItalic_font

/**
 * Back to the normal-width family. Here the hyphen sits directly after "OpenSans" in the file
 * name, as in OpenSans-ExtraBold.ttf, with no width segment.
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_ExtraBold_font: FontResource by lazy { FontResource(id = "font:OpenSans_ExtraBold",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-ExtraBold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_ExtraBold: FontResource
  get() = OpenSans_ExtraBold_font

@OptIn(InternalResourceApi::class)
private val OpenSans_ExtraBoldItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_ExtraBoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-ExtraBoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_ExtraBoldItalic: FontResource
  get() = OpenSans_ExtraBoldItalic_font

/**
 * Same rule as the condensed italic: the regular-weight italic is OpenSans-Italic.ttf, keyed
 * "OpenSans_Italic".
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_Italic_font: FontResource by lazy { FontResource(id = "font:OpenSans_Italic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-Italic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Italic: FontResource
  get() = OpenSans_Italic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Light_font: FontResource by lazy { FontResource(id = "font:OpenSans_Light",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-Light.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Light: FontResource
  get() = OpenSans_Light_font

@OptIn(InternalResourceApi::class)
private val OpenSans_LightItalic_font: FontResource by lazy { FontResource(id = "font:OpenSans_LightItalic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-LightItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_LightItalic: FontResource
  get() = OpenSans_LightItalic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_Medium_font: FontResource by lazy { FontResource(id = "font:OpenSans_Medium",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-Medium.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Medium: FontResource
  get() = OpenSans_Medium_font

@OptIn(InternalResourceApi::class)
private val OpenSans_MediumItalic_font: FontResource by lazy { FontResource(id = "font:OpenSans_MediumItalic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-MediumItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_MediumItalic: FontResource
  get() = OpenSans_MediumItalic_font

/**
 * The plain upright face is reachable only as OpenSans_Regular; no entry in this file is keyed by
 * the bare family name.
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_Regular_font: FontResource by lazy { FontResource(id = "font:OpenSans_Regular",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-Regular.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_Regular: FontResource
  get() = OpenSans_Regular_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiBold_font: FontResource by lazy { FontResource(id = "font:OpenSans_SemiBold",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-SemiBold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiBold: FontResource
  get() = OpenSans_SemiBold_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiBoldItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiBoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans-SemiBoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiBoldItalic: FontResource
  get() = OpenSans_SemiBoldItalic_font

/**
 * The SemiCondensed group mirrors the Condensed group exactly: the same 12 weight and style
 * combinations, with file names prefixed "OpenSans_SemiCondensed-".
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_Bold_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_Bold", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-Bold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_Bold: FontResource
  get() = OpenSans_SemiCondensed_Bold_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_BoldItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_BoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-BoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_BoldItalic: FontResource
  get() = OpenSans_SemiCondensed_BoldItalic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_ExtraBold_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_ExtraBold", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-ExtraBold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_ExtraBold: FontResource
  get() = OpenSans_SemiCondensed_ExtraBold_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_ExtraBoldItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_ExtraBoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-ExtraBoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_ExtraBoldItalic: FontResource
  get() = OpenSans_SemiCondensed_ExtraBoldItalic_font

/**
 * As in the other widths, the regular-weight italic omits the weight word:
 * OpenSans_SemiCondensed-Italic.ttf.
 */
@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_Italic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_Italic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-Italic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_Italic: FontResource
  get() = OpenSans_SemiCondensed_Italic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_Light_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_Light", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-Light.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_Light: FontResource
  get() = OpenSans_SemiCondensed_Light_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_LightItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_LightItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-LightItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_LightItalic: FontResource
  get() = OpenSans_SemiCondensed_LightItalic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_Medium_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_Medium", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-Medium.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_Medium: FontResource
  get() = OpenSans_SemiCondensed_Medium_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_MediumItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_MediumItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-MediumItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_MediumItalic: FontResource
  get() = OpenSans_SemiCondensed_MediumItalic_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_Regular_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_Regular", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-Regular.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_Regular: FontResource
  get() = OpenSans_SemiCondensed_Regular_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_SemiBold_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_SemiBold", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-SemiBold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_SemiBold: FontResource
  get() = OpenSans_SemiCondensed_SemiBold_font

@OptIn(InternalResourceApi::class)
private val OpenSans_SemiCondensed_SemiBoldItalic_font: FontResource by lazy { FontResource(id =
    "font:OpenSans_SemiCondensed_SemiBoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/OpenSans_SemiCondensed-SemiBoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.OpenSans_SemiCondensed_SemiBoldItalic: FontResource
  get() = OpenSans_SemiCondensed_SemiBoldItalic_font

/**
 * Roboto contributes 12 entries. It has Thin and Black weights that OpenSans lacks here, and no
 * SemiBold or ExtraBold. Its file names use a hyphen after the family, as in Roboto-Black.ttf.
 */
@OptIn(InternalResourceApi::class)
private val Roboto_Black_font: FontResource by lazy { FontResource(id = "font:Roboto_Black", items =
    setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-Black.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_Black: FontResource
  get() = Roboto_Black_font

@OptIn(InternalResourceApi::class)
private val Roboto_BlackItalic_font: FontResource by lazy { FontResource(id = "font:Roboto_BlackItalic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-BlackItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_BlackItalic: FontResource
  get() = Roboto_BlackItalic_font

@OptIn(InternalResourceApi::class)
private val Roboto_Bold_font: FontResource by lazy { FontResource(id = "font:Roboto_Bold", items =
    setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-Bold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_Bold: FontResource
  get() = Roboto_Bold_font

@OptIn(InternalResourceApi::class)
private val Roboto_BoldItalic_font: FontResource by lazy { FontResource(id = "font:Roboto_BoldItalic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-BoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_BoldItalic: FontResource
  get() = Roboto_BoldItalic_font

/**
 * Roboto's regular-weight italic follows the same rule as the other families: Roboto-Italic.ttf,
 * id "font:Roboto_Italic".
 */
@OptIn(InternalResourceApi::class)
private val Roboto_Italic_font: FontResource by lazy { FontResource(id = "font:Roboto_Italic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-Italic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_Italic: FontResource
  get() = Roboto_Italic_font

@OptIn(InternalResourceApi::class)
private val Roboto_Light_font: FontResource by lazy { FontResource(id = "font:Roboto_Light", items =
    setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-Light.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_Light: FontResource
  get() = Roboto_Light_font

@OptIn(InternalResourceApi::class)
private val Roboto_LightItalic_font: FontResource by lazy { FontResource(id = "font:Roboto_LightItalic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-LightItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_LightItalic: FontResource
  get() = Roboto_LightItalic_font

@OptIn(InternalResourceApi::class)
private val Roboto_Medium_font: FontResource by lazy { FontResource(id = "font:Roboto_Medium", items =
    setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-Medium.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_Medium: FontResource
  get() = Roboto_Medium_font

@OptIn(InternalResourceApi::class)
private val Roboto_MediumItalic_font: FontResource by lazy { FontResource(id = "font:Roboto_MediumItalic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-MediumItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_MediumItalic: FontResource
  get() = Roboto_MediumItalic_font

@OptIn(InternalResourceApi::class)
private val Roboto_Regular_font: FontResource by lazy { FontResource(id = "font:Roboto_Regular",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-Regular.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_Regular: FontResource
  get() = Roboto_Regular_font

/**
 * Thin is the lightest Roboto weight declared in this file. Its italic twin follows it, keeping
 * the file name and id pattern of the other weights.
 */
@OptIn(InternalResourceApi::class)
private val Roboto_Thin_font: FontResource by lazy { FontResource(id = "font:Roboto_Thin", items =
    setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-Thin.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_Thin: FontResource
  get() = Roboto_Thin_font

@OptIn(InternalResourceApi::class)
private val Roboto_ThinItalic_font: FontResource by lazy { FontResource(id = "font:Roboto_ThinItalic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/Roboto-ThinItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.Roboto_ThinItalic: FontResource
  get() = Roboto_ThinItalic_font

/**
 * SourceSans3 contributes 16 entries, the most of the three families, adding ExtraLight and Black
 * to the weights used above. The digit stays in both the id and the file name, as in
 * SourceSans3-Black.ttf.
 */
@OptIn(InternalResourceApi::class)
private val SourceSans3_Black_font: FontResource by lazy { FontResource(id = "font:SourceSans3_Black",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-Black.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_Black: FontResource
  get() = SourceSans3_Black_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_BlackItalic_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_BlackItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-BlackItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_BlackItalic: FontResource
  get() = SourceSans3_BlackItalic_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_Bold_font: FontResource by lazy { FontResource(id = "font:SourceSans3_Bold",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-Bold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_Bold: FontResource
  get() = SourceSans3_Bold_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_BoldItalic_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_BoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-BoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_BoldItalic: FontResource
  get() = SourceSans3_BoldItalic_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_ExtraBold_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_ExtraBold", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-ExtraBold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_ExtraBold: FontResource
  get() = SourceSans3_ExtraBold_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_ExtraBoldItalic_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_ExtraBoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-ExtraBoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_ExtraBoldItalic: FontResource
  get() = SourceSans3_ExtraBoldItalic_font

/**
 * ExtraLight appears only in this family. Code that needs a weight this light from OpenSans or
 * Roboto has no matching accessor in this file.
 */
@OptIn(InternalResourceApi::class)
private val SourceSans3_ExtraLight_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_ExtraLight", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-ExtraLight.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_ExtraLight: FontResource
  get() = SourceSans3_ExtraLight_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_ExtraLightItalic_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_ExtraLightItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-ExtraLightItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_ExtraLightItalic: FontResource
  get() = SourceSans3_ExtraLightItalic_font

/**
 * As in every family here, the regular-weight italic has no weight word: SourceSans3-Italic.ttf.
 */
@OptIn(InternalResourceApi::class)
private val SourceSans3_Italic_font: FontResource by lazy { FontResource(id = "font:SourceSans3_Italic",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-Italic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_Italic: FontResource
  get() = SourceSans3_Italic_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_Light_font: FontResource by lazy { FontResource(id = "font:SourceSans3_Light",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-Light.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_Light: FontResource
  get() = SourceSans3_Light_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_LightItalic_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_LightItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-LightItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_LightItalic: FontResource
  get() = SourceSans3_LightItalic_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_Medium_font: FontResource by lazy { FontResource(id = "font:SourceSans3_Medium",
    items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-Medium.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_Medium: FontResource
  get() = SourceSans3_Medium_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_MediumItalic_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_MediumItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-MediumItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_MediumItalic: FontResource
  get() = SourceSans3_MediumItalic_font

/**
 * The wrapped id argument is the same kind of plain string as on the single-line declarations.
 * Where it wraps does not affect the value "font:SourceSans3_Regular".
 */
@OptIn(InternalResourceApi::class)
private val SourceSans3_Regular_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_Regular", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-Regular.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_Regular: FontResource
  get() = SourceSans3_Regular_font

@OptIn(InternalResourceApi::class)
private val SourceSans3_SemiBold_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_SemiBold", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-SemiBold.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_SemiBold: FontResource
  get() = SourceSans3_SemiBold_font

/**
 * This is the final declaration, and the collector below lists every accessor once. A font added
 * above without a matching put is not in the collected map.
 */
@OptIn(InternalResourceApi::class)
private val SourceSans3_SemiBoldItalic_font: FontResource by lazy { FontResource(id =
    "font:SourceSans3_SemiBoldItalic", items = setOf(
      ResourceItem(setOf(), "${MD}font/SourceSans3-SemiBoldItalic.ttf", -1, -1),
    )) }

@Suppress("UNUSED")
val Res.font.SourceSans3_SemiBoldItalic: FontResource
  get() = SourceSans3_SemiBoldItalic_font

/**
 * The function is itself marked InternalResourceApi rather than opting in, so any caller must opt
 * in or carry the marker further. Being internal, it is visible only within this module. It writes
 * into the map it is given and returns nothing, so the caller owns the map and must pass a mutable
 * one.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Each read of a Res.font accessor runs its lazy initializer if that has not already happened,
  // so by the end of this call all 64 FontResource objects exist. Each key is the id with "font:"
  // dropped; for example, key "OpenSans_Bold" maps to the resource with id "font:OpenSans_Bold".
  map.put("OpenSans_Bold", Res.font.OpenSans_Bold)
  map.put("OpenSans_BoldItalic", Res.font.OpenSans_BoldItalic)
  // The Condensed entries follow the same key rule, with the width kept in the key, as in
  // "OpenSans_Condensed_Bold".
  map.put("OpenSans_Condensed_Bold", Res.font.OpenSans_Condensed_Bold)
  map.put("OpenSans_Condensed_BoldItalic", Res.font.OpenSans_Condensed_BoldItalic)
  map.put("OpenSans_Condensed_ExtraBold", Res.font.OpenSans_Condensed_ExtraBold)
  map.put("OpenSans_Condensed_ExtraBoldItalic", Res.font.OpenSans_Condensed_ExtraBoldItalic)
  map.put("OpenSans_Condensed_Italic", Res.font.OpenSans_Condensed_Italic)
  map.put("OpenSans_Condensed_Light", Res.font.OpenSans_Condensed_Light)
  map.put("OpenSans_Condensed_LightItalic", Res.font.OpenSans_Condensed_LightItalic)
  map.put("OpenSans_Condensed_Medium", Res.font.OpenSans_Condensed_Medium)
  map.put("OpenSans_Condensed_MediumItalic", Res.font.OpenSans_Condensed_MediumItalic)
  map.put("OpenSans_Condensed_Regular", Res.font.OpenSans_Condensed_Regular)
  map.put("OpenSans_Condensed_SemiBold", Res.font.OpenSans_Condensed_SemiBold)
  map.put("OpenSans_Condensed_SemiBoldItalic", Res.font.OpenSans_Condensed_SemiBoldItalic)
  // put replaces any value the caller's map already holds under the same key. Entries under other
  // keys are left as they are.
  map.put("OpenSans_ExtraBold", Res.font.OpenSans_ExtraBold)
  map.put("OpenSans_ExtraBoldItalic", Res.font.OpenSans_ExtraBoldItalic)
  map.put("OpenSans_Italic", Res.font.OpenSans_Italic)
  map.put("OpenSans_Light", Res.font.OpenSans_Light)
  map.put("OpenSans_LightItalic", Res.font.OpenSans_LightItalic)
  map.put("OpenSans_Medium", Res.font.OpenSans_Medium)
  map.put("OpenSans_MediumItalic", Res.font.OpenSans_MediumItalic)
  map.put("OpenSans_Regular", Res.font.OpenSans_Regular)
  map.put("OpenSans_SemiBold", Res.font.OpenSans_SemiBold)
  map.put("OpenSans_SemiBoldItalic", Res.font.OpenSans_SemiBoldItalic)
  // The SemiCondensed keys all differ from the Condensed ones because of the "Semi" prefix, so
  // neither group overwrites the other.
  map.put("OpenSans_SemiCondensed_Bold", Res.font.OpenSans_SemiCondensed_Bold)
  map.put("OpenSans_SemiCondensed_BoldItalic", Res.font.OpenSans_SemiCondensed_BoldItalic)
  map.put("OpenSans_SemiCondensed_ExtraBold", Res.font.OpenSans_SemiCondensed_ExtraBold)
  map.put("OpenSans_SemiCondensed_ExtraBoldItalic", Res.font.OpenSans_SemiCondensed_ExtraBoldItalic)
  map.put("OpenSans_SemiCondensed_Italic", Res.font.OpenSans_SemiCondensed_Italic)
  map.put("OpenSans_SemiCondensed_Light", Res.font.OpenSans_SemiCondensed_Light)
  map.put("OpenSans_SemiCondensed_LightItalic", Res.font.OpenSans_SemiCondensed_LightItalic)
  map.put("OpenSans_SemiCondensed_Medium", Res.font.OpenSans_SemiCondensed_Medium)
  map.put("OpenSans_SemiCondensed_MediumItalic", Res.font.OpenSans_SemiCondensed_MediumItalic)
  map.put("OpenSans_SemiCondensed_Regular", Res.font.OpenSans_SemiCondensed_Regular)
  map.put("OpenSans_SemiCondensed_SemiBold", Res.font.OpenSans_SemiCondensed_SemiBold)
  map.put("OpenSans_SemiCondensed_SemiBoldItalic", Res.font.OpenSans_SemiCondensed_SemiBoldItalic)
  // These 12 Roboto puts pair one for one with the 12 Roboto holders above. Each key equals its
  // accessor name.
  map.put("Roboto_Black", Res.font.Roboto_Black)
  map.put("Roboto_BlackItalic", Res.font.Roboto_BlackItalic)
  map.put("Roboto_Bold", Res.font.Roboto_Bold)
  map.put("Roboto_BoldItalic", Res.font.Roboto_BoldItalic)
  map.put("Roboto_Italic", Res.font.Roboto_Italic)
  map.put("Roboto_Light", Res.font.Roboto_Light)
  map.put("Roboto_LightItalic", Res.font.Roboto_LightItalic)
  map.put("Roboto_Medium", Res.font.Roboto_Medium)
  map.put("Roboto_MediumItalic", Res.font.Roboto_MediumItalic)
  map.put("Roboto_Regular", Res.font.Roboto_Regular)
  map.put("Roboto_Thin", Res.font.Roboto_Thin)
  map.put("Roboto_ThinItalic", Res.font.Roboto_ThinItalic)
  // The 16 SourceSans3 puts close the list. All 64 keys in this function are distinct, so on an
  // empty map the size grows from 0 to 64.
  map.put("SourceSans3_Black", Res.font.SourceSans3_Black)
  map.put("SourceSans3_BlackItalic", Res.font.SourceSans3_BlackItalic)
  map.put("SourceSans3_Bold", Res.font.SourceSans3_Bold)
  map.put("SourceSans3_BoldItalic", Res.font.SourceSans3_BoldItalic)
  map.put("SourceSans3_ExtraBold", Res.font.SourceSans3_ExtraBold)
  map.put("SourceSans3_ExtraBoldItalic", Res.font.SourceSans3_ExtraBoldItalic)
  map.put("SourceSans3_ExtraLight", Res.font.SourceSans3_ExtraLight)
  map.put("SourceSans3_ExtraLightItalic", Res.font.SourceSans3_ExtraLightItalic)
  map.put("SourceSans3_Italic", Res.font.SourceSans3_Italic)
  map.put("SourceSans3_Light", Res.font.SourceSans3_Light)
  map.put("SourceSans3_LightItalic", Res.font.SourceSans3_LightItalic)
  map.put("SourceSans3_Medium", Res.font.SourceSans3_Medium)
  map.put("SourceSans3_MediumItalic", Res.font.SourceSans3_MediumItalic)
  map.put("SourceSans3_Regular", Res.font.SourceSans3_Regular)
  map.put("SourceSans3_SemiBold", Res.font.SourceSans3_SemiBold)
  // The last put leaves the caller's map holding every font declared in this file. The keys are
  // plain strings, so a key that drifts from its accessor name is not caught by the compiler.
  map.put("SourceSans3_SemiBoldItalic", Res.font.SourceSans3_SemiBoldItalic)
}
