package app.ui

import android.view.View
import ob.j_2

/**
 * Reads the same R.id.view_tag key setViewTag writes; tags of any other type count as absent.
 */
fun View.findTagInParents(): ViewTag? {
    return j_2.j(
        j_2.p(j_2.e(this) { it.parent as? View }) { it.getTag(R.id.view_tag) as? ViewTag }
    )
}

fun View.setViewTag(tag: ViewTag?) {
    setTag(R.id.view_tag, tag)
}
