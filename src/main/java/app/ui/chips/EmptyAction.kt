/*
 * A shared no-argument callback whose invocation does nothing.
 */
package app.ui.chips

internal object EmptyAction : () -> Unit {
	override fun invoke() = noop()

	fun noop() {}
}
