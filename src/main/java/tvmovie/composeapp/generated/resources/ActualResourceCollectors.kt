package tvmovie.composeapp.generated.resources

import kotlin.Lazy

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Built once on first read: the map is filled by the drawable collector, so its keys are bare
 * names like "logo", without the "drawable:" prefix.
 */
@OptIn(InternalResourceApi::class)
private val allDrawableResourcesLazy: Lazy<Map<String, DrawableResource>> = lazy {
    mutableMapOf<String, DrawableResource>().also { map ->
      _collectCommonMainDrawable0Resources(map)
    }
  }

/**
 * No collector fills this map, so it stays empty. The same holds for the array and plural maps
 * below.
 */
private val allStringResourcesLazy: Lazy<Map<String, StringResource>> = lazy {
    mutableMapOf<String, StringResource>().also { map ->
      
    }
  }

private val allStringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> = lazy {
    mutableMapOf<String, StringArrayResource>().also { map ->
      
    }
  }

private val allPluralStringResourcesLazy: Lazy<Map<String, PluralStringResource>> = lazy {
    mutableMapOf<String, PluralStringResource>().also { map ->
      
    }
  }

@OptIn(InternalResourceApi::class)
private val allFontResourcesLazy: Lazy<Map<String, FontResource>> = lazy {
    mutableMapOf<String, FontResource>().also { map ->
      _collectCommonMainFont0Resources(map)
    }
  }

/**
 * Each getter returns the one map built on its first call.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesLazy.value

public val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesLazy.value

public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesLazy.value

public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesLazy.value

public val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesLazy.value
