package tvmovie.composeapp.generated.resources

import java.net.URISyntaxException

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.MissingResourceException
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

public object Res {
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("${MD}$path")

  @OptIn(InternalResourceApi::class)
  @Throws(URISyntaxException::class, MissingResourceException::class)
  public fun getUri(path: String): String = getResourceUri("${MD}$path")

  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  /**
   * This must match the MD in the drawable and font files. Callers pass a path relative to it,
   * e.g. "drawable/logo.png".
   */
  private const val MD: String = "composeResources/tvmovie.composeapp.generated.resources/"
}
