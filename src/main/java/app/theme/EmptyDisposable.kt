/*
 * Lets a DisposableEffect return a result that does nothing when disposed.
 */
package app.theme

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
