/*
 * Stores one ViewTag per view under a fixed tag key, and finds the nearest one by walking up from
 * the view through its parent chain.
 */
package app.ui

import android.view.View
import com.galrelin.deskdragon.R

fun View.findTagInParents(): ViewTag? {
    return generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.view_tag) as? ViewTag }
        .firstOrNull()
}

fun View.setViewTag(tag: ViewTag?) {
    setTag(R.id.view_tag, tag)
}
