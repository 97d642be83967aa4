/*
 * Binds a TodayViewModel to the today screen. executeBindings reads eight LiveData values from the
 * view model, registering each under ids 4–10 and 12. It feeds them to five nested bindings and to
 * the screen's own views: title, progress bar, swipe refresh, add button and footer. Setters and
 * LiveData change handlers set bits in mDirtyFlags under the lock; executeBindings snapshots and
 * clears them, recomputes only the masked parts, then runs the nested bindings. Clicks and
 * refreshes come back through onClick and onRefresh, which call the view model current at that
 * moment. A lifecycle owner must be set, or the LiveData registrations are not observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.models.Booking;
import com.galrelin.deskdragon.models.Today;
import com.galrelin.deskdragon.ui.today.TodayViewModel;
import com.galrelin.deskdragon.utils.BindingAdapter;

import callback.ClickCallback;
import callback.RefreshCallback;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implementing both listener interfaces lets the callback objects built in the constructor route
 * every click and refresh into this one binding.
 */
public class TodayFragmentBinding extends TodayBinding implements ClickCallback.ClickCallbackListener, RefreshCallback.RefreshCallbackListener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has fifteen slots. setIncludes on slot 3 places the five included layouts in
        // slots 7 through 11. The constructor casts layout_no_today to BubbleMessageBinding and
        // item_today_no_booking to ItemUpcomingBookingBinding, so layout names and binding types
        // do not match by name.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(
                3,
                new String[]{"layout_today", "layout_no_today",
                        "item_booking", "item_booking", "item_today_no_booking"},
                new int[]{7, 8, 9, 10, 11},
                new int[]{R.layout.layout_today, R.layout.layout_no_today,
                        R.layout.item_booking, R.layout.item_booking, R.layout.item_today_no_booking});
        // Slots 12 to 14 are found by view id. They carry no bound value, so the constructor does
        // not clear their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_next_up, 12);
        sViewsWithIds.put(R.id.coordinator, 13);
        sViewsWithIds.put(R.id.bottom_app_bar, 14);
    }

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final SwipeRefreshLayout.OnRefreshListener mRefreshCallback;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    // State variable
    private long mDirtyFlags = -1L;

    public TodayFragmentBinding(
            final DataBindingComponent bindingComponent,
            final View root) {
        // mapBindings fills all fifteen slots and creates the nested bindings for the includes
        // listed in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TodayFragmentBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // A localFieldCount of 13 covers registration ids 0 through 12, one per case in
        // onFieldChange.
        super(bindingComponent, root, 13
                , (ItemBookingBinding) bindings[9]
                , (ItemBookingBinding) bindings[10]
                , (BottomAppBar) bindings[14]
                , (ConstraintLayout) bindings[3]
                , (CoordinatorLayout) bindings[13]
                , (FloatingActionButton) bindings[6]
                , (LayoutTodayBinding) bindings[7]
                , (ItemUpcomingBookingBinding) bindings[11]
                , (BubbleMessageBinding) bindings[8]
                , (ProgressBar) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[5]);
        // Each nested binding is attached to this one as its container. This is done for all five
        // included bindings, interleaved with clearing the tags of the mapped views.
        setContainedBinding(this.itemInfo);
        setContainedBinding(this.itemInfoSecond);
        this.rootLayout.setTag(null);
        this.addButton.setTag(null);
        setContainedBinding(this.itemToday);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.itemNoUpcoming);
        setContainedBinding(this.itemNoToday);
        this.progressBar.setTag(null);
        this.swipeRefresh.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);

        // Each callback is built with this binding and a source id that matches a case in onClick
        // or onRefresh. mCallback1 carries 6 and reaches onAddClick; the others carry their own
        // number, and the refresh callback carries 1.
        mCallback1 = new ClickCallback(this, 6);
        mCallback2 = new ClickCallback(this, 2);
        mCallback5 = new ClickCallback(this, 5);
        mRefreshCallback = new RefreshCallback(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        mCallback3 = new ClickCallback(this, 3);
        // This runs after the callbacks exist, because the 0x4000 bit set here is what makes
        // executeBindings hand them to the views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        // Each case marks bit 1 << localFieldId. Ids 0–3 and 11 belong to nested bindings; ids
        // 4–10 and 12 are the LiveData registered in executeBindings. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutToday((LayoutTodayBinding) object, fieldId);
            case 1:
                return onChangeLayoutNoToday((BubbleMessageBinding) object, fieldId);
            case 2:
                return onChangeItemBooking((ItemUpcomingBookingBinding) object, fieldId);
            case 3:
                return onChangeItemBookingBinding((ItemBookingBinding) object, fieldId);
            case 4:
                return onChangeViewModelCurrent((LiveData<Booking>) object, fieldId);
            case 5:
                return onChangeViewModelNextTime((LiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelNextBooking((LiveData<Booking>) object, fieldId);
            case 7:
                return onChangeViewModelStatus((LiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelCount((LiveData<Integer>) object, fieldId);
            case 9:
                return onChangeViewModelToday((LiveData<Today>) object, fieldId);
            case 10:
                return onChangeViewModelUpcoming((LiveData<Booking>) object, fieldId);
            case 11:
                return onChangeNoBookingItem((ItemBookingBinding) object, fieldId);
            case 12:
                return onChangeViewModelNoBookings((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every nested binding, so their LiveData follows the
        // fragment's lifecycle as this binding's does.
        super.setLifecycleOwner(lifecycleOwner);
        this.itemToday.setLifecycleOwner(lifecycleOwner);
        this.itemNoToday.setLifecycleOwner(lifecycleOwner);
        this.itemInfo.setLifecycleOwner(lifecycleOwner);
        this.itemInfoSecond.setLifecycleOwner(lifecycleOwner);
        this.itemNoUpcoming.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TodayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final TodayViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2000 is in every view-model mask (0x6…, 0x7000, 0x7200). So a new view model
            // re-reads and re-registers all its LiveData, while listener wiring under 0x4000 alone
            // is left as it was.
            mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(final int sourceId) {
        // listener source: 1, method: refresh
        final TodayViewModel viewModel = this.viewModel;
        // With no view model, a refresh does nothing. sourceId is not checked, since the refresh
        // callback is the only one built with id 1.
        final boolean viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }

    @Override
    public final void onClick(
            final int sourceId,
            final View callbackArg0) {
        // The view model is read at click time, so listeners wired once under 0x4000 still reach a
        // view model set later. An id with no case, or a null view model, does nothing.
        switch (sourceId) {
            case 2: {
                // listener source: 2, method: onGetStartedClick
                final TodayViewModel viewModel2_AndroidViewViewViewonGetStartedClick = this.viewModel;
                final boolean viewModel2JavaLangObjectNull = (viewModel2_AndroidViewViewViewonGetStartedClick != null);
                if (viewModel2JavaLangObjectNull) {
                    viewModel2_AndroidViewViewViewonGetStartedClick.onGetStartedClick();
                }
                break;
            }
            // Source 3 is mCallback3, wired to footerText.
            case 3: {
                final TodayViewModel viewModel3_AndroidViewViewViewonToggleClick = this.viewModel;
                final boolean viewModel3JavaLangObjectNull = (viewModel3_AndroidViewViewViewonToggleClick != null);
                if (viewModel3JavaLangObjectNull) {
                    viewModel3_AndroidViewViewViewonToggleClick.onToggleClick();
                }
                break;
            }
            // Source 4 is mCallback4, the listener of itemInfo.
            case 4: {
                final TodayViewModel viewModel4_AndroidViewViewViewonEndClick = this.viewModel;
                final boolean viewModel4JavaLangObjectNull = (viewModel4_AndroidViewViewViewonEndClick != null);
                if (viewModel4JavaLangObjectNull) {
                    viewModel4_AndroidViewViewViewonEndClick.onEndClick();
                }
                break;
            }
            // Source 5 is mCallback5, the listener of itemInfoSecond.
            case 5: {
                final TodayViewModel viewModel5_AndroidViewViewViewonEndNextClick = this.viewModel;
                final boolean viewModel5JavaLangObjectNull = (viewModel5_AndroidViewViewViewonEndNextClick != null);
                if (viewModel5JavaLangObjectNull) {
                    viewModel5_AndroidViewViewViewonEndNextClick.onEndNextClick();
                }
                break;
            }
            // Source 6 is mCallback1, wired to addButton.
            case 6: {
                // listener source: 6, method: onAddClick
                final TodayViewModel viewModel6_AndroidViewViewViewonAddClick = this.viewModel;
                final boolean viewModel6JavaLangObjectNull = (viewModel6_AndroidViewViewViewonAddClick != null);
                if (viewModel6JavaLangObjectNull) {
                    viewModel6_AndroidViewViewViewonAddClick.onAddClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // In mDirtyFlags, bit 1 << id marks registration id 0–12 as changed, 0x2000 marks a new
        // view model and 0x4000 a full invalidate. Bits 0x8000–0x40000 are set only on this local
        // copy further down.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TodayViewModel viewModel = this.viewModel;
        LiveData<Today> viewModelToday = null;
        Booking viewModelCurrentGetValue;
        String viewModelNextTimeGetValue;
        Booking viewModelNextBookingGetValue;
        String viewModelStatusValue;
        boolean viewModelCountGetValueIntGT0;
        boolean viewModelCountGetValueIntEq0;
        Today viewModelTodayGetValue;
        Booking viewModelTodayABooking;
        boolean viewModelTodayAVInProgress;
        Booking viewModelUpcomingGetValue;
        boolean viewModelNoBookingsGetValueJavaLangBooleantrue;
        boolean viewModelNoBookingsGetValueJavaLangBooleanfalse;
        boolean viewModelCountGetValueIntGT1;
        // 0x77F0 joins every LiveData bit with the view-model and invalidate bits. The
        // nested-binding bits 0x1–0x8 and 0x800 lie outside it and outside every later mask, so on
        // their own they only lead to the child executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x77F0L) != 0) {
            if ((dirtyFlags & 0x6010L) != 0) {
                // read viewModel.current
                LiveData<Booking> viewModelCurrent;
                if (viewModel != null) {
                    viewModelCurrent = viewModel.getCurrent();
                } else {
                    viewModelCurrent = null;
                }
                // Registering under id 4 replaces any LiveData observed there before, so the
                // current LiveData's changes reach onChangeViewModelCurrent. A null here stops
                // observing.
                updateLiveDataRegistration(4, viewModelCurrent);
                if (viewModelCurrent != null) {
                    viewModelCurrentGetValue = viewModelCurrent.getValue();
                } else {
                    viewModelCurrentGetValue = null;
                }
            } else {
                viewModelCurrentGetValue = null;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                // read viewModel.nextTime
                LiveData<String> viewModelNextTime;
                if (viewModel != null) {
                    viewModelNextTime = viewModel.getNextTime();
                } else {
                    viewModelNextTime = null;
                }
                updateLiveDataRegistration(5, viewModelNextTime);
                if (viewModelNextTime != null) {
                    viewModelNextTimeGetValue = viewModelNextTime.getValue();
                } else {
                    viewModelNextTimeGetValue = null;
                }
            } else {
                viewModelNextTimeGetValue = null;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                // read viewModel.nextBooking
                LiveData<Booking> viewModelNextBooking;
                if (viewModel != null) {
                    viewModelNextBooking = viewModel.getNextBooking();
                } else {
                    viewModelNextBooking = null;
                }
                updateLiveDataRegistration(6, viewModelNextBooking);
                if (viewModelNextBooking != null) {
                    viewModelNextBookingGetValue = viewModelNextBooking.getValue();
                } else {
                    viewModelNextBookingGetValue = null;
                }
            } else {
                viewModelNextBookingGetValue = null;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                // read viewModel.status
                LiveData<String> viewModelStatus;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getStatus();
                } else {
                    viewModelStatus = null;
                }
                updateLiveDataRegistration(7, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusValue = viewModelStatus.getValue();
                } else {
                    viewModelStatusValue = null;
                }
            } else {
                viewModelStatusValue = null;
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                // read viewModel.count
                LiveData<Integer> viewModelCount;
                if (viewModel != null) {
                    viewModelCount = viewModel.getCount();
                } else {
                    viewModelCount = null;
                }
                updateLiveDataRegistration(8, viewModelCount);
                // safeUnbox turns a null LiveData or a null value into 0, which falls into the
                // count-is-zero case.
                final int viewModelCountGetValueInt = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null);
                // Example: count 1 shows itemInfo, count 2 also shows itemInfoSecond, count 0 shows
                // only itemNoUpcoming.
                viewModelCountGetValueIntGT0 = viewModelCountGetValueInt > 0;
                if (viewModelCountGetValueInt > 1) {
                    viewModelCountGetValueIntGT1 = true;
                } else {
                    viewModelCountGetValueIntGT1 = false;
                }
                viewModelCountGetValueIntEq0 = viewModelCountGetValueInt == 0;
            } else {
                viewModelCountGetValueIntEq0 = false;
                viewModelCountGetValueIntGT0 = false;
                viewModelCountGetValueIntGT1 = false;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                // read viewModel.today
                if (viewModel != null) {
                    viewModelToday = viewModel.getToday();
                } else {
                    viewModelToday = null;
                }
                updateLiveDataRegistration(9, viewModelToday);
                if (viewModelToday != null) {
                    viewModelTodayGetValue = viewModelToday.getValue();
                } else {
                    viewModelTodayGetValue = null;
                }
                // A null today value or a null booking leaves isInProgress false, which disables
                // itemToday.
                if (viewModelTodayGetValue != null) {
                    viewModelTodayABooking = viewModelTodayGetValue.getBooking();
                } else {
                    viewModelTodayABooking = null;
                }
                if (viewModelTodayABooking != null) {
                    viewModelTodayAVInProgress = viewModelTodayABooking.isInProgress();
                } else {
                    viewModelTodayAVInProgress = false;
                }
            } else {
                viewModelToday = null;
                viewModelTodayGetValue = null;
                viewModelTodayABooking = null;
                viewModelTodayAVInProgress = false;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                // read viewModel.upcoming
                LiveData<Booking> viewModelUpcoming;
                if (viewModel != null) {
                    viewModelUpcoming = viewModel.getUpcoming();
                } else {
                    viewModelUpcoming = null;
                }
                updateLiveDataRegistration(10, viewModelUpcoming);
                if (viewModelUpcoming != null) {
                    viewModelUpcomingGetValue = viewModelUpcoming.getValue();
                } else {
                    viewModelUpcomingGetValue = null;
                }
            } else {
                viewModelUpcomingGetValue = null;
            }
            // Mask 0x7200 also holds the today bit 0x200, because the visibility pair below
            // depends on both noBookings and today's booking.
            final long viewModelNoBookingsFlags = dirtyFlags & 0x7200L;
            if (viewModelNoBookingsFlags != 0) {
                // read viewModel.noBookings
                LiveData<Boolean> viewModelNoBookings;
                if (viewModel != null) {
                    viewModelNoBookings = viewModel.getNoBookings();
                } else {
                    viewModelNoBookings = null;
                }
                updateLiveDataRegistration(12, viewModelNoBookings);
                // A null LiveData or a null value unboxes to false.
                viewModelNoBookingsGetValueJavaLangBooleantrue = ViewDataBinding.safeUnbox(viewModelNoBookings != null ? viewModelNoBookings.getValue() : null);
                viewModelNoBookingsGetValueJavaLangBooleanfalse = !viewModelNoBookingsGetValueJavaLangBooleantrue;
                // The derived bits exist only in the local copy. noBookings false sets 0x10000 and
                // 0x40000, which the today re-read below checks. noBookings true sets 0x8000 and
                // 0x20000, which no later mask reads.
                if (viewModelNoBookingsFlags != 0) {
                    if (viewModelNoBookingsGetValueJavaLangBooleanfalse) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                viewModelNoBookingsGetValueJavaLangBooleantrue = false;
                viewModelNoBookingsGetValueJavaLangBooleanfalse = false;
            }
        } else {
            viewModelCurrentGetValue = null;
            viewModelNextTimeGetValue = null;
            viewModelUpcomingGetValue = null;
            viewModelStatusValue = null;
            viewModelNextBookingGetValue = null;
            viewModelTodayGetValue = null;
            viewModelTodayABooking = null;
            viewModelNoBookingsGetValueJavaLangBooleantrue = false;
            viewModelNoBookingsGetValueJavaLangBooleanfalse = false;
            viewModelCountGetValueIntGT1 = false;
            viewModelCountGetValueIntEq0 = false;
            viewModelCountGetValueIntGT0 = false;
            viewModelTodayAVInProgress = false;
        }
        boolean viewModelTodayABookingJavaLangObjectNull;
        boolean viewModelTodayABookingJavaLangObjectNotNull;
        // When only noBookings changed (0x1000), the today block above was skipped, because its
        // mask 0x6200 lacks that bit. This second read supplies today's booking so the visibility
        // pair can use it.
        if ((dirtyFlags & 0x50000L) != 0) {
            // read viewModel.today again for the flags set above
            final LiveData<Today> viewModelTodayLive = viewModel != null ? viewModel.getToday() : viewModelToday;
            updateLiveDataRegistration(9, viewModelTodayLive);
            if (viewModelTodayLive != null) {
                viewModelTodayGetValue = viewModelTodayLive.getValue();
            }
            if (viewModelTodayGetValue != null) {
                viewModelTodayABooking = viewModelTodayGetValue.getBooking();
            }
            // Example: noBookings false with no booking today sets 0x10000 and gives true here, so
            // showNoToday becomes true and showToday false.
            viewModelTodayABookingJavaLangObjectNull = (dirtyFlags & 0x10000L) != 0 && viewModelTodayABooking == null;
            if ((dirtyFlags & 0x40000L) != 0 && viewModelTodayABooking != null) {
                viewModelTodayABookingJavaLangObjectNotNull = true;
            } else {
                viewModelTodayABookingJavaLangObjectNotNull = false;
            }
        } else {
            viewModelTodayABookingJavaLangObjectNull = false;
            viewModelTodayABookingJavaLangObjectNotNull = false;
        }
        // Result: with noBookings true, both itemToday and itemNoToday are off. Otherwise
        // itemToday shows when today has a booking and itemNoToday shows when it has none.
        final long visibilityFlags = dirtyFlags & 0x7200L;
        boolean showNoToday;
        boolean showToday;
        if (visibilityFlags != 0) {
            showNoToday = !viewModelNoBookingsGetValueJavaLangBooleanfalse ? false : viewModelTodayABookingJavaLangObjectNull;
            showToday = viewModelNoBookingsGetValueJavaLangBooleanfalse ? viewModelTodayABookingJavaLangObjectNotNull : false;
        } else {
            showToday = false;
            showNoToday = false;
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // Only count drives these three visibilities. The bookings shown in them come from the
            // separate nextBooking and upcoming LiveData.
            BindingAdapter.showHide(itemInfo.getRoot(), viewModelCountGetValueIntGT0);
            BindingAdapter.showHide(itemInfoSecond.getRoot(), viewModelCountGetValueIntGT1);
            BindingAdapter.showHide(itemNoUpcoming.getRoot(), viewModelCountGetValueIntEq0);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // itemInfo shows nextBooking, and itemInfoSecond shows upcoming.
            this.itemInfo.setBooking(viewModelNextBookingGetValue);
        }
        // Listeners are wired only under the invalidate bit. onClick reads the view model at click
        // time, so they need no rewiring when it changes.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.itemInfo.setListener(mCallback4);


            this.itemInfoSecond.setListener(mCallback5);


            BindingAdapter.setOnClickListener(this.addButton, mCallback1);


            itemToday.setClickListener(mCallback2);


            this.swipeRefresh.setOnRefreshListener(mRefreshCallback);


            BindingAdapter.setOnClickListener(this.footerText, mCallback3);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.itemInfoSecond.setBooking(viewModelUpcomingGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // itemToday takes current as its booking, today's in-progress flag as its enabled
            // state and nextTime as its date. Each is updated under its own bit.
            itemToday.setBooking(viewModelCurrentGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            itemToday.setEnabled(viewModelTodayAVInProgress);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            itemToday.setDate(viewModelNextTimeGetValue);
        }
        if (visibilityFlags != 0) {
            // itemToday uses showOrDissapear while itemNoToday uses showHide. The two helpers are
            // not the same.
            BindingAdapter.showOrDissapear(itemToday.getRoot(), showToday);
            BindingAdapter.showHide(itemNoToday.getRoot(), showNoToday);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // The progress bar gets the raw noBookings value, with null read as false.
            BindingAdapter.showHide(this.progressBar, viewModelNoBookingsGetValueJavaLangBooleantrue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelStatusValue);
        }
        // Running the children here applies the bookings, listeners and flags just set on them
        // within this same pass.
        ViewDataBinding.executeBindingsOn(itemToday);
        ViewDataBinding.executeBindingsOn(itemNoToday);
        ViewDataBinding.executeBindingsOn(itemInfo);
        ViewDataBinding.executeBindingsOn(itemInfoSecond);
        ViewDataBinding.executeBindingsOn(itemNoUpcoming);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any of the five nested bindings also counts as pending here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemToday.hasPendingBindings()) {
            return true;
        }
        if (itemNoToday.hasPendingBindings()) {
            return true;
        }
        if (itemInfo.hasPendingBindings()) {
            return true;
        }
        if (itemInfoSecond.hasPendingBindings()) {
            return true;
        }
        if (itemNoUpcoming.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4000 drops other pending bits. Each mask that reads the view model
            // includes 0x4000, so no view-model-driven update is skipped.
            mDirtyFlags = 0x4000;
        }
        // Children are invalidated so their own bindings rerun, then one rebind is requested for
        // the whole tree.
        itemToday.invalidateAll();
        itemNoToday.invalidateAll();
        itemInfo.invalidateAll();
        itemInfoSecond.invalidateAll();
        itemNoUpcoming.invalidateAll();
        requestRebind();
    }

    private boolean onChangeNoBookingItem(
            final ItemBookingBinding NoBookingItem,
            final int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and schedules nothing. Every
        // onChange method below follows the same pattern.
        if (fieldId == 0) {
            synchronized (this) {
                // No mask in executeBindings reads 0x800, so this change only leads to the pass
                // that runs the child bindings.
                mDirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemBookingBinding(
            final ItemBookingBinding ItemBookingBinding,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutToday(
            final LayoutTodayBinding layoutToday,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemBooking(
            final ItemUpcomingBookingBinding ItemUpcomingBookingBinding,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutNoToday(
            final BubbleMessageBinding layoutNoToday,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(
            final LiveData<String> viewModelStatus,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x80 updates titleText through mask 0x6080.
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoBookings(
            final LiveData<Boolean> viewModelNoBookings,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1000 reaches the progress bar through mask 0x7000 and the visibility pair
                // through 0x7200.
                mDirtyFlags |= 0x1000;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNextBooking(
            final LiveData<Booking> viewModelNextBooking,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x40 updates itemInfo's booking through mask 0x6040.
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUpcoming(
            final LiveData<Booking> viewModelUpcoming,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x400 updates itemInfoSecond's booking through mask 0x6400.
                mDirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNextTime(
            final LiveData<String> viewModelNextTime,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20 updates itemToday's date through mask 0x6020.
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToday(
            final LiveData<Today> viewModelToday,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x200 triggers the today read and itemToday's enabled state. Through mask
                // 0x7200 it also triggers the visibility pair.
                mDirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrent(
            final LiveData<Booking> viewModelCurrent,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 updates itemToday's booking through mask 0x6010.
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(
            final LiveData<Integer> viewModelCount,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x100 reruns the three count-driven visibilities through mask 0x6100.
                mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }
}
