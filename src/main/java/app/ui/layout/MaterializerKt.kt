@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

internal fun materializerOf(
    modifier: Modifier
): @Composable SkippableUpdater<ComposeUiNode>.() -> Unit {
    // Materializes composed modifiers in the current composition; set applies them to the node
    // only when changed.
    return {
        val processed = currentComposer.materialize(modifier)
        update { set(processed, ComposeUiNode.SetModifier) }
    }
}
