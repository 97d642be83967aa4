/*
 * Binds a booking detail screen to a ViewBookingViewModel. Ten LiveData values from the view model
 * drive the visibility of buttons, status layouts and a progress bar, and set the check-in text.
 * The booking itself fills the toolbar title, desk name, location and amenity views. Three click
 * listeners forward button taps to the view model. setViewModel and LiveData changes set bits in
 * mDirtyFlags. executeBindings then re-reads and re-registers only the affected LiveData and
 * updates the matching views. Listeners and a fixed label are attached only on full invalidation,
 * bit 0x800.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.models.Amenity;
import com.galrelin.deskdragon.models.Booking;
import com.galrelin.deskdragon.models.Desk;
import com.galrelin.deskdragon.ui.booking.view.ViewBookingFragment;
import com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel;
import com.galrelin.deskdragon.ui.shared.DurationView;
import com.galrelin.deskdragon.ui.shared.FloorPlanSelect;
import com.galrelin.deskdragon.utils.BindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;

import java.util.List;

public class ViewBookingBinding extends BaseViewBookingBinding implements ClickCallback.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five views are found by id rather than by tag and land in slots 17 to 21. The
        // superclass call receives them as the floor plan, card, amenity chip group, duration view
        // and checked-in-already text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galrelin.deskdragon.R.id.floor_plan, 17);
        sViewsWithIds.put(com.galrelin.deskdragon.R.id.card_desk_info, 18);
        sViewsWithIds.put(com.galrelin.deskdragon.R.id.cg_amenities, 19);
        sViewsWithIds.put(com.galrelin.deskdragon.R.id.v_duration, 20);
        sViewsWithIds.put(com.galrelin.deskdragon.R.id.tv_checked_in_already, 21);
    }
    // Each bit marks a binding expression that has to be evaluated again.
    private long mDirtyFlags = -1L;
    // views
    private final HorizontalScrollView scrollView;
    // listeners
    private final android.view.View.OnClickListener editClickListener;
    private final android.view.View.OnClickListener checkInClickListener;
    private final android.view.View.OnClickListener editBookingClickListener;

    /**
     * There are 22 slots: 0 to 16 come from layout tags and 17 to 21 from the id map above.
     */
    public ViewBookingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewBookingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of observed local fields, one for each LiveData registration id 0 to 9
        // used in executeBindings.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (com.google.android.material.chip.ChipGroup) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.galrelin.deskdragon.ui.shared.FloorPlanSelect) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.galrelin.deskdragon.ui.shared.DurationView) bindings[20]
            );
        // Clears the layout tags now that each slot holds its view.
        this.btnEdit.setTag(null);
        this.btnCheckIn.setTag(null);
        this.btnDelete.setTag(null);
        this.btnEditBooking.setTag(null);
        this.btnMore.setTag(null);
        this.checkInMissedLayout.setTag(null);
        this.checkInNowLayout.setTag(null);
        this.checkedInLayout.setTag(null);
        this.ivLocation.setTag(null);
        this.rootLayout.setTag(null);
        // scrollView is held in this class rather than the superclass; its visibility follows
        // hasAmenities.
        this.scrollView = (android.widget.HorizontalScrollView) bindings[6];
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        this.tvCheckedInAlready.setTag(null);
        this.tvCheckInTime.setTag(null);
        this.tvDeskName.setTag(null);
        this.tvLocation.setTag(null);
        setRootTag(root);
        // listeners
        this.editClickListener = new ClickCallback(this, 3);
        // The number given to each ClickCallback is the sourceId that onClick
        // switches on: edit is 3, check-in is 2 and edit booking is 1.
        this.checkInClickListener = new ClickCallback(this, 2);
        this.editBookingClickListener = new ClickCallback(this, 1);
        // Sets bit 0x800 so the first pass attaches the listeners and evaluates everything.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's bits matter, since there are no included bindings to check.
        synchronized (this) {
            {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every mask that executeBindings tests, so this recomputes all values. It
            // is also the only bit that attaches the click listeners and the fixed label.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel and fragment ids, telling the caller the variable
        // was taken.
        if (BR.viewModel == variableId) {
            setViewModel((ViewBookingViewModel) variable);
        } else if (BR.fragment == variableId) {
            setFragment((ViewBookingFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The fragment is held for the layout only; no view reads it, so no pass is requested.
     */
    @Override
    public void setFragment(ViewBookingFragment Fragment) {
        this.fragment = Fragment;
        notifyPropertyChanged(BR.fragment);
    }

    @Override
    public void setViewModel(com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in each LiveData block's mask, so the next pass re-reads all ten LiveData
            // from the new view model and moves the observers to them. It leaves out 0x800, so the
            // listeners stay attached; that is enough because onClick reads this.viewModel at
            // click time.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id matches the id passed to updateLiveDataRegistration for that
        // LiveData, and each handler sets bit 1 shifted by that id; for example, id 8 (loading)
        // sets 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeCanEdit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBookingData((androidx.lifecycle.LiveData<com.galrelin.deskdragon.models.Booking>) object, fieldId);
            case 2 :
                return onChangeCheckInMissed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCheckInTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCheckedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeCanCheckInNow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeCanEndNow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCanCheckIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeCheckInButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCanEdit(androidx.lifecycle.LiveData<java.lang.Boolean> CanEdit, int fieldId) {
        // Field id 0 is a change in the LiveData's value. Returning true makes the base class
        // schedule a pass that redraws only btnEditBooking, the view whose mask includes bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookingData(androidx.lifecycle.LiveData<com.galrelin.deskdragon.models.Booking> BookingData, int fieldId) {
        // Bit 0x2 re-reads the booking and redraws the toolbar title, desk name, location, amenity
        // views and delete button text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckInMissed(androidx.lifecycle.LiveData<java.lang.Boolean> CheckInMissed, int fieldId) {
        // Bit 0x4 redraws only checkInMissedLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckInTime(androidx.lifecycle.LiveData<java.lang.String> CheckInTime, int fieldId) {
        // Bit 0x8 rebuilds the text of tvCheckInTime.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedIn(androidx.lifecycle.LiveData<java.lang.Boolean> CheckedIn, int fieldId) {
        // Bit 0x10 redraws only checkedInLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanCheckInNow(androidx.lifecycle.LiveData<java.lang.Boolean> CanCheckInNow, int fieldId) {
        // Bit 0x20 redraws only checkInNowLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanEndNow(androidx.lifecycle.LiveData<java.lang.Boolean> CanEndNow, int fieldId) {
        // Bit 0x40 redraws only btnMore.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanCheckIn(androidx.lifecycle.LiveData<java.lang.Boolean> CanCheckIn, int fieldId) {
        // Bit 0x80 redraws only btnCheckIn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        // Bit 0x100 redraws only progressBar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckInButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> CheckInButtonVisible, int fieldId) {
        // Bit 0x200 sets only btnDelete's visibility; its text comes from the booking.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 and 3 both lead to editBooking, and source 2 leads to checkInBooking. With no
        // view model set the click does nothing, and any other source id is ignored.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.editBooking();
                    }
                }
            } else {
                com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.checkInBooking();
                }
            }
        } else {
            com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.editBooking();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared together, so a change that arrives mid-pass sets fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once. A null view model yields null LiveData, and every value
        // then falls back to false or null.
        com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel viewModel = this.viewModel;
        java.lang.Boolean missingValue = null;
        boolean hasLocationText;
        boolean hasAmenities;
        boolean checkInMissed;
        boolean canCheckInNow;
        boolean canEndNow;
        boolean checkInButtonVisible;
        java.lang.String locationText;
        java.lang.String checkInTimeText;
        java.lang.String deskName;
        java.lang.String actionText;
        int amenityCount;
        boolean canEdit;
        boolean canCheckIn;
        boolean loading;
        boolean checkedIn;
        // 0xfff spans bits 0x1 to 0x800, so this branch runs whenever anything is dirty. Each
        // block's own mask is 0xc00 plus one LiveData bit, so a single LiveData change re-reads
        // just that value, while a new view model or a full invalidate re-reads all of them.
        if ((0xfffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc01L) != 0L) {
                LiveData<Boolean> canEditData;
                if (viewModel != null) {
                    canEditData = viewModel.getCanEdit();
                } else {
                    canEditData = null;
                }
                // Observes the current LiveData under id 0 and drops whatever was registered there
                // before; a null LiveData leaves id 0 unobserved.
                updateLiveDataRegistration(0, canEditData);
                // A null LiveData or a null value unboxes to false.
                canEdit = ViewDataBinding.safeUnbox(canEditData != null ? canEditData.getValue() : null);
            } else {
                canEdit = false;
            }
            long bookingChangeFlags = dirtyFlags & 0xc02L;
            if (bookingChangeFlags != 0L) {
                LiveData<Booking> bookingData;
                if (viewModel != null) {
                    bookingData = viewModel.getBookingData();
                } else {
                    bookingData = null;
                }
                updateLiveDataRegistration(1, bookingData);
                Booking booking;
                if (bookingData != null) {
                    booking = bookingData.getValue();
                } else {
                    booking = null;
                }
                boolean inProgress;
                Desk desk;
                if (booking != null) {
                    // A null booking leaves every text null and inProgress false, so the delete
                    // text is chosen.
                    locationText = booking.getLocationText(getRoot().getContext());
                    inProgress = booking.getInProgress();
                    desk = booking.getDesk();
                    deskName = booking.getDeskName();
                } else {
                    deskName = null;
                    locationText = null;
                    desk = null;
                    inProgress = false;
                }
                // A true hasLocationText sets marker 0x2000 and a false one sets 0x1000; only
                // 0x2000 lets noAmenities become true below.
                hasLocationText = locationText != null;
                boolean notInProgress = !inProgress;
                if (bookingChangeFlags != 0L) {
                    if (hasLocationText) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xc02L) != 0L) {
                    dirtyFlags |= notInProgress ? 32768L : 16384L;
                }
                List<Amenity> amenities;
                if (desk != null) {
                    amenities = desk.getAmenities();
                } else {
                    amenities = null;
                }
                // A booking not in progress shows the view_delete string; one in progress shows
                // view_end_now.
                actionText = notInProgress ? btnDelete.getResources().getString(com.galrelin.deskdragon.R.string.view_delete)
                        : btnDelete.getResources().getString(com.galrelin.deskdragon.R.string.view_end_now);
                if (amenities != null) {
                    // A missing desk or amenity list counts as zero amenities, which hides the
                    // scroll view.
                    amenityCount = amenities.size();
                } else {
                    amenityCount = 0;
                }
                hasAmenities = amenityCount != 0;
            } else {
                actionText = null;
                deskName = null;
                locationText = null;
                amenityCount = 0;
                hasAmenities = false;
                hasLocationText = false;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                LiveData<Boolean> checkInMissedData;
                if (viewModel != null) {
                    checkInMissedData = viewModel.getCheckInMissed();
                } else {
                    checkInMissedData = null;
                }
                updateLiveDataRegistration(2, checkInMissedData);
                checkInMissed = ViewDataBinding.safeUnbox(checkInMissedData != null ? checkInMissedData.getValue() : null);
            } else {
                checkInMissed = false;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                LiveData<String> checkInTimeData;
                if (viewModel != null) {
                    checkInTimeData = viewModel.getCheckInTime();
                } else {
                    checkInTimeData = null;
                }
                updateLiveDataRegistration(3, checkInTimeData);
                // String concatenation turns a null LiveData or null value into the text null
                // after the prefix.
                checkInTimeText = "Check-in from " + (checkInTimeData != null ? checkInTimeData.getValue() : null);
            } else {
                checkInTimeText = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                LiveData<Boolean> checkedInData;
                if (viewModel != null) {
                    checkedInData = viewModel.getCheckedIn();
                } else {
                    checkedInData = null;
                }
                updateLiveDataRegistration(4, checkedInData);
                checkedIn = ViewDataBinding.safeUnbox(checkedInData != null ? checkedInData.getValue() : null);
            } else {
                checkedIn = false;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                LiveData<Boolean> canCheckInNowData;
                if (viewModel != null) {
                    canCheckInNowData = viewModel.getCanCheckInNow();
                } else {
                    canCheckInNowData = null;
                }
                updateLiveDataRegistration(5, canCheckInNowData);
                canCheckInNow = ViewDataBinding.safeUnbox(canCheckInNowData != null ? canCheckInNowData.getValue() : null);
            } else {
                canCheckInNow = false;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                LiveData<Boolean> canEndNowData;
                if (viewModel != null) {
                    canEndNowData = viewModel.getCanEndNow();
                } else {
                    canEndNowData = null;
                }
                updateLiveDataRegistration(6, canEndNowData);
                canEndNow = ViewDataBinding.safeUnbox(canEndNowData != null ? canEndNowData.getValue() : null);
            } else {
                canEndNow = false;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                LiveData<Boolean> canCheckInData;
                if (viewModel != null) {
                    canCheckInData = viewModel.getCanCheckIn();
                } else {
                    canCheckInData = null;
                }
                updateLiveDataRegistration(7, canCheckInData);
                canCheckIn = ViewDataBinding.safeUnbox(canCheckInData != null ? canCheckInData.getValue() : null);
            } else {
                canCheckIn = false;
            }
            if ((dirtyFlags & 0xd00L) != 0L) {
                LiveData<Boolean> loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(8, loadingData);
                loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0xe00L) != 0L) {
                LiveData<Boolean> checkInButtonVisibleData;
                if (viewModel != null) {
                    checkInButtonVisibleData = viewModel.getCheckInButtonVisible();
                } else {
                    checkInButtonVisibleData = null;
                }
                updateLiveDataRegistration(9, checkInButtonVisibleData);
                // missingValue is null, so a missing value unboxes to false like the others.
                checkInButtonVisible = ViewDataBinding.safeUnbox(checkInButtonVisibleData != null ? checkInButtonVisibleData.getValue() : missingValue);
            } else {
                checkInButtonVisible = false;
            }
        } else {
            // With no bit dirty, every value falls back to null, false or zero, but no view update
            // below runs in that case.
            actionText = null;
            deskName = null;
            locationText = null;
            checkInTimeText = null;
            checkInButtonVisible = false;
            canCheckIn = false;
            loading = false;
            checkedIn = false;
            canEdit = false;
            amenityCount = 0;
            hasAmenities = false;
            checkInMissed = false;
            canCheckInNow = false;
            canEndNow = false;
            hasLocationText = false;
        }
        // Example: a location with 0 amenities shows the location icon and text, while 2
        // amenities hides both and shows the amenity scroll view.
        boolean noAmenities = (dirtyFlags & 0x2000L) != 0L && amenityCount == 0;
        // bookingFlags gates every booking-derived view; showLocation needs both location text and
        // no amenities.
        long bookingFlags = dirtyFlags & 0xc02L;
        boolean showLocation;
        if (bookingFlags != 0L) {
            showLocation = hasLocationText ? noAmenities : false;
        } else {
            showLocation = false;
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            // The edit listener (source 3) goes to btnEdit, check-in (source 2) to btnCheckIn, and
            // edit booking (source 1) to btnEditBooking.
            BindingAdapter.setOnClickListener(this.btnEdit, editClickListener);
            BindingAdapter.setOnClickListener(this.btnCheckIn, checkInClickListener);
            BindingAdapter.setOnClickListener(this.btnEditBooking, editBookingClickListener);
            // The label is a constant, so it is written only on full invalidation.
            TextViewBindingAdapter.setText(this.tvCheckedInAlready, "Missed Check-in");
        }
        // btnCheckIn follows canCheckIn, btnDelete follows checkInButtonVisible, btnEditBooking
        // follows canEdit and btnMore follows canEndNow.
        if ((dirtyFlags & 0xc80L) != 0L) {
            BindingAdapter.showOrDissapear(this.btnCheckIn, canCheckIn);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            BindingAdapter.showHide(this.btnDelete, checkInButtonVisible);
        }
        // All booking-derived views update together; with a null booking, the toolbar title, desk
        // name text and location text are set to null.
        if (bookingFlags != 0L) {
            // btnDelete's text comes from the booking, while its visibility comes from
            // checkInButtonVisible above.
            TextViewBindingAdapter.setText(this.btnDelete, actionText);
            BindingAdapter.showOrDissapear(this.ivLocation, showLocation);
            BindingAdapter.showOrDissapear(this.scrollView, hasAmenities);
            this.toolbar.setTitle(deskName);
            TextViewBindingAdapter.setText(this.tvDeskName, deskName);
            TextViewBindingAdapter.setText(this.tvLocation, locationText);
            BindingAdapter.showOrDissapear(this.tvLocation, showLocation);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            BindingAdapter.showOrDissapear(this.btnEditBooking, canEdit);
        }
        if ((0xc40L & dirtyFlags) != 0L) {
            BindingAdapter.showHide(this.btnMore, canEndNow);
        }
        // Each status layout follows its own LiveData; this code does not make them exclusive of
        // one another.
        if ((dirtyFlags & 0xc04L) != 0L) {
            BindingAdapter.showHide(this.checkInMissedLayout, checkInMissed);
        }
        if ((0xc20L & dirtyFlags) != 0L) {
            BindingAdapter.showHide(this.checkInNowLayout, canCheckInNow);
        }
        if ((0xc10L & dirtyFlags) != 0L) {
            BindingAdapter.showHide(this.checkedInLayout, checkedIn);
        }
        // The progress bar follows loading, which bit 0x100 re-reads.
        if ((0xd00L & dirtyFlags) != 0L) {
            BindingAdapter.showHide(this.progressBar, loading);
        }
        // The text is "Check-in from " followed by the check-in time value.
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.tvCheckInTime, checkInTimeText);
        }
    }
}
