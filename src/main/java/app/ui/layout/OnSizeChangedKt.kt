/*
 * Adds a size-change node that wraps the callback to the modifier chain. It records the inspector
 * name and the callback only when debug inspector info is enabled.
 */
package app.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.IntSize

fun Modifier.onSizeChanged(
    onSizeChanged: (IntSize) -> Unit
): Modifier = this.then(
    OnSizeChangedNode(
        onSizeChanged = onSizeChanged,
        inspectorInfo = if (isDebugInspectorInfoEnabled) {
            {
                name = "onSizeChanged"
                properties["onSizeChanged"] = onSizeChanged
            }
        } else {
            // The shared empty inspector info avoids building properties outside debug.
            NoInspectorInfo
        }
    )
)
