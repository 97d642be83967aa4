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

/**
 * Binds the settings screen to a SettingsViewModel. The screen is made of seventeen reusable
 * setting rows, three fixed read-only rows, a header include, a progress bar and a privacy text.
 */
public class SettingsBindingImpl extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 29 binding slots, 0 to 28. The include tables and the ID table below must stay
        // inside that range, and mapBindings must receive the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // Included rows hosted by the view at slot 2. The name, slot and layout arrays are read
        // position by position, so all three must keep the same length and order. Slot 16 alone
        // uses item_setting_info.
        sIncludes.setIncludes(
            2, new String[] {"item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting_info", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting", "item_setting"},
            new int[] {6, 7, 8, 9, 10, 11, 12, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26},
            new int[] {R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting_info, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting});
        // Slots 13 to 15 sit inside the view at slot 4. They are the three fixed email rows kept
        // in their own card.
        sIncludes.setIncludes(
            4, new String[] {"item_setting", "item_setting", "item_setting"},
            new int[] {13, 14, 15},
            new int[] {R.layout.item_setting, R.layout.item_setting, R.layout.item_setting});
        // The toolbar and the scroll view are looked up by ID only. They get slots 27 and 28 but
        // carry no bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.scrollView, 28);
    }
    /**
     * Bit n for n from 0 to 19 marks local field n as changed. 0x100000 marks a new view model and
     * 0x200000 a full rebind. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final CardView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * These three rows have no public field. They are reached only through this class, so it must
     * invalidate, observe and execute them itself.
     */
    @Nullable
    private final app.databinding.ItemSettingBinding mboundView13;
    @Nullable
    private final app.databinding.ItemSettingBinding mboundView14;
    @Nullable
    private final app.databinding.ItemSettingBinding mboundView15;

    /**
     * Finds every tagged view and include under root, places it in one of the 29 slots, and hands
     * the filled array to the private constructor.
     */
    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The 20 passed to super is the local field count, matching localFieldId 0 to 19 in
     * onFieldChange. The slot indices cast here must match the include tables above.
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
        // Links a child binding to this one, so that its changes reach onFieldChange and trigger a
        // rebind here.
        setContainedBinding(this.icsInfo);
        // Clears the lookup tags left on views after mapping, so a later pass over the tree does
        // not map them again.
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
        setContainedBinding(this.rowEight);
        setContainedBinding(this.rowEleven);
        setContainedBinding(this.rowFifteen);
        setContainedBinding(this.rowFive);
        setContainedBinding(this.rowFour);
        setContainedBinding(this.rowFourteen);
        setContainedBinding(this.rowNine);
        setContainedBinding(this.rowOne);
        setContainedBinding(this.rowSeven);
        setContainedBinding(this.rowSeventeen);
        setContainedBinding(this.rowSix);
        setContainedBinding(this.rowSixteen);
        setContainedBinding(this.rowTen);
        setContainedBinding(this.rowThirteen);
        setContainedBinding(this.rowThree);
        setContainedBinding(this.rowTwelve);
        setContainedBinding(this.rowTwo);
        // Every view must be mapped before the first full rebind is queued. For that reason these
        // two calls stay last.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. Only the full-rebind bit remains, and it already covers
        // every branch in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // Each contained row is invalidated as well, so it pushes its own values on the next pass
        // and not just the ones set from here.
        this.rowEight.invalidateAll();
        this.rowEleven.invalidateAll();
        this.rowFifteen.invalidateAll();
        this.rowFive.invalidateAll();
        this.rowFour.invalidateAll();
        this.rowFourteen.invalidateAll();
        this.rowNine.invalidateAll();
        this.rowOne.invalidateAll();
        this.rowSeven.invalidateAll();
        this.rowSeventeen.invalidateAll();
        this.rowSix.invalidateAll();
        this.rowSixteen.invalidateAll();
        this.rowTen.invalidateAll();
        this.rowThirteen.invalidateAll();
        this.rowThree.invalidateAll();
        this.rowTwelve.invalidateAll();
        this.rowTwo.invalidateAll();
        this.icsInfo.invalidateAll();
        this.mboundView13.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding has work pending if any of its own bits are set or if any contained binding
        // still has work pending. It stops at the first one found.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.rowEight.hasPendingBindings()) {
            return true;
        }
        if (this.rowEleven.hasPendingBindings()) {
            return true;
        }
        if (this.rowFifteen.hasPendingBindings()) {
            return true;
        }
        if (this.rowFive.hasPendingBindings()) {
            return true;
        }
        if (this.rowFour.hasPendingBindings()) {
            return true;
        }
        if (this.rowFourteen.hasPendingBindings()) {
            return true;
        }
        if (this.rowNine.hasPendingBindings()) {
            return true;
        }
        if (this.rowOne.hasPendingBindings()) {
            return true;
        }
        if (this.rowSeven.hasPendingBindings()) {
            return true;
        }
        if (this.rowSeventeen.hasPendingBindings()) {
            return true;
        }
        if (this.rowSix.hasPendingBindings()) {
            return true;
        }
        if (this.rowSixteen.hasPendingBindings()) {
            return true;
        }
        if (this.rowTen.hasPendingBindings()) {
            return true;
        }
        if (this.rowThirteen.hasPendingBindings()) {
            return true;
        }
        if (this.rowThree.hasPendingBindings()) {
            return true;
        }
        if (this.rowTwelve.hasPendingBindings()) {
            return true;
        }
        if (this.rowTwo.hasPendingBindings()) {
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
     * Field 19 holds the loading LiveData. Only the catch-all property id 0 counts as a change.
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
     * Field 1 sets bit 0x2. No branch in executeBindings tests that bit.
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
     * Field 2 holds the user LiveData. Its bit 0x4 is part of the 0x300004 mask that rebinds every
     * user-driven row.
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
    private boolean onChangeRowTen(app.databinding.ItemSettingBinding RowTen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowThree(app.databinding.ItemSettingBinding RowThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowFour(app.databinding.ItemSettingBinding RowFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowOne(app.databinding.ItemSettingBinding RowOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowSix(app.databinding.ItemSettingBinding RowSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowFive(app.databinding.ItemSettingBinding RowFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowSeven(app.databinding.ItemSettingBinding RowSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowThirteen(app.databinding.ItemSettingBinding RowThirteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowSixteen(app.databinding.ItemSettingBinding RowSixteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowFourteen(app.databinding.ItemSettingBinding RowFourteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowFifteen(app.databinding.ItemSettingBinding RowFifteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowTwelve(app.databinding.ItemSettingBinding RowTwelve, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowEight(app.databinding.ItemSettingBinding RowEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowTwo(app.databinding.ItemSettingBinding RowTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowSeventeen(app.databinding.ItemSettingBinding RowSeventeen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeRowNine(app.databinding.ItemSettingBinding RowNine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Field 0 maps to bit 0x1. The row handlers cover bits 0x1 to 0x40000, and each bit equals 1
     * shifted left by its field id.
     */
    private boolean onChangeRowEleven(app.databinding.ItemSettingBinding RowEleven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to every contained binding, so their LiveData observers
        // start and stop together with this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.rowEight.setLifecycleOwner(lifecycleOwner);
        this.rowEleven.setLifecycleOwner(lifecycleOwner);
        this.rowFifteen.setLifecycleOwner(lifecycleOwner);
        this.rowFive.setLifecycleOwner(lifecycleOwner);
        this.rowFour.setLifecycleOwner(lifecycleOwner);
        this.rowFourteen.setLifecycleOwner(lifecycleOwner);
        this.rowNine.setLifecycleOwner(lifecycleOwner);
        this.rowOne.setLifecycleOwner(lifecycleOwner);
        this.rowSeven.setLifecycleOwner(lifecycleOwner);
        this.rowSeventeen.setLifecycleOwner(lifecycleOwner);
        this.rowSix.setLifecycleOwner(lifecycleOwner);
        this.rowSixteen.setLifecycleOwner(lifecycleOwner);
        this.rowTen.setLifecycleOwner(lifecycleOwner);
        this.rowThirteen.setLifecycleOwner(lifecycleOwner);
        this.rowThree.setLifecycleOwner(lifecycleOwner);
        this.rowTwelve.setLifecycleOwner(lifecycleOwner);
        this.rowTwo.setLifecycleOwner(lifecycleOwner);
        this.icsInfo.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // The field is stored before the dirty bit is set, so the next executeBindings reads the
        // new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change to the handler for its local field id. The cast for each case must match
        // what was registered under that id, and unknown ids return false.
        switch(localFieldId) {
            case 0 :
                return onChangeRowEleven((app.databinding.ItemSettingBinding) object, fieldId);
            case 1 :
                return onChangeHeader((app.databinding.ItemHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.galrelin.deskdragon.models.User>) object, fieldId);
            case 3 :
                return onChangeRowTen((app.databinding.ItemSettingBinding) object, fieldId);
            case 4 :
                return onChangeRowThree((app.databinding.ItemSettingBinding) object, fieldId);
            case 5 :
                return onChangeRowFour((app.databinding.ItemSettingBinding) object, fieldId);
            case 6 :
                return onChangeRowOne((app.databinding.ItemSettingBinding) object, fieldId);
            case 7 :
                return onChangeRowSix((app.databinding.ItemSettingBinding) object, fieldId);
            case 8 :
                return onChangeRowFive((app.databinding.ItemSettingBinding) object, fieldId);
            case 9 :
                return onChangeRowSeven((app.databinding.ItemSettingBinding) object, fieldId);
            case 10 :
                return onChangeRowThirteen((app.databinding.ItemSettingBinding) object, fieldId);
            case 11 :
                return onChangeRowSixteen((app.databinding.ItemSettingBinding) object, fieldId);
            case 12 :
                return onChangeRowFourteen((app.databinding.ItemSettingBinding) object, fieldId);
            case 13 :
                return onChangeRowFifteen((app.databinding.ItemSettingBinding) object, fieldId);
            case 14 :
                return onChangeRowTwelve((app.databinding.ItemSettingBinding) object, fieldId);
            case 15 :
                return onChangeRowEight((app.databinding.ItemSettingBinding) object, fieldId);
            case 16 :
                return onChangeRowTwo((app.databinding.ItemSettingBinding) object, fieldId);
            case 17 :
                return onChangeRowSeventeen((app.databinding.ItemSettingBinding) object, fieldId);
            case 18 :
                return onChangeRowNine((app.databinding.ItemSettingBinding) object, fieldId);
            case 19 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the dirty bits and clears them under the lock. A change that arrives during this
        // pass sets fresh bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

        // 0x380004 = 0x200000 (full) | 0x100000 (view model) | 0x80000 (loading) | 0x4 (user). Any
        // of these means some value below must be recomputed.
        if ((dirtyFlags & 0x380004L) != 0) {
            // User values depend on the user LiveData, on the view model that supplies it, and on
            // a full rebind.
            if ((dirtyFlags & 0x300004L) != 0) {
                LiveData<User> viewModelUser = null;
                if (viewModel != null) {
                    viewModelUser = viewModel.getUser();
                }
                // The LiveData now returned by the view model is registered under slot 2,
                // replacing any earlier registration there. A later value change then sets bit
                // 0x4.
                updateLiveDataRegistration(2, viewModelUser);

                User user = null;
                if (viewModelUser != null) {
                    user = viewModelUser.getValue();
                }

                // A null view model, a null LiveData or an unset value all fall through to null
                // texts and unchecked switches.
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
                // These defaults are never written to views. The write blocks below use the same
                // mask as the branch that computes these values.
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
            // Dark mode and version are plain getters, not LiveData. They refresh only when the
            // view model is replaced or on a full rebind.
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
                // The subtext is a fixed literal and not a string resource, so it does not follow
                // the app locale.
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
            // Loading depends on its LiveData (0x80000), on the view model (0x100000) and on a
            // full rebind (0x200000).
            if ((dirtyFlags & 0x380000L) != 0) {
                LiveData<Boolean> viewModelLoadingData = null;
                if (viewModel != null) {
                    viewModelLoadingData = viewModel.getLoading();
                }
                // Slot 19 must match case 19 in onFieldChange, or a change to loading would never
                // reach this binding.
                updateLiveDataRegistration(19, viewModelLoadingData);

                Boolean viewModelLoadingValue = null;
                if (viewModelLoadingData != null) {
                    viewModelLoadingValue = viewModelLoadingData.getValue();
                }
                // A null loading value unboxes to false. An unset LiveData therefore shows the
                // progress bar hidden and the switches enabled.
                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                notViewModelLoading = !viewModelLoading;
            } else {
                notViewModelLoading = false;
                viewModelLoading = false;
            }
        } else {
            // Nothing relevant is dirty. The values below are placeholders, and every write block
            // further down is skipped.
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
        // Titles, subtexts and switch visibility come from resources that do not change between
        // passes, so they are written only on a full rebind.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.icsInfo.setInfo(getRoot().getResources().getString(R.string.settings_info_ics));
            this.mboundView13.setTitle(getRoot().getResources().getString(R.string.settings_email_create));
            this.mboundView13.setSubtext(getRoot().getResources().getString(R.string.settings_email_create_subtext));
            // The three rows in the card are always shown as on and cannot be toggled. The card is
            // visible only while the calendar invite is enabled.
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
            this.rowOne.setTitle(getRoot().getResources().getString(R.string.settings_autofill_desk));
            this.rowOne.setSubtext(getRoot().getResources().getString(R.string.settings_autofill_desk_subtext));
            this.rowOne.setShowSwitch(Boolean.TRUE);
            this.rowTwo.setTitle(getRoot().getResources().getString(R.string.settings_dark_mode));
            this.rowTwo.setShowSwitch(Boolean.TRUE);
            this.rowThree.setTitle(getRoot().getResources().getString(R.string.settings_email));
            this.rowFour.setTitle(getRoot().getResources().getString(R.string.settings_email_check_in_reminders));
            this.rowFour.setSubtext(getRoot().getResources().getString(R.string.settings_email_check_in_reminders_subtext));
            this.rowFour.setShowSwitch(Boolean.TRUE);
            this.rowFive.setTitle(getRoot().getResources().getString(R.string.settings_email_create));
            this.rowFive.setSubtext(getRoot().getResources().getString(R.string.settings_email_create_subtext));
            this.rowFive.setShowSwitch(Boolean.TRUE);
            this.rowSix.setTitle(getRoot().getResources().getString(R.string.settings_email_delete));
            this.rowSix.setSubtext(getRoot().getResources().getString(R.string.settings_email_delete_subtext));
            this.rowSix.setShowSwitch(Boolean.TRUE);
            this.rowSeven.setTitle(getRoot().getResources().getString(R.string.settings_email_update));
            this.rowSeven.setSubtext(getRoot().getResources().getString(R.string.settings_email_update_subtext));
            this.rowSeven.setShowSwitch(Boolean.TRUE);
            this.rowEight.setTitle(getRoot().getResources().getString(R.string.setting_ics));
            this.rowEight.setSubtext(getRoot().getResources().getString(R.string.setting_ics_subtext));
            this.rowEight.setShowSwitch(Boolean.TRUE);
            // The sign-out, support, name, email, mobile and version rows set no switch flag, so
            // they stay plain text rows.
            this.rowNine.setTitle(getRoot().getResources().getString(R.string.settings_sign_out));
            this.rowNine.setSubtext(getRoot().getResources().getString(R.string.settings_sign_out_subtext));
            this.rowTen.setTitle(getRoot().getResources().getString(R.string.settings_mobile_number));
            this.rowEleven.setTitle(getRoot().getResources().getString(R.string.settings_name));
            this.rowTwelve.setTitle(getRoot().getResources().getString(R.string.settings_company_check_in_reminders));
            this.rowTwelve.setSubtext(getRoot().getResources().getString(R.string.settings_company_check_in_reminders_subtext));
            this.rowTwelve.setShowSwitch(Boolean.TRUE);
            this.rowThirteen.setTitle(getRoot().getResources().getString(R.string.settings_company_surveys));
            this.rowThirteen.setSubtext(getRoot().getResources().getString(R.string.settings_company_surveys_subtext));
            this.rowThirteen.setShowSwitch(Boolean.TRUE);
            this.rowFourteen.setTitle(getRoot().getResources().getString(R.string.settings_company_survey_reminders));
            this.rowFourteen.setSubtext(getRoot().getResources().getString(R.string.settings_company_survey_reminders_subtext));
            this.rowFourteen.setShowSwitch(Boolean.TRUE);
            this.rowFifteen.setTitle(getRoot().getResources().getString(R.string.settings_show_name_booked_desk));
            this.rowFifteen.setSubtext(getRoot().getResources().getString(R.string.settings_show_name_booked_desk_subtext));
            this.rowFifteen.setShowSwitch(Boolean.TRUE);
            this.rowSixteen.setTitle(getRoot().getResources().getString(R.string.settings_contact_support));
            this.rowSixteen.setSubtext(getRoot().getResources().getString(R.string.settings_contact_support_subtext));
            this.rowSeventeen.setTitle(getRoot().getResources().getString(R.string.settings_version));
        }
        // The calendar invite flag decides which email rows appear. When it is on, the card and
        // info header show and rows five to seven hide. When it is off, the reverse applies.
        if ((dirtyFlags & 0x300004L) != 0) {
            BindingAdapter.showHide(this.icsInfo.getRoot(), userIcs);
            BindingAdapter.showHide(this.mboundView3, userIcs);
            this.rowOne.setChecked(userAutofillDesk);
            this.rowThree.setSubtext(userEmail);
            this.rowFour.setChecked(userEmailCheckInReminders);
            BindingAdapter.showHide(this.rowFive.getRoot(), notUserIcs);
            this.rowFive.setChecked(userEmailCreate);
            this.rowSix.setChecked(userEmailDelete);
            BindingAdapter.showHide(this.rowSix.getRoot(), notUserIcs);
            this.rowSeven.setChecked(userEmailUpdate);
            BindingAdapter.showHide(this.rowSeven.getRoot(), notUserIcs);
            this.rowEight.setChecked(userIcs);
            this.rowTen.setSubtext(userMobileNumber);
            this.rowEleven.setSubtext(userName);
            this.rowTwelve.setChecked(userCompanyCheckInReminders);
            this.rowThirteen.setChecked(userCompanySurveys);
            this.rowFourteen.setChecked(userCompanySurveyReminders);
            this.rowFifteen.setChecked(userShowNameOnBookedDesk);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            BindingAdapter.showHide(this.progressBar, viewModelLoading);
            // While loading, only the rows bound to user preferences are locked. The dark mode
            // switch in row two stays enabled.
            this.rowOne.setSwitchEnabled(notViewModelLoading);
            this.rowFour.setSwitchEnabled(notViewModelLoading);
            this.rowFive.setSwitchEnabled(notViewModelLoading);
            this.rowSix.setSwitchEnabled(notViewModelLoading);
            this.rowSeven.setSwitchEnabled(notViewModelLoading);
            this.rowEight.setSwitchEnabled(notViewModelLoading);
            this.rowTwelve.setSwitchEnabled(notViewModelLoading);
            this.rowThirteen.setSwitchEnabled(notViewModelLoading);
            this.rowFourteen.setSwitchEnabled(notViewModelLoading);
            this.rowFifteen.setSwitchEnabled(notViewModelLoading);
        }
        // Row two shows dark mode twice, as the "Enabled"/"Disabled" subtext and as the switch
        // state, both taken from the same flag.
        if ((dirtyFlags & 0x300000L) != 0) {
            this.rowTwo.setSubtext(darkModeText);
            this.rowTwo.setChecked(viewModelDarkMode);
            this.rowSeventeen.setSubtext(viewModelVersion);
        }
        // Child bindings are flushed only after this pass has pushed their new values, so each row
        // draws its updated state in the same frame.
        ViewDataBinding.executeBindingsOn(this.rowEleven);
        ViewDataBinding.executeBindingsOn(this.rowThree);
        ViewDataBinding.executeBindingsOn(this.rowTen);
        ViewDataBinding.executeBindingsOn(this.rowOne);
        ViewDataBinding.executeBindingsOn(this.rowFive);
        ViewDataBinding.executeBindingsOn(this.rowSeven);
        ViewDataBinding.executeBindingsOn(this.rowSix);
        ViewDataBinding.executeBindingsOn(this.mboundView13);
        ViewDataBinding.executeBindingsOn(this.mboundView14);
        ViewDataBinding.executeBindingsOn(this.mboundView15);
        ViewDataBinding.executeBindingsOn(this.icsInfo);
        ViewDataBinding.executeBindingsOn(this.rowEight);
        ViewDataBinding.executeBindingsOn(this.rowFour);
        ViewDataBinding.executeBindingsOn(this.rowTwelve);
        ViewDataBinding.executeBindingsOn(this.rowThirteen);
        ViewDataBinding.executeBindingsOn(this.rowFourteen);
        ViewDataBinding.executeBindingsOn(this.rowFifteen);
        ViewDataBinding.executeBindingsOn(this.rowSeventeen);
        ViewDataBinding.executeBindingsOn(this.rowSixteen);
        ViewDataBinding.executeBindingsOn(this.rowNine);
        ViewDataBinding.executeBindingsOn(this.rowTwo);
    }
}
