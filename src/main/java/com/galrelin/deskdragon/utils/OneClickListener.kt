/*
 * Wraps a click listener and drops clicks that arrive within 500 ms of the last forwarded click.
 */
package com.galrelin.deskdragon.utils

import android.view.View

internal class OneClickListener(private val onClickListener: View.OnClickListener): View.OnClickListener {
    private var lastTime: Long = 0

    /**
     * lastTime changes only on a forwarded click, so taps at 0, 300 and 600 ms forward the first
     * and the last. A gap of exactly 500 ms is dropped.
     */
    override fun onClick(view: View?) = System.currentTimeMillis().let { currentTime ->
        if (currentTime - lastTime > 500L) {
            onClickListener.onClick(view)
            lastTime = currentTime
        }
    }

}
