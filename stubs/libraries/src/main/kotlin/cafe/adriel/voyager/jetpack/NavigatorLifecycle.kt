// Stand-in for Voyager's jetpack module (cafe.adriel.voyager:voyager-jetpack), which no registry serves for 1.1.0-beta03.
package cafe.adriel.voyager.jetpack

import androidx.compose.runtime.Composable

/**
 * On Android, Voyager's Navigator already gives each screen its own lifecycle, ViewModelStore and
 * saved state owner, so this only composes the content.
 */
@Composable
fun ProvideNavigatorLifecycleKMPSupport(content: @Composable () -> Unit) {
    content()
}
