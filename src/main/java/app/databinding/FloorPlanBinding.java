/*
 * Binds eight Boolean inputs held by the base class to the enabled state and visibility of two
 * chips, the floor plan selector, a recycler view, a container and two included GuideText layouts,
 * including their titles and subtitles. A change only sets bits in mDirtyFlags under a lock on
 * this object and schedules a rebind. executeBindings then takes and clears those bits, derives
 * intermediate booleans and marker bits, writes the results to the views, and finally runs both
 * included bindings. The constructor calls invalidateAll, so the first pass evaluates everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.galrelin.deskdragon.ui.shared.FloorPlanSelect;
import com.galrelin.deskdragon.utils.BindingAdapter;

public class FloorPlanBinding extends BaseFloorPlanSelectBinding  {

    /**
     * Eight binding slots: slot 0, the root, includes layout_no_desks as slot 7, and slot 3, the
     * container, includes it as slot 6. Those two slots become layoutNoDesks and includedLayout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is found by id alone, so this map stays null and every bound view comes from a
     * tagged slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_no_desks"}, new int[] {7}, new int[] {com.galrelin.deskdragon.R.layout.layout_no_desks});
        sIncludes.setIncludes(3, new String[] {"layout_no_desks"}, new int[] {6}, new int[] {com.galrelin.deskdragon.R.layout.layout_no_desks});
        sViewsWithIds = null;
    }
    // Each bit marks a binding expression that has to be evaluated again.
    private long mDirtyFlags = -1L;
    // views
    private final GuideTextBinding layoutNoDesks;
    /**
     * Slot 3, the ConstraintLayout that holds includedLayout; its visibility follows isSelectable.
     */
    private final ConstraintLayout container;

    /**
     * Maps the root's eight slots, then passes the resulting array to the private constructor.
     */
    public FloorPlanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FloorPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; onFieldChange handles only id 0,
        // layoutNoDesks.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.Chip) bindings[1]
            , (com.google.android.material.chip.Chip) bindings[2]
            , (com.galrelin.deskdragon.ui.shared.FloorPlanSelect) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (GuideTextBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each view, now that every slot is
        // resolved.
        this.chipStart.setTag(null);
        this.chipEnd.setTag(null);
        this.floorPlanSelect.setTag(null);
        this.contentLayout.setTag(null);
        this.layoutNoDesks = (GuideTextBinding) bindings[7];
        // Links the included binding to this one, so a rebind it requests goes through this
        // binding.
        setContainedBinding(this.layoutNoDesks);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.container.setTag(null);
        setContainedBinding(this.includedLayout);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets every view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // The flag check uses the same lock as the writers; the child checks run outside it.
        synchronized (this) {
            {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        }
        // Pending work in either included binding also counts, because executeBindings runs both
        // of them.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutNoDesks.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask that executeBindings tests, so this recomputes every
            // value and view. It replaces the current bits rather than adding to them.
            mDirtyFlags = 512;
        }
        // The children are invalidated too, so their own views refresh when executeBindingsOn runs
        // them at the end of the pass.
        includedLayout.invalidateAll();
        layoutNoDesks.invalidateAll();
        requestRebind();
    }

    /**
     * Its Boolean variables have no setters, so no id is set here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is layoutNoDesks; any other id is not observed here.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNoDesks((GuideTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNoDesks(GuideTextBinding LayoutNoDesks, int fieldId) {
        // Field id 0 is a change to the whole included binding. Bit 0x1 is in none of
        // executeBindings' masks, so the pass it triggers only reaches the two child rebinds at
        // the end. Returning true makes the base class schedule that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared together, so a change that arrives during this pass sets
        // fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These are local copies of the Boolean inputs; safeUnbox below treats a null as false.
        java.lang.Boolean isCheckedIn = this.isCheckedIn;
        java.lang.Boolean isEditable = this.isEditable;
        java.lang.Boolean isFloorPlanEnabled = this.isFloorPlanEnabled;
        java.lang.Boolean isCancelable = this.isCancelable;
        java.lang.Boolean isSelectable = this.isSelectable;
        java.lang.Boolean isChipVisible = this.isChipVisible;
        java.lang.Boolean isSelected = this.isSelected;
        java.lang.Boolean isDurationVisible = this.isDurationVisible;
        boolean fallbackVisible = false;
        boolean isCheckedInInverse;
        // The chips are enabled when not checked in; a null isCheckedIn unboxes to false, so the
        // chips end up enabled.
        if ((dirtyFlags & 0x202L) != 0L) {
            isCheckedInInverse = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isCheckedIn));
        } else {
            isCheckedInInverse = false;
        }
        // Besides the value, each branch ORs in marker bits above the input range that later steps
        // test. A false floorPlanEnabled sets 0x400 and 0x4000, which make the building or floor
        // fallback subtitle and title get computed.
        long floorPlanFlags = dirtyFlags & 0x20cL;
        boolean floorPlanEnabled;
        if (floorPlanFlags != 0L) {
            floorPlanEnabled = ViewDataBinding.safeUnbox(isFloorPlanEnabled);
            if (floorPlanFlags != 0L) {
                if (floorPlanEnabled) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                }
            }
        } else {
            floorPlanEnabled = false;
        }
        // In the same way, a false isCancelable sets 0x1000000 and 0x40000000, which also request
        // the fallback strings, here for includedLayout.
        long cancelableFlags = dirtyFlags & 0x214L;
        boolean cancelable;
        if (cancelableFlags != 0L) {
            cancelable = ViewDataBinding.safeUnbox(isCancelable);
            if (cancelableFlags != 0L) {
                if (cancelable) {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x80000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000000L | 0x40000000L;
                }
            }
        } else {
            cancelable = false;
        }
        boolean selectable;
        boolean notSelectable;
        // The marker bits record which selectable branches were taken. A true value sets
        // 0x2000000000 and 0x8000000000, and a not-selectable value sets 0x800000 or 0x8000000.
        // All four belong to the mask that later reads isSelected.
        if ((dirtyFlags & 0x2bcL) != 0L) {
            selectable = ViewDataBinding.safeUnbox(isSelectable);
            if ((dirtyFlags & 0x2b4L) != 0L) {
                if (selectable) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x2a4L) != 0L) {
                dirtyFlags |= selectable ? 549755813888L : 274877906944L;
            }
            long notSelectableFlags = dirtyFlags & 0x2acL;
            if (notSelectableFlags != 0L) {
                notSelectable = !selectable;
                if (notSelectableFlags != 0L) {
                    if (notSelectable) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x2a4L) != 0L) {
                    dirtyFlags |= notSelectable ? 134217728L : 67108864L;
                }
            } else {
                notSelectable = false;
            }
        } else {
            selectable = false;
            notSelectable = false;
        }
        boolean isChipVisibleInverse = (dirtyFlags & 0x240L) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(isChipVisible))) : false;
        boolean isDurationVisibleInverse = (dirtyFlags & 0x300L) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(isDurationVisible))) : false;
        boolean selected;
        boolean notSelected;
        // isSelected is read only when an earlier branch needs it. A held selection sets 0x100000,
        // which later requests isEditable.
        if ((dirtyFlags & 0xa008800000L) != 0L) {
            selected = ViewDataBinding.safeUnbox(isSelected);
            long selectedFlags = dirtyFlags & 0x2000800000L;
            if (selectedFlags != 0L) {
                notSelected = !selected;
                if (selectedFlags != 0L) {
                    dirtyFlags |= notSelected ? 2097152L : 1048576L;
                }
            } else {
                notSelected = false;
            }
        } else {
            selected = false;
            notSelected = false;
        }
        long selectionFlags = dirtyFlags & 0x2a4L;
        boolean notSelectableAndSelected;
        // After this block, notSelectableAndSelected equals !selectable && selected, and selected
        // is narrowed to selectable && selected. Example: selectable false and isSelected true
        // give true and false.
        if (selectionFlags != 0L) {
            if (notSelectable) {
                notSelectableAndSelected = selected;
            } else {
                notSelectableAndSelected = false;
            }
            if (!selectable) {
                selected = false;
            }
            if (selectionFlags != 0L) {
                dirtyFlags |= notSelectableAndSelected ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x2a4L) != 0L) {
                dirtyFlags |= selected ? 8589934592L : 4294967296L;
            }
        } else {
            selected = false;
            notSelectableAndSelected = false;
        }
        boolean editable;
        boolean notEditable;
        // notEditable is computed here only when bit 0x100000 shows the item is selected;
        // otherwise it stays false until the step below.
        if ((dirtyFlags & 0x200120000L) != 0L) {
            editable = ViewDataBinding.safeUnbox(isEditable);
            if ((dirtyFlags & 0x100000L) != 0L) {
                notEditable = !editable;
                if ((dirtyFlags & 0x40004000L) != 0L) {
                    dirtyFlags |= notEditable ? 536870912L : 268435456L;
                }
                if ((dirtyFlags & 0x1000400L) != 0L) {
                    dirtyFlags |= notEditable ? 34359738368L : 17179869184L;
                }
            } else {
                notEditable = false;
            }
        } else {
            editable = false;
            notEditable = false;
        }
        boolean showRecyclerView;
        boolean showFloorPlanSelect;
        // Example: selectable, selected and editable all true shows recyclerView and hides
        // floorPlanSelect. With selectable false the two swap. With editable false both are
        // hidden.
        if ((dirtyFlags & 0x2a4L) != 0L) {
            showRecyclerView = !selected ? false : editable;
            showFloorPlanSelect = notSelectableAndSelected ? editable : false;
        } else {
            showRecyclerView = false;
            showFloorPlanSelect = false;
        }
        // An unselected item counts as not editable. When notEditable is false, the markers 0x1000
        // and 0x40000 ask for isFloorPlanEnabled and isCancelable to be read again, because only
        // that case consults them and their own masks may have been clean in this pass.
        if ((dirtyFlags & 0x2000800000L) != 0L) {
            if (notSelected) {
                notEditable = true;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                dirtyFlags |= notEditable ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                dirtyFlags |= notEditable ? 524288L : 262144L;
            }
        } else {
            notEditable = false;
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            floorPlanEnabled = ViewDataBinding.safeUnbox(isFloorPlanEnabled);
            if ((dirtyFlags & 0x20cL) != 0L) {
                if (floorPlanEnabled) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x40000L) != 0L) {
            cancelable = ViewDataBinding.safeUnbox(isCancelable);
            if ((dirtyFlags & 0x214L) != 0L) {
                if (cancelable) {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x80000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000000L | 0x40000000L;
                }
            }
        }
        // layoutNoDesks shows only for a non-selectable item that is unselected, not editable, or
        // has the floor plan enabled. The check after this forces false whenever notSelectable is
        // false or its mask is clean.
        boolean showLayoutNoDesks = (dirtyFlags & 0x800000L) != 0L ? notEditable ? true : floorPlanEnabled : false;
        boolean notEditableOrCancelable = (dirtyFlags & 0x2000000000L) != 0L ? notEditable ? true : cancelable : false;
        if ((dirtyFlags & 0x2acL) == 0L || !notSelectable) {
            showLayoutNoDesks = false;
        }
        // includedLayout shows only for a selectable item that is unselected, not editable, or
        // cancelable; fallbackVisible keeps it hidden in every other case.
        boolean showIncludedLayout = (dirtyFlags & 0x2b4L) != 0L ? selectable ? notEditableOrCancelable : fallbackVisible : false;
        java.lang.String selectionTitle;
        java.lang.String selectionSubtitle;
        // The fallback strings use isEditable read afresh: not editable asks for a building,
        // editable asks for a floor.
        if ((dirtyFlags & 0x41004400L) != 0L) {
            boolean noBuildingSelected = !ViewDataBinding.safeUnbox(isEditable);
            if ((dirtyFlags & 0x40004000L) != 0L) {
                dirtyFlags |= noBuildingSelected ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x1000400L) != 0L) {
                dirtyFlags |= noBuildingSelected ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x40004000L) != 0L) {
                if (noBuildingSelected) {
                    selectionTitle = "No building selected";
                } else {
                    selectionTitle = "No floor selected";
                }
            } else {
                selectionTitle = null;
            }
            if ((dirtyFlags & 0x1000400L) != 0L) {
                if (noBuildingSelected) {
                    selectionSubtitle = "Select a building from the dropdown";
                } else {
                    selectionSubtitle = "Select a floor from the dropdown";
                }
            } else {
                selectionSubtitle = null;
            }
        } else {
            selectionSubtitle = null;
            selectionTitle = null;
        }
        long floorPlanTextFlags = 0x20cL & dirtyFlags;
        java.lang.String floorPlanSubtitle;
        java.lang.String floorPlanTitle;
        if (floorPlanTextFlags != 0L) {
            // Example: floor plan enabled gives "Floorplan empty"; floor plan disabled with
            // isEditable false gives "No building selected".
            floorPlanSubtitle = floorPlanEnabled ? "Ask your admin to set up your floorplan" : selectionSubtitle;
            floorPlanTitle = floorPlanEnabled ? "Floorplan empty" : selectionTitle;
        } else {
            floorPlanSubtitle = null;
            floorPlanTitle = null;
        }
        long desksTextFlags = dirtyFlags & 0x214L;
        java.lang.String noDesksTitle;
        java.lang.String noDesksSubtitle;
        if (desksTextFlags != 0L) {
            // A cancelable item gets the no-desks texts; otherwise it gets the same fallback
            // strings as the floor plan.
            noDesksTitle = cancelable ? "No desks" : selectionTitle;
            noDesksSubtitle = cancelable ? "Ask your admin to add some desks" : selectionSubtitle;
        } else {
            noDesksTitle = null;
            noDesksSubtitle = null;
        }
        if ((0x202L & dirtyFlags) != 0L) {
            this.chipStart.setEnabled(isCheckedInInverse);
            this.chipEnd.setEnabled(isCheckedInInverse);
        }
        // Both chips take inverted values, so chipStart hides when isDurationVisible is true and
        // chipEnd hides when isChipVisible is true.
        if ((dirtyFlags & 0x300L) != 0L) {
            BindingAdapter.showHide(this.chipStart, isDurationVisibleInverse);
        }
        if ((dirtyFlags & 0x240L) != 0L) {
            BindingAdapter.showHide(this.chipEnd, isChipVisibleInverse);
        }
        if ((dirtyFlags & 0x2a4L) != 0L) {
            BindingAdapter.showHide(this.floorPlanSelect, showFloorPlanSelect);
            BindingAdapter.showHide(this.recyclerView, showRecyclerView);
        }
        if ((dirtyFlags & 0x2acL) != 0L) {
            BindingAdapter.showHide(this.layoutNoDesks.getRoot(), showLayoutNoDesks);
        }
        // layoutNoDesks receives the floor-plan texts, while includedLayout further down receives
        // the desk texts.
        if (floorPlanTextFlags != 0L) {
            this.layoutNoDesks.setTitle(floorPlanTitle);
            this.layoutNoDesks.setSubtitle(floorPlanSubtitle);
        }
        // The container follows selectable directly, with no other input.
        if ((0x220L & dirtyFlags) != 0L) {
            BindingAdapter.showHide(this.container, selectable);
        }
        if ((dirtyFlags & 0x2b4L) != 0L) {
            BindingAdapter.showHide(includedLayout.getRoot(), showIncludedLayout);
        }
        if (desksTextFlags != 0L) {
            this.includedLayout.setTitle(noDesksTitle);
            this.includedLayout.setSubtitle(noDesksSubtitle);
        }
        // The children run last so the titles and subtitles just set reach their views in this
        // same pass.
        executeBindingsOn(includedLayout);
        executeBindingsOn(layoutNoDesks);
    }
}
