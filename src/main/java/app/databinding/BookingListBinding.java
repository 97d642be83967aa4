/*
 * Binds the booking list screen to a ListBookingsViewModel and owns the nested binding of the
 * included bookings list. Two LiveData values from the model are observed: noBookings chooses
 * between the list's root and the empty-state view, and loading drives the progress bar, each
 * through BindingAdapter.showHide. Setters and LiveData callbacks set bits in mDirtyFlags.
 * executeBindings re-reads only the values whose bits are set, applies them, then runs the nested
 * binding's pending work. Invalidation, pending checks and the lifecycle owner are all passed down
 * to the nested binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.ui.booking.list.ListBookingsViewModel;
import com.galrelin.deskdragon.utils.BindingAdapter;

public class BookingListBinding extends BaseBookingListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Inside the view in slot 1, the include named layout_bookings is inflated from
        // R.layout.layout_bookings, and its binding is stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_bookings"},
            new int[] {4},
            new int[] {R.layout.layout_bookings});
        sViewsWithIds = new SparseIntArray();
        // Slots 3, 5, 6 and 7 are found by id; slots 0 to 2 are bound views found through their
        // tags.
        sViewsWithIds.put(R.id.no_bookings_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.chip_upcoming, 6);
        sViewsWithIds.put(R.id.chip_past, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public BookingListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BookingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 for the included binding, 1 for noBookings and 2 for loading.
        super(bindingComponent, root, 3
            , (BaseLayoutBookingsBinding) bindings[4]
            , (Chip) bindings[7]
            , (Chip) bindings[6]
            , (View) bindings[3]
            , (ProgressBar) bindings[2]
            , (MaterialToolbar) bindings[5]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.layoutBookings);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit. It falls inside both the 0x1a and 0x1c masks,
                // so the first pass applies both values.
                mDirtyFlags = 0x10L;
        }
        // The nested binding is invalidated too, so it also has pending work when
        // executeBindingsOn reaches it.
        this.layoutBookings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here.
        if (this.layoutBookings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ListBookingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListBookingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both masks, so a new model re-reads both noBookings and loading.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so both bindings share one lifecycle owner.
        this.layoutBookings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((BaseLayoutBookingsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelNoBookings((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(BaseLayoutBookingsBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside every mask in executeBindings. On its own it triggers a
                    // pass that updates no view here and only runs the nested binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoBookings(LiveData<java.lang.Boolean> ViewModelNoBookings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListBookingsViewModel viewModel = this.viewModel;
        boolean showBookings = false;
        boolean noBookings;
        boolean loading;

        // 0x1e covers bits 0x2, 0x4, 0x8 and 0x10, so bit 0x1 alone skips all reads.
        if ((dirtyFlags & 0x1eL) != 0) {
                // 0x1a covers noBookings, the model and full invalidation. For example, a loading
                // change alone gives flags 0x4: this test fails while the 0x1c test below passes,
                // so only the progress bar is touched.
                if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData<java.lang.Boolean> viewModelNoBookings = null;
                        if (viewModel != null) {
                            // read viewModel.noBookings
                            viewModelNoBookings = viewModel.getNoBookings();
                        }
                        // Re-registers slot 1 on each pass to follow the LiveData the current
                        // model returns; passing null clears it.
                        updateLiveDataRegistration(1, viewModelNoBookings);

                        // read viewModel.noBookings.getValue()
                        noBookings = safeUnbox(viewModelNoBookings != null ? viewModelNoBookings.getValue() : null);
                        // showBookings is the opposite of noBookings. A null model or value yields
                        // noBookings false, so showHide gets true for the list and false for the
                        // empty view.
                        showBookings = safeUnbox(!noBookings);
                } else {
                        noBookings = false;
                        showBookings = false;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        LiveData<java.lang.Boolean> viewModelLoading = null;
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        // Registers slot 2 for loading in the same way.
                        updateLiveDataRegistration(2, viewModelLoading);

                        // read viewModel.loading.getValue()
                        loading = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                } else {
                        loading = false;
                }
        } else {
                // These defaults are never applied, because every later test uses a mask inside
                // 0x1e.
                loading = false;
                noBookings = false;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Within this branch, the list root and the empty view always receive opposite values.
            BindingAdapter.showHide(this.layoutBookings.getRoot(), showBookings);
            BindingAdapter.showHide(this.noBookingsLayout, noBookings);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapter.showHide(this.progressBar, loading);
        }
        // Runs on every pass, whatever the flags, so the nested binding's pending work is flushed
        // along with this one.
        executeBindingsOn(layoutBookings);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBookings
        flag 1 (0x2L): viewModel.noBookings
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
