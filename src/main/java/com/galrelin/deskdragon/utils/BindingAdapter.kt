/*
 * Static data-binding helpers that wrap click listeners and switch view visibility.
 */
package com.galrelin.deskdragon.utils

import android.view.View

object BindingAdapter {

    @JvmStatic
    fun setOnClickListener(v: View, listener: View.OnClickListener?) {
        // A null listener clears the click handler; any other is wrapped in OneClickListener.
        v.setOnClickListener(listener?.let { OneClickListener(it) })
    }

    @JvmStatic
    fun showHide(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun showOrDissapear(view: View, show: Boolean) {
        // INVISIBLE keeps the view's layout space, unlike GONE in showHide.
        view.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
