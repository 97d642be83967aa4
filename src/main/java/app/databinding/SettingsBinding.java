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
  public final ConstraintLayout contentLayout;
  public final ProgressBar progressBar;
  public final ScrollView scrollView;
  /**
   * Seventeen rows share one type, so their constructor order decides which field each lands in. A
   * shifted argument compiles and misplaces every row after it.
   */
  public final ItemSettingBinding rowOne;
  public final ItemSettingBinding rowTwo;
  public final ItemSettingBinding rowThree;
  public final ItemSettingBinding rowFour;
  public final ItemSettingBinding rowFive;
  public final ItemSettingBinding rowSix;
  public final ItemSettingBinding rowSeven;
  public final ItemSettingBinding rowEight;
  public final ItemSettingBinding rowNine;
  public final ItemSettingBinding rowTen;
  public final ItemSettingBinding rowEleven;
  public final ItemSettingBinding rowTwelve;
  public final ItemSettingBinding rowThirteen;
  public final ItemSettingBinding rowFourteen;
  public final ItemSettingBinding rowFifteen;
  public final ItemSettingBinding rowSixteen;
  public final ItemSettingBinding rowSeventeen;
  public final MaterialToolbar toolbar;

  /**
   * icsInfo comes first and toolbar last. Keep this order in step with every caller of
   * this constructor.
   */
  protected SettingsBinding(Object bindingComponent, View root, int localFieldCount,
                            ItemHeaderBinding icsInfo, ConstraintLayout contentLayout,
                            ProgressBar progressBar, ScrollView scrollView, ItemSettingBinding rowOne,
                            ItemSettingBinding rowTwo, ItemSettingBinding rowThree, ItemSettingBinding rowFour,
                            ItemSettingBinding rowFive, ItemSettingBinding rowSix, ItemSettingBinding rowSeven,
                            ItemSettingBinding rowEight, ItemSettingBinding rowNine, ItemSettingBinding rowTen,
                            ItemSettingBinding rowEleven, ItemSettingBinding rowTwelve,
                            ItemSettingBinding rowThirteen, ItemSettingBinding rowFourteen,
                            ItemSettingBinding rowFifteen, ItemSettingBinding rowSixteen,
                            ItemSettingBinding rowSeventeen, MaterialToolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.icsInfo = icsInfo;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.rowTen = rowTen;
    this.rowEleven = rowEleven;
    this.rowTwelve = rowTwelve;
    this.rowThirteen = rowThirteen;
    this.rowFourteen = rowFourteen;
    this.rowFifteen = rowFifteen;
    this.rowSixteen = rowSixteen;
    this.rowSeventeen = rowSeventeen;
    this.toolbar = toolbar;
  }
  public abstract void setViewModel(SettingsViewModel vm);

  /**
   * Last view model passed to setViewModel.
   */
  protected SettingsViewModel viewModel;

  /**
   * The model last given to setViewModel, so Kotlin can assign binding.viewModel.
   */
  public SettingsViewModel getViewModel() {
    return viewModel;
  }
}
