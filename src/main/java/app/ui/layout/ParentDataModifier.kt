/*
 * A modifier element that can transform parent data within a Density scope.
 */
package app.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

public interface ParentDataModifier : Modifier.Element {
    fun Density.modifyParentData(parentData: Any?): Any?
}
