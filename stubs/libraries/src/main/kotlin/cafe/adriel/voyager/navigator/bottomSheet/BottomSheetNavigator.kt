// Stand-in for Voyager's bottom sheet navigator (cafe.adriel.voyager:voyager-bottom-sheet-navigator), which no registry serves for 1.1.0-beta03: a Navigator whose screen shows in a modal bottom sheet.
package cafe.adriel.voyager.navigator.bottomSheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

val LocalBottomSheetNavigator: ProvidableCompositionLocal<BottomSheetNavigator> =
    staticCompositionLocalOf { error("BottomSheetNavigator not initialized") }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetNavigator(
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetGesturesEnabled: Boolean = true,
    content: @Composable (BottomSheetNavigator) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    Navigator(HiddenSheetScreen, onBackPressed = null) { navigator ->
        val bottomSheetNavigator = remember(navigator, sheetState) {
            BottomSheetNavigator(navigator, sheetState, coroutineScope)
        }
        // However the sheet closed (hide, drag, a tap outside, back), its screen is then disposed.
        LaunchedEffect(sheetState.isVisible) {
            if (!sheetState.isVisible) navigator.replaceAll(HiddenSheetScreen)
        }

        CompositionLocalProvider(LocalBottomSheetNavigator provides bottomSheetNavigator) {
            ModalBottomSheetLayout(
                sheetContent = {
                    BackHandler(enabled = sheetState.isVisible) { bottomSheetNavigator.hide() }
                    CurrentScreen()
                },
                sheetState = sheetState,
                sheetShape = sheetShape,
                sheetElevation = sheetElevation,
                sheetGesturesEnabled = sheetGesturesEnabled,
            ) {
                content(bottomSheetNavigator)
            }
        }
    }
}

/**
 * Offers only isVisible, show and hide, whereas Voyager's BottomSheetNavigator also acts as a
 * stack of screens (push, pop and the like) through the navigator it wraps.
 */
@OptIn(ExperimentalMaterialApi::class)
class BottomSheetNavigator internal constructor(
    private val navigator: Navigator,
    private val sheetState: ModalBottomSheetState,
    private val coroutineScope: CoroutineScope,
) {
    val isVisible: Boolean
        get() = sheetState.isVisible

    fun show(screen: Screen) {
        coroutineScope.launch {
            navigator.replaceAll(screen)
            sheetState.show()
        }
    }

    fun hide() {
        coroutineScope.launch { sheetState.hide() }
    }
}

// The sheet's screen while it is closed; the sheet needs some height to be laid out.
private object HiddenSheetScreen : Screen {
    @Composable
    override fun Content() {
        Spacer(Modifier.height(1.dp))
    }
}
