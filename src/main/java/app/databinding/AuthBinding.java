/*
 * Binds the sign-in layout to an AuthViewModel and observes one value: the model's loading
 * LiveData, which drives the progress bar through BindingAdapter.showHide. setViewModel and the
 * LiveData change callback only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads loading and applies it. Every read and write of
 * mDirtyFlags happens inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.ui.auth.AuthViewModel;
import com.galrelin.deskdragon.utils.BindingAdapter;

public class AuthBinding extends BaseAuthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are views found by id. Slots 0 and 1, the root and the progress bar, are
        // not in this map; they are bound views that mapBindings locates through their tags
        // instead.
        sViewsWithIds.put(R.id.guide_horizontal, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_signin_text, 4);
        sViewsWithIds.put(R.id.btn_google_sign_in, 5);
        sViewsWithIds.put(R.id.btn_ms_sign_in, 6);
        sViewsWithIds.put(R.id.tv_signin_terms, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 through 7, one more than the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: local field 0 holds the loading LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Guideline) bindings[2]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags on the two bound views once mapBindings has used them to fill the slots.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation flag, so the first pass applies loading even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It replaces any pending bits rather than
                // adding to them, and any bit within 0x7 makes executeBindings re-read loading.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as replaced.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading LiveData registered in executeBindings.
                return onChangeViewModelLoadingLiveData((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingLiveData(LiveData<java.lang.Boolean> ViewModelLoadingLiveData, int fieldId) {
        // Field id 0 is the one sent when the LiveData value changes; other ids are ignored and
        // return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step. A change that arrives during this
            // pass therefore sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> viewModelLoadingLiveData = null;
        boolean viewModelLoadingLiveDataGetValue = false;
        AuthViewModel viewModel = this.viewModel;

        // All three bits take the same path. For example, flags 0x3 after setViewModel plus a
        // loading change still re-read loading only once.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingLiveData = viewModel.getLoading();
                }
                // Re-registers slot 0 on each pass, so the observer follows whichever LiveData the
                // current model returns. With a null view model, null is passed here.
                updateLiveDataRegistration(0, viewModelLoadingLiveData);

                // read viewModel.loading.getValue()
                viewModelLoadingLiveDataGetValue = safeUnbox(
                    viewModelLoadingLiveData != null ? viewModelLoadingLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model, null LiveData or null value all unbox to false before reaching
            // showHide.
            BindingAdapter.showHide(this.progressBar, viewModelLoadingLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
