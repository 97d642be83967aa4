/*
 * Declares a binding base that exposes a header binding, seventeen row bindings, a toolbar, a
 * progress bar, a scroll view and a constraint layout, all final and assigned once in the
 * constructor. A protected view model field is filled by a subclass's setViewModel and read back
 * through getViewModel. Nothing here observes data or keeps dirty flags; any change tracking
 * belongs to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.galrelin.deskdragon.ui.settings.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  /**
   * icsInfo and the rows are typed as bindings, not as the view classes used for the other
   * fields. Reach their views through their own members.
   */
  public final ItemHeaderBinding icsInfo;
  /**
   * contentLayout, progressBar and scrollView are typed as their view classes, so they can be used
   * directly without going through another binding.
   */
  public final ConstraintLayout contentLayout;
  public final ProgressBar progressBar;
  public final ScrollView scrollView;
  public final ItemSettingBinding rowAutofillDesk;
  public final ItemSettingBinding rowDarkMode;
  public final ItemSettingBinding rowEmail;
  public final ItemSettingBinding rowEmailCheckInReminders;
  public final ItemSettingBinding rowEmailCreate;
  public final ItemSettingBinding rowEmailDelete;
  public final ItemSettingBinding rowEmailUpdate;
  public final ItemSettingBinding rowIcs;
  public final ItemSettingBinding rowSignOut;
  public final ItemSettingBinding rowMobileNumber;
  public final ItemSettingBinding rowName;
  public final ItemSettingBinding rowCompanyCheckInReminders;
  public final ItemSettingBinding rowCompanySurveys;
  public final ItemSettingBinding rowCompanySurveyReminders;
  public final ItemSettingBinding rowShowNameOnBookedDesk;
  public final ItemSettingBinding rowContactSupport;
  public final ItemSettingBinding rowVersion;
  public final MaterialToolbar toolbar;

  /**
   * icsInfo comes first and toolbar last. Keep this order in step with every caller of
   * this constructor.
   */
  protected SettingsBinding(Object bindingComponent, View root, int localFieldCount,
                            ItemHeaderBinding icsInfo, ConstraintLayout contentLayout,
                            ProgressBar progressBar, ScrollView scrollView,
                            ItemSettingBinding rowAutofillDesk, ItemSettingBinding rowDarkMode,
                            ItemSettingBinding rowEmail,
                            ItemSettingBinding rowEmailCheckInReminders,
                            ItemSettingBinding rowEmailCreate, ItemSettingBinding rowEmailDelete,
                            ItemSettingBinding rowEmailUpdate, ItemSettingBinding rowIcs,
                            ItemSettingBinding rowSignOut, ItemSettingBinding rowMobileNumber,
                            ItemSettingBinding rowName,
                            ItemSettingBinding rowCompanyCheckInReminders,
                            ItemSettingBinding rowCompanySurveys,
                            ItemSettingBinding rowCompanySurveyReminders,
                            ItemSettingBinding rowShowNameOnBookedDesk,
                            ItemSettingBinding rowContactSupport, ItemSettingBinding rowVersion,
                            MaterialToolbar toolbar) {
    // The view root goes only to the superclass; none of the fields below store it.
    super(bindingComponent, root, localFieldCount);
    this.icsInfo = icsInfo;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    // The seventeen ItemSettingBinding parameters share one type, so swapping two arguments still
    // compiles and binds the wrong row. Match each position to its field name here.
    this.rowAutofillDesk = rowAutofillDesk;
    this.rowDarkMode = rowDarkMode;
    this.rowEmail = rowEmail;
    this.rowEmailCheckInReminders = rowEmailCheckInReminders;
    this.rowEmailCreate = rowEmailCreate;
    this.rowEmailDelete = rowEmailDelete;
    this.rowEmailUpdate = rowEmailUpdate;
    this.rowIcs = rowIcs;
    this.rowSignOut = rowSignOut;
    this.rowMobileNumber = rowMobileNumber;
    this.rowName = rowName;
    this.rowCompanyCheckInReminders = rowCompanyCheckInReminders;
    this.rowCompanySurveys = rowCompanySurveys;
    this.rowCompanySurveyReminders = rowCompanySurveyReminders;
    this.rowShowNameOnBookedDesk = rowShowNameOnBookedDesk;
    this.rowContactSupport = rowContactSupport;
    this.rowVersion = rowVersion;
    // Every argument is stored exactly as given, with no null check, so a null argument leaves its
    // field null.
    this.toolbar = toolbar;
  }
  /**
   * getViewModel only returns a model if the implementation stores vm in viewModel.
   */
  public abstract void setViewModel(SettingsViewModel vm);

  /**
   * Null until a subclass assigns it; no code in this type writes it.
   */
  protected SettingsViewModel viewModel;

  /**
   * The model last given to setViewModel, so Kotlin can assign binding.viewModel.
   */
  public SettingsViewModel getViewModel() {
    // Returns the field as it is, which may be null.
    return viewModel;
  }
}
