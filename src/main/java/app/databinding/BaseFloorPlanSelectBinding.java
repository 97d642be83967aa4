/*
 * Base type for a floor plan selection layout. It holds public references to the two chips, the
 * FloorPlanSelect view, the content layout, the recycler and a nested GuideTextBinding, plus eight
 * Boolean layout variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.galrelin.deskdragon.ui.shared.FloorPlanSelect;

public abstract class BaseFloorPlanSelectBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipStart;

  @NonNull
  public final Chip chipEnd;

  @NonNull
  public final FloorPlanSelect floorPlanSelect;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding for an included layout, not a plain view.
   */
  @NonNull
  public final GuideTextBinding includedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * All eight flags are boxed Booleans, so each can be null as well as true or false. This class
   * declares no setter or getter for any of them.
   */
  protected Boolean isSelectable;

  protected Boolean isSelected;

  protected Boolean isEditable;

  protected Boolean isFloorPlanEnabled;

  protected Boolean isChipVisible;

  protected Boolean isDurationVisible;

  protected Boolean isCancelable;

  protected Boolean isCheckedIn;

  protected BaseFloorPlanSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipStart, Chip chipEnd, FloorPlanSelect floorPlanSelect, ConstraintLayout contentLayout,
      GuideTextBinding includedLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipStart = chipStart;
    this.chipEnd = chipEnd;
    this.floorPlanSelect = floorPlanSelect;
    this.contentLayout = contentLayout;
    this.includedLayout = includedLayout;
    this.recyclerView = recyclerView;
  }
}
