/*
 * Declares a binding base with eleven views exposed as final fields, each assigned once in the
 * constructor. It also holds a protected view model that a subclass stores in setViewModel and
 * that getViewModel reads back. Callers reach the buttons, cards, chip group, progress bar,
 * toolbar and three text views directly through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.galrelin.deskdragon.ui.questionnaire.QuestionnaireViewModel;

public abstract class QuestionnaireBinding extends ViewDataBinding {
  public final Button acceptButton;
  public final Button cancelButton;
  public final CardView firstCard;
  public final CardView secondCard;
  public final ChipGroup chipGroup;
  public final ConstraintLayout root;
  public final ProgressBar progressBar;
  public final MaterialToolbar toolbar;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView footerView;

  protected QuestionnaireBinding(Object bindingComponent, View root, int localFieldCount, Button acceptButton,
                                 Button cancelButton, CardView firstCard, CardView secondCard, ChipGroup chipGroup,
                                 ConstraintLayout rootLayout, ProgressBar progressBar, MaterialToolbar toolbar,
                                 TextView titleView, TextView subtitleView, TextView footerView) {
    // localFieldCount is forwarded unchanged. The subclass in this document passes 7, one for each
    // LiveData it observes.
    super(bindingComponent, root, localFieldCount);
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.chipGroup = chipGroup;
    // root receives the rootLayout argument, not the view handed to the superclass.
    this.root = rootLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }
  public abstract void setViewModel(QuestionnaireViewModel vm);

  /**
   * This stays null until a subclass's setViewModel assigns it, so getViewModel can return null.
   */
  protected QuestionnaireViewModel viewModel;

  /**
   * The model last given to setViewModel, so Kotlin can assign binding.viewModel.
   */
  public QuestionnaireViewModel getViewModel() {
    return viewModel;
  }
}
