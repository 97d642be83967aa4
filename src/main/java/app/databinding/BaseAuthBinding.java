/*
 * Base type for the sign-in layout binding. It holds the seven view references filled in by the
 * subclass constructor and the current AuthViewModel, and leaves setViewModel to the subclass so
 * the subclass can mark its dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.galrelin.deskdragon.ui.auth.AuthViewModel;

public abstract class BaseAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoogleSignIn;

  @NonNull
  public final Button btnMsSignIn;

  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSigninText;

  @NonNull
  public final TextView tvSigninTerms;

  /**
   * Written by AuthBinding.setViewModel and read on each rebind; stays null until a model is set.
   */
  protected AuthViewModel viewModel;

  protected BaseAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoogleSignIn, Button btnMsSignIn, Guideline guideHorizontal, ImageView ivLogo,
      ProgressBar progressBar, TextView tvSigninText, TextView tvSigninTerms) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve; AuthBinding
    // passes 1 for its loading LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnMsSignIn = btnMsSignIn;
    this.guideHorizontal = guideHorizontal;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.tvSigninText = tvSigninText;
    this.tvSigninTerms = tvSigninTerms;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  /**
   * The model last given to setViewModel, so Kotlin can assign binding.viewModel.
   */
  public AuthViewModel getViewModel() {
    return viewModel;
  }
}
