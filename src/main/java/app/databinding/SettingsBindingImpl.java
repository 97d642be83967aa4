/*
 * Binds a settings screen's view tree to a SettingsViewModel, its User LiveData and its loading
 * LiveData, and pushes titles, switch states and visibility into twenty-one included bindings. One
 * long, mDirtyFlags, records what changed. Bits 0x1 to 0x80000 follow local field ids 0 to 19 as
 * dispatched by onFieldChange, 0x100000 means a new view model was set, and 0x200000 means a full
 * invalidation. setViewModel, the onChange handlers and invalidateAll only set bits and request a
 * rebind. executeBindings later snapshots and clears the bits, rewrites just the view groups whose
 * inputs changed, and then flushes every included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.models.User;
import com.galrelin.deskdragon.ui.settings.SettingsViewModel;
import com.galrelin.deskdragon.utils.BindingAdapter;

public class SettingsBindingImpl extends SettingsBinding {

    /**
     * Slot table for mapBindings, with 29 slots in all. The layout in slot 2 hosts eighteen
     * includes in slots 6 to 12 and 16 to 26, and slot 16 is the only item_setting_info one. The
     * layout in slot 4 hosts three more in slots 13 to 15.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by tag: the toolbar goes to slot 27 and the scroll
     * view to slot 28, the two highest slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(
            2, new String[] {"item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting_info", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting"},
            new int[] {6, 7, 8, 9, 10, 11, 12, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26},
            new int[] {R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting_info, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting});
        sIncludes.setIncludes(
            4, new String[] {"item_setting", "item_setting", "item_setting"},
            new int[] {13, 14, 15},
            new int[] {R.layout.item_setting, R.layout.item_setting, R.layout.item_setting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.scrollView, 28);
    }
    /**
     * Pending-change bits, read and written only inside synchronized(this). It starts at -1L, with
     * every bit set, so the binding counts as dirty until the constructor's invalidateAll replaces
     * it with 0x200000.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Card holding the slot 4 layout. executeBindings passes it to BindingAdapter.showHide
     * together with the user's ics flag, so it toggles along with the info item.
     */
    @NonNull
    private final CardView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * The three rows inside the slot 4 layout, slots 13 to 15. They get fixed titles and a locked,
     * checked switch on a full pass, and no user data ever reaches them.
     */
    @Nullable
    private final app.databinding.ItemSettingBinding mboundView13;
    @Nullable
    private final app.databinding.ItemSettingBinding mboundView14;
    @Nullable
    private final app.databinding.ItemSettingBinding mboundView15;

    /**
     * Walks the root once through mapBindings, using both slot tables, to fill a 29-entry array of
     * views and include bindings. The array then goes to the private constructor.
     */
    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 20 as the local field count, which matches local ids 0 to 19 used by onFieldChange
     * and the low dirty bits. Every cast here must agree with the layout actually placed in that
     * slot, or construction fails with ClassCastException.
     */
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
            , (app.databinding.ItemHeaderBinding) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (ScrollView) bindings[28]
            , (app.databinding.ItemSettingBinding) bindings[9]
            , (app.databinding.ItemSettingBinding) bindings[26]
            , (app.databinding.ItemSettingBinding) bindings[7]
            , (app.databinding.ItemSettingBinding) bindings[18]
            , (app.databinding.ItemSettingBinding) bindings[10]
            , (app.databinding.ItemSettingBinding) bindings[12]
            , (app.databinding.ItemSettingBinding) bindings[11]
            , (app.databinding.ItemSettingBinding) bindings[17]
            , (app.databinding.ItemSettingBinding) bindings[25]
            , (app.databinding.ItemSettingBinding) bindings[8]
            , (app.databinding.ItemSettingBinding) bindings[6]
            , (app.databinding.ItemSettingBinding) bindings[19]
            , (app.databinding.ItemSettingBinding) bindings[20]
            , (app.databinding.ItemSettingBinding) bindings[21]
            , (app.databinding.ItemSettingBinding) bindings[22]
            , (app.databinding.ItemSettingBinding) bindings[24]
            , (app.databinding.ItemSettingBinding) bindings[23]
            , (MaterialToolbar) bindings[27]
            );
        // Each include binding is registered as contained in this one. The same call is repeated
        // below for the three unnamed rows and for all seventeen named rows.
        setContainedBinding(this.icsInfo);
        // Views taken by slot have their tag reset to null once they are stored.
        this.contentLayout.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView13 = (app.databinding.ItemSettingBinding) bindings[13];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (app.databinding.ItemSettingBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (app.databinding.ItemSettingBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.progressBar.setTag(null);
        setContainedBinding(this.rowIcs);
        setContainedBinding(this.rowName);
        setContainedBinding(this.rowShowNameOnBookedDesk);
        setContainedBinding(this.rowEmailCreate);
        setContainedBinding(this.rowEmailCheckInReminders);
        setContainedBinding(this.rowCompanySurveyReminders);
        setContainedBinding(this.rowSignOut);
        setContainedBinding(this.rowAutofillDesk);
        setContainedBinding(this.rowEmailUpdate);
        setContainedBinding(this.rowVersion);
        setContainedBinding(this.rowEmailDelete);
        setContainedBinding(this.rowContactSupport);
        setContainedBinding(this.rowMobileNumber);
        setContainedBinding(this.rowCompanySurveys);
        setContainedBinding(this.rowEmail);
        setContainedBinding(this.rowCompanyCheckInReminders);
        setContainedBinding(this.rowDarkMode);
        // setRootTag ties the root view to this binding. invalidateAll runs last, so every field
        // above is assigned before the first full pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x200000 rather than OR-ing it in, which drops any narrower pending bits. That
        // bit is part of every mask tested in executeBindings, so it alone makes every
        // view-writing block run. Each included binding is then invalidated as well, and
        // requestRebind schedules the pass.
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        this.rowIcs.invalidateAll();
        this.rowName.invalidateAll();
        this.rowShowNameOnBookedDesk.invalidateAll();
        this.rowEmailCreate.invalidateAll();
        this.rowEmailCheckInReminders.invalidateAll();
        this.rowCompanySurveyReminders.invalidateAll();
        this.rowSignOut.invalidateAll();
        this.rowAutofillDesk.invalidateAll();
        this.rowEmailUpdate.invalidateAll();
        this.rowVersion.invalidateAll();
        this.rowEmailDelete.invalidateAll();
        this.rowContactSupport.invalidateAll();
        this.rowMobileNumber.invalidateAll();
        this.rowCompanySurveys.invalidateAll();
        this.rowEmail.invalidateAll();
        this.rowCompanyCheckInReminders.invalidateAll();
        this.rowDarkMode.invalidateAll();
        this.icsInfo.invalidateAll();
        this.mboundView13.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, under the lock. It then asks each included binding
        // in turn and returns at the first one that reports pending work, so false means the whole
        // tree is clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.rowIcs.hasPendingBindings()) {
            return true;
        }
        if (this.rowName.hasPendingBindings()) {
            return true;
        }
        if (this.rowShowNameOnBookedDesk.hasPendingBindings()) {
            return true;
        }
        if (this.rowEmailCreate.hasPendingBindings()) {
            return true;
        }
        if (this.rowEmailCheckInReminders.hasPendingBindings()) {
            return true;
        }
        if (this.rowCompanySurveyReminders.hasPendingBindings()) {
            return true;
        }
        if (this.rowSignOut.hasPendingBindings()) {
            return true;
        }
        if (this.rowAutofillDesk.hasPendingBindings()) {
            return true;
        }
        if (this.rowEmailUpdate.hasPendingBindings()) {
            return true;
        }
        if (this.rowVersion.hasPendingBindings()) {
            return true;
        }
        if (this.rowEmailDelete.hasPendingBindings()) {
            return true;
        }
        if (this.rowContactSupport.hasPendingBindings()) {
            return true;
        }
        if (this.rowMobileNumber.hasPendingBindings()) {
            return true;
        }
        if (this.rowCompanySurveys.hasPendingBindings()) {
            return true;
        }
        if (this.rowEmail.hasPendingBindings()) {
            return true;
        }
        if (this.rowCompanyCheckInReminders.hasPendingBindings()) {
            return true;
        }
        if (this.rowDarkMode.hasPendingBindings()) {
            return true;
        }
        if (this.icsInfo.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView13.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView14.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Reached through onFieldChange case 19. Only fieldId 0 marks the change, setting 0x80000,
     * which selects the progress-bar and switch-enabled writes. Returning true reports that a
     * rebind is needed, and any other fieldId returns false without touching the bits.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 maps to bit 0x2, following the same rule of bit = 1 << localFieldId.
     */
    private boolean onChangeHeader(app.databinding.ItemHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    /**
     * Reached through case 2 when the User LiveData changes. Bit 0x4 belongs to masks 0x380004 and
     * 0x300004, so the next pass re-reads every user field and reapplies row subtexts, checked
     * states and visibility.
     */
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.galrelin.deskdragon.models.User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    /**
     * Each row handler follows one pattern: local id n sets bit 1 << n. Here id 3 gives 0x8, and
     * only fieldId 0 sets it.
     */
    private boolean onChangeRowMobileNumber(app.databinding.ItemSettingBinding RowMobileNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowEmail(app.databinding.ItemSettingBinding RowEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowEmailCheckInReminders(app.databinding.ItemSettingBinding RowEmailCheckInReminders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowAutofillDesk(app.databinding.ItemSettingBinding RowAutofillDesk, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowEmailDelete(app.databinding.ItemSettingBinding RowEmailDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowEmailCreate(app.databinding.ItemSettingBinding RowEmailCreate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowEmailUpdate(app.databinding.ItemSettingBinding RowEmailUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowCompanySurveys(app.databinding.ItemSettingBinding RowCompanySurveys, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowContactSupport(app.databinding.ItemSettingBinding RowContactSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowCompanySurveyReminders(app.databinding.ItemSettingBinding RowCompanySurveyReminders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowShowNameOnBookedDesk(app.databinding.ItemSettingBinding RowShowNameOnBookedDesk, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowCompanyCheckInReminders(app.databinding.ItemSettingBinding RowCompanyCheckInReminders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowIcs(app.databinding.ItemSettingBinding RowIcs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowDarkMode(app.databinding.ItemSettingBinding RowDarkMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowVersion(app.databinding.ItemSettingBinding RowVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowSignOut(app.databinding.ItemSettingBinding RowSignOut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Local id 0 owns the lowest bit, 0x1, even though its handler is listed last.
     */
    private boolean onChangeRowName(app.databinding.ItemSettingBinding RowName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    /**
     * Hands the same owner to all twenty-one included bindings as well as to this one, so each
     * observes LiveData under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.rowIcs.setLifecycleOwner(lifecycleOwner);
        this.rowName.setLifecycleOwner(lifecycleOwner);
        this.rowShowNameOnBookedDesk.setLifecycleOwner(lifecycleOwner);
        this.rowEmailCreate.setLifecycleOwner(lifecycleOwner);
        this.rowEmailCheckInReminders.setLifecycleOwner(lifecycleOwner);
        this.rowCompanySurveyReminders.setLifecycleOwner(lifecycleOwner);
        this.rowSignOut.setLifecycleOwner(lifecycleOwner);
        this.rowAutofillDesk.setLifecycleOwner(lifecycleOwner);
        this.rowEmailUpdate.setLifecycleOwner(lifecycleOwner);
        this.rowVersion.setLifecycleOwner(lifecycleOwner);
        this.rowEmailDelete.setLifecycleOwner(lifecycleOwner);
        this.rowContactSupport.setLifecycleOwner(lifecycleOwner);
        this.rowMobileNumber.setLifecycleOwner(lifecycleOwner);
        this.rowCompanySurveys.setLifecycleOwner(lifecycleOwner);
        this.rowEmail.setLifecycleOwner(lifecycleOwner);
        this.rowCompanyCheckInReminders.setLifecycleOwner(lifecycleOwner);
        this.rowDarkMode.setLifecycleOwner(lifecycleOwner);
        this.icsInfo.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false so the caller knows this
        // layout has no such variable. A value of the wrong type fails the cast with
        // ClassCastException, while null passes straight to setViewModel.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // The field is stored before bit 0x100000 is set, so the next pass reads the new instance.
        // That bit is in all four masks. A new model therefore re-reads user, loading, dark mode
        // and version, and re-registers both LiveData observations.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id under which each source was registered. Ids 2 and 19 are the
        // ones executeBindings passes to updateLiveDataRegistration, and every cast assumes its id
        // keeps that type. Ids outside 0 to 19 return false.
        switch(localFieldId) {
            case 0 :
                return onChangeRowName((app.databinding.ItemSettingBinding) object, fieldId);
            case 1 :
                return onChangeHeader((app.databinding.ItemHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.galrelin.deskdragon.models.User>) object, fieldId);
            case 3 :
                return onChangeRowMobileNumber((app.databinding.ItemSettingBinding) object, fieldId);
            case 4 :
                return onChangeRowEmail((app.databinding.ItemSettingBinding) object, fieldId);
            case 5 :
                return onChangeRowEmailCheckInReminders((app.databinding.ItemSettingBinding) object, fieldId);
            case 6 :
                return onChangeRowAutofillDesk((app.databinding.ItemSettingBinding) object, fieldId);
            case 7 :
                return onChangeRowEmailDelete((app.databinding.ItemSettingBinding) object, fieldId);
            case 8 :
                return onChangeRowEmailCreate((app.databinding.ItemSettingBinding) object, fieldId);
            case 9 :
                return onChangeRowEmailUpdate((app.databinding.ItemSettingBinding) object, fieldId);
            case 10 :
                return onChangeRowCompanySurveys((app.databinding.ItemSettingBinding) object, fieldId);
            case 11 :
                return onChangeRowContactSupport((app.databinding.ItemSettingBinding) object, fieldId);
            case 12 :
                return onChangeRowCompanySurveyReminders((app.databinding.ItemSettingBinding) object, fieldId);
            case 13 :
                return onChangeRowShowNameOnBookedDesk((app.databinding.ItemSettingBinding) object, fieldId);
            case 14 :
                return onChangeRowCompanyCheckInReminders((app.databinding.ItemSettingBinding) object, fieldId);
            case 15 :
                return onChangeRowIcs((app.databinding.ItemSettingBinding) object, fieldId);
            case 16 :
                return onChangeRowDarkMode((app.databinding.ItemSettingBinding) object, fieldId);
            case 17 :
                return onChangeRowVersion((app.databinding.ItemSettingBinding) object, fieldId);
            case 18 :
                return onChangeRowSignOut((app.databinding.ItemSettingBinding) object, fieldId);
            case 19 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one synchronized step, so a change that arrives
        // mid-pass sets fresh bits for a later pass instead of being lost. For example, if only
        // the loading LiveData changed, dirtyFlags is 0x80000. The 0x380004 test passes, user and
        // dark-mode values take defaults, loading is read, and only the progress-bar and
        // switch-enabled block writes views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the whole pass works from one model instance even if setViewModel runs
        // meanwhile.
        SettingsViewModel viewModel = this.viewModel;
        String userEmail;
        String userName;
        String userMobileNumber;
        String darkModeText;
        String viewModelVersion;
        boolean userAutofillDesk;
        boolean userEmailCheckInReminders;
        boolean userEmailCreate;
        boolean userEmailDelete;
        boolean userEmailUpdate;
        boolean userIcs;
        boolean notUserIcs;
        boolean userCompanyCheckInReminders;
        boolean userCompanySurveys;
        boolean userCompanySurveyReminders;
        boolean userShowNameOnBookedDesk;
        boolean viewModelDarkMode;
        boolean viewModelLoading;
        boolean notViewModelLoading;

        // 0x380004 combines full invalidation, new model, loading and user. When none of these is
        // set, every value takes its default and no view-writing block below runs, but the child
        // flush at the end still does.
        if ((dirtyFlags & 0x380004L) != 0) {
            // User fields are read only for a full pass, a new model or a User change (0x300004).
            // A change to loading alone skips them.
            if ((dirtyFlags & 0x300004L) != 0) {
                LiveData<User> viewModelUser = null;
                if (viewModel != null) {
                    viewModelUser = viewModel.getUser();
                }
                // Re-registers local field 2 on every such pass. This way a model that returns a
                // different LiveData, or a null model, replaces the previous observation.
                updateLiveDataRegistration(2, viewModelUser);

                User user = null;
                if (viewModelUser != null) {
                    user = viewModelUser.getValue();
                }

                // With no model, no LiveData or no value yet, the text fields become null and
                // every flag false. Rows then show empty subtexts and unchecked switches.
                if (user != null) {
                    userEmailDelete = user.isEmailDelete();
                    userEmailCheckInReminders = user.isEmailCheckInReminders();
                    userShowNameOnBookedDesk = user.isShowNameOnBookedDesk();
                    userEmail = user.getEmail();
                    userName = user.getName();
                    userAutofillDesk = user.isAutofillDesk();
                    userCompanySurveyReminders = user.isCompanySurveyReminders();
                    userMobileNumber = user.getMobileNumber();
                    userCompanySurveys = user.isCompanySurveys();
                    userIcs = user.isIcsEnabled();
                    userCompanyCheckInReminders = user.isCompanyCheckInReminders();
                    userEmailCreate = user.isEmailCreate();
                    userEmailUpdate = user.isEmailUpdate();
                } else {
                    userEmail = null;
                    userName = null;
                    userMobileNumber = null;
                    userEmailUpdate = false;
                    userEmailDelete = false;
                    userEmailCheckInReminders = false;
                    userShowNameOnBookedDesk = false;
                    userAutofillDesk = false;
                    userCompanySurveyReminders = false;
                    userCompanySurveys = false;
                    userIcs = false;
                    userCompanyCheckInReminders = false;
                    userEmailCreate = false;
                }
                // the email create/update/delete rows are only shown while the calendar invite is off
                notUserIcs = !userIcs;
            } else {
                userEmail = null;
                userName = null;
                userMobileNumber = null;
                userEmailUpdate = false;
                userEmailDelete = false;
                userEmailCheckInReminders = false;
                userShowNameOnBookedDesk = false;
                userAutofillDesk = false;
                userCompanySurveyReminders = false;
                userCompanySurveys = false;
                userIcs = false;
                userCompanyCheckInReminders = false;
                userEmailCreate = false;
                notUserIcs = false;
            }
            // Dark mode and version come from plain getters that are never observed. They refresh
            // only on a full pass or a new model (0x300000), not when either value changes on its
            // own.
            if ((dirtyFlags & 0x300000L) != 0) {
                if (viewModel != null) {
                    viewModelDarkMode = viewModel.isDarkMode();
                    viewModelVersion = viewModel.getVersion();
                } else {
                    viewModelVersion = null;
                    viewModelDarkMode = false;
                }
                if ((dirtyFlags & 0x300000L) != 0) {
                    dirtyFlags |= viewModelDarkMode ? 0x800000L : 0x400000L;
                }
                // The subtext is a fixed literal rather than a string resource. It is picked from
                // the same flag that later sets the dark-mode switch.
                if (viewModelDarkMode) {
                    darkModeText = "Enabled";
                } else {
                    darkModeText = "Disabled";
                }
            } else {
                viewModelVersion = null;
                darkModeText = null;
                viewModelDarkMode = false;
            }
            // Loading is read on a full pass, on a new model or on a loading change (0x380000),
            // but not on a User change alone.
            if ((dirtyFlags & 0x380000L) != 0) {
                LiveData<Boolean> viewModelLoadingData = null;
                if (viewModel != null) {
                    viewModelLoadingData = viewModel.getLoading();
                }
                updateLiveDataRegistration(19, viewModelLoadingData);

                Boolean viewModelLoadingValue = null;
                if (viewModelLoadingData != null) {
                    viewModelLoadingValue = viewModelLoadingData.getValue();
                }
                // safeUnbox turns a null Boolean into false. An unset loading value therefore
                // counts as not loading, which keeps the switches enabled.
                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                notViewModelLoading = !viewModelLoading;
            } else {
                notViewModelLoading = false;
                viewModelLoading = false;
            }
        } else {
            userMobileNumber = null;
            userName = null;
            darkModeText = null;
            viewModelVersion = null;
            notUserIcs = false;
            userEmailDelete = false;
            userIcs = false;
            userEmailCheckInReminders = false;
            userAutofillDesk = false;
            userEmailUpdate = false;
            userCompanySurveyReminders = false;
            userCompanySurveys = false;
            userShowNameOnBookedDesk = false;
            userCompanyCheckInReminders = false;
            userEmailCreate = false;
            notViewModelLoading = false;
            viewModelDarkMode = false;
            viewModelLoading = false;
            userEmail = null;
        }
        // Titles, subtexts and fixed switch options come from resources and never depend on data,
        // so they are written only on a full invalidation. The rows in slots 13 to 15 get
        // showSwitch true, switchEnabled false and checked true, which shows create, update and
        // delete as locked on.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.icsInfo.setInfo(getRoot().getResources().getString(R.string.settings_info_ics));
            this.mboundView13.setTitle(getRoot().getResources().getString(R.string.settings_email_create));
            this.mboundView13.setSubtext(getRoot().getResources().getString(R.string.settings_email_create_subtext));
            this.mboundView13.setShowSwitch(Boolean.TRUE);
            this.mboundView13.setSwitchEnabled(Boolean.FALSE);
            this.mboundView13.setChecked(Boolean.TRUE);
            this.mboundView14.setTitle(getRoot().getResources().getString(R.string.settings_email_update));
            this.mboundView14.setSubtext(getRoot().getResources().getString(R.string.settings_email_update_subtext));
            this.mboundView14.setShowSwitch(Boolean.TRUE);
            this.mboundView14.setSwitchEnabled(Boolean.FALSE);
            this.mboundView14.setChecked(Boolean.TRUE);
            this.mboundView15.setTitle(getRoot().getResources().getString(R.string.settings_email_delete));
            this.mboundView15.setSubtext(getRoot().getResources().getString(R.string.settings_email_delete_subtext));
            this.mboundView15.setShowSwitch(Boolean.TRUE);
            this.mboundView15.setSwitchEnabled(Boolean.FALSE);
            this.mboundView15.setChecked(Boolean.TRUE);
            TextViewBindingAdapter.setText(this.mboundView5, this.mboundView5.getResources().getString(R.string.misc_privacy));
            this.rowAutofillDesk.setTitle(getRoot().getResources().getString(R.string.settings_autofill_desk));
            this.rowAutofillDesk.setSubtext(getRoot().getResources().getString(R.string.settings_autofill_desk_subtext));
            this.rowAutofillDesk.setShowSwitch(Boolean.TRUE);
            this.rowDarkMode.setTitle(getRoot().getResources().getString(R.string.settings_dark_mode));
            this.rowDarkMode.setShowSwitch(Boolean.TRUE);
            this.rowEmail.setTitle(getRoot().getResources().getString(R.string.settings_email));
            this.rowEmailCheckInReminders.setTitle(getRoot().getResources().getString(R.string.settings_email_check_in_reminders));
            this.rowEmailCheckInReminders.setSubtext(getRoot().getResources().getString(R.string.settings_email_check_in_reminders_subtext));
            this.rowEmailCheckInReminders.setShowSwitch(Boolean.TRUE);
            this.rowEmailCreate.setTitle(getRoot().getResources().getString(R.string.settings_email_create));
            this.rowEmailCreate.setSubtext(getRoot().getResources().getString(R.string.settings_email_create_subtext));
            this.rowEmailCreate.setShowSwitch(Boolean.TRUE);
            this.rowEmailDelete.setTitle(getRoot().getResources().getString(R.string.settings_email_delete));
            this.rowEmailDelete.setSubtext(getRoot().getResources().getString(R.string.settings_email_delete_subtext));
            this.rowEmailDelete.setShowSwitch(Boolean.TRUE);
            this.rowEmailUpdate.setTitle(getRoot().getResources().getString(R.string.settings_email_update));
            this.rowEmailUpdate.setSubtext(getRoot().getResources().getString(R.string.settings_email_update_subtext));
            this.rowEmailUpdate.setShowSwitch(Boolean.TRUE);
            this.rowIcs.setTitle(getRoot().getResources().getString(R.string.setting_ics));
            this.rowIcs.setSubtext(getRoot().getResources().getString(R.string.setting_ics_subtext));
            this.rowIcs.setShowSwitch(Boolean.TRUE);
            this.rowSignOut.setTitle(getRoot().getResources().getString(R.string.settings_sign_out));
            this.rowSignOut.setSubtext(getRoot().getResources().getString(R.string.settings_sign_out_subtext));
            this.rowMobileNumber.setTitle(getRoot().getResources().getString(R.string.settings_mobile_number));
            this.rowName.setTitle(getRoot().getResources().getString(R.string.settings_name));
            this.rowCompanyCheckInReminders.setTitle(getRoot().getResources().getString(R.string.settings_company_check_in_reminders));
            this.rowCompanyCheckInReminders.setSubtext(getRoot().getResources().getString(R.string.settings_company_check_in_reminders_subtext));
            this.rowCompanyCheckInReminders.setShowSwitch(Boolean.TRUE);
            this.rowCompanySurveys.setTitle(getRoot().getResources().getString(R.string.settings_company_surveys));
            this.rowCompanySurveys.setSubtext(getRoot().getResources().getString(R.string.settings_company_surveys_subtext));
            this.rowCompanySurveys.setShowSwitch(Boolean.TRUE);
            this.rowCompanySurveyReminders.setTitle(getRoot().getResources().getString(R.string.settings_company_survey_reminders));
            this.rowCompanySurveyReminders.setSubtext(getRoot().getResources().getString(R.string.settings_company_survey_reminders_subtext));
            this.rowCompanySurveyReminders.setShowSwitch(Boolean.TRUE);
            this.rowShowNameOnBookedDesk.setTitle(getRoot().getResources().getString(R.string.settings_show_name_booked_desk));
            this.rowShowNameOnBookedDesk.setSubtext(getRoot().getResources().getString(R.string.settings_show_name_booked_desk_subtext));
            this.rowShowNameOnBookedDesk.setShowSwitch(Boolean.TRUE);
            this.rowContactSupport.setTitle(getRoot().getResources().getString(R.string.settings_contact_support));
            this.rowContactSupport.setSubtext(getRoot().getResources().getString(R.string.settings_contact_support_subtext));
            this.rowVersion.setTitle(getRoot().getResources().getString(R.string.settings_version));
        }
        // userIcs and notUserIcs reach BindingAdapter.showHide as opposite values, so the info
        // item and slot 3 card toggle one way while the editable create, update and delete rows
        // toggle the other. For example, ics on gives true to the card and false to those three
        // rows.
        if ((dirtyFlags & 0x300004L) != 0) {
            BindingAdapter.showHide(this.icsInfo.getRoot(), userIcs);
            BindingAdapter.showHide(this.mboundView3, userIcs);
            this.rowAutofillDesk.setChecked(userAutofillDesk);
            this.rowEmail.setSubtext(userEmail);
            this.rowEmailCheckInReminders.setChecked(userEmailCheckInReminders);
            BindingAdapter.showHide(this.rowEmailCreate.getRoot(), notUserIcs);
            this.rowEmailCreate.setChecked(userEmailCreate);
            this.rowEmailDelete.setChecked(userEmailDelete);
            BindingAdapter.showHide(this.rowEmailDelete.getRoot(), notUserIcs);
            this.rowEmailUpdate.setChecked(userEmailUpdate);
            BindingAdapter.showHide(this.rowEmailUpdate.getRoot(), notUserIcs);
            this.rowIcs.setChecked(userIcs);
            this.rowMobileNumber.setSubtext(userMobileNumber);
            this.rowName.setSubtext(userName);
            this.rowCompanyCheckInReminders.setChecked(userCompanyCheckInReminders);
            this.rowCompanySurveys.setChecked(userCompanySurveys);
            this.rowCompanySurveyReminders.setChecked(userCompanySurveyReminders);
            this.rowShowNameOnBookedDesk.setChecked(userShowNameOnBookedDesk);
        }
        // While loading is true, every switch listed here receives setSwitchEnabled(false).
        // rowDarkMode is not in the list, so this block leaves its switch alone.
        if ((dirtyFlags & 0x380000L) != 0) {
            BindingAdapter.showHide(this.progressBar, viewModelLoading);
            this.rowAutofillDesk.setSwitchEnabled(notViewModelLoading);
            this.rowEmailCheckInReminders.setSwitchEnabled(notViewModelLoading);
            this.rowEmailCreate.setSwitchEnabled(notViewModelLoading);
            this.rowEmailDelete.setSwitchEnabled(notViewModelLoading);
            this.rowEmailUpdate.setSwitchEnabled(notViewModelLoading);
            this.rowIcs.setSwitchEnabled(notViewModelLoading);
            this.rowCompanyCheckInReminders.setSwitchEnabled(notViewModelLoading);
            this.rowCompanySurveys.setSwitchEnabled(notViewModelLoading);
            this.rowCompanySurveyReminders.setSwitchEnabled(notViewModelLoading);
            this.rowShowNameOnBookedDesk.setSwitchEnabled(notViewModelLoading);
        }
        // The dark-mode subtext and checked state both come from viewModelDarkMode, so they always
        // agree after a pass.
        if ((dirtyFlags & 0x300000L) != 0) {
            this.rowDarkMode.setSubtext(darkModeText);
            this.rowDarkMode.setChecked(viewModelDarkMode);
            this.rowVersion.setSubtext(viewModelVersion);
        }
        // Flushes each included binding's own pending work now, after the values above were pushed
        // to it, so the rows update within this same pass. The flush runs on every pass, even when
        // this binding's own bits were clear.
        ViewDataBinding.executeBindingsOn(this.rowName);
        ViewDataBinding.executeBindingsOn(this.rowEmail);
        ViewDataBinding.executeBindingsOn(this.rowMobileNumber);
        ViewDataBinding.executeBindingsOn(this.rowAutofillDesk);
        ViewDataBinding.executeBindingsOn(this.rowEmailCreate);
        ViewDataBinding.executeBindingsOn(this.rowEmailUpdate);
        ViewDataBinding.executeBindingsOn(this.rowEmailDelete);
        ViewDataBinding.executeBindingsOn(this.mboundView13);
        ViewDataBinding.executeBindingsOn(this.mboundView14);
        ViewDataBinding.executeBindingsOn(this.mboundView15);
        ViewDataBinding.executeBindingsOn(this.icsInfo);
        ViewDataBinding.executeBindingsOn(this.rowIcs);
        ViewDataBinding.executeBindingsOn(this.rowEmailCheckInReminders);
        ViewDataBinding.executeBindingsOn(this.rowCompanyCheckInReminders);
        ViewDataBinding.executeBindingsOn(this.rowCompanySurveys);
        ViewDataBinding.executeBindingsOn(this.rowCompanySurveyReminders);
        ViewDataBinding.executeBindingsOn(this.rowShowNameOnBookedDesk);
        ViewDataBinding.executeBindingsOn(this.rowVersion);
        ViewDataBinding.executeBindingsOn(this.rowContactSupport);
        ViewDataBinding.executeBindingsOn(this.rowSignOut);
        ViewDataBinding.executeBindingsOn(this.rowDarkMode);
    }
}
