/*
 * Reads a shown screen the way a person sees it, and saves it as an image. viewTexts walks the
 * view tree depth-first and prunes hidden branches; it collects TextView texts plus the text
 * values of every Compose semantics node. viewWithText returns the first shown TextView whose text
 * matches exactly. savePicture draws a decor view into a PNG file.
 */
package com.galrelin.deskdragon

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/** The texts a person sees on the activity's window: shown TextViews, then Compose text nodes. */
fun screenTexts(activity: Activity): List<String> = viewTexts(activity.window.decorView)

/** The texts shown under [root] (a window's decor view): TextViews, then Compose text nodes. */
fun viewTexts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        // isShown is false when this view or any ancestor is not visible, so one check prunes the
        // whole hidden subtree.
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
        if (view is ViewRootForTest) {
            // A Compose host exposes its semantics tree. Unmerged nodes give each text separately,
            // and a node with several text values adds all of them in order.
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .forEach { texts.add(it.text) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return texts
}

/** The shown TextView under [root] whose text is exactly [text]. */
fun viewWithText(root: View, text: String): TextView? {
    if (!root.isShown) return null
    if (root is TextView && root.text.toString() == text) return root
    // The search goes depth-first in child order and returns the first match, so among duplicate
    // texts the one earliest in the tree wins.
    if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Draws the activity's window into a PNG file (needs Robolectric's native graphics). */
fun savePicture(activity: Activity, file: File) = savePicture(activity.window.decorView, file)

/** Draws a window's decor view (an activity's or a dialog's) into a PNG file. */
fun savePicture(root: View, file: File) {
    // createBitmap throws IllegalArgumentException for a zero width or height, so the view must
    // already be laid out.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    // PNG is lossless, so the quality value of 100 has no effect here.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
