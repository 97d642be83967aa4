/*
 * Drives a card-based layout from seven LiveData values on a view model: answer, response, display
 * index, question, instance, error and loading. Each observed LiveData reports through
 * onFieldChange under its local id 0–6 and sets one dirty bit; setViewModel sets 0x80 and
 * invalidateAll sets 0x100. executeBindings takes and clears the bits, re-reads only the LiveData
 * a dirty bit touches, re-registers each under its id, derives visibility and checked state, and
 * writes only the affected views. Clicks reach onClick with a source id and go to the view model
 * when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.models.Question;
import com.galrelin.deskdragon.models.QuestionResponse;
import com.galrelin.deskdragon.models.Questionnaire;
import com.galrelin.deskdragon.models.QuestionnaireInstance;
import com.galrelin.deskdragon.ui.questionnaire.QuestionnaireViewModel;
import com.galrelin.deskdragon.utils.BindingAdapter;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import kotlin.Pair;

public class QuestionnaireBindingImpl extends QuestionnaireBinding implements ClickCallback.ClickCallbackListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.chip_group_answers, 12);
  }
  // views
  private final Chip chipFirst;
  private final Chip chipSecond;
  // listeners
  private final View.OnClickListener onFirstChipClick;
  private final View.OnClickListener onSecondChipClick;
  private final View.OnClickListener onSubmitClick;
  private final View.OnClickListener onCancelClick;
  // bits 0x1-0x40 track the observed LiveData fields, 0x80 the view model, 0x100 a full rebind;
  // higher bits are set while computing which bindings apply
  private long dirtyFlags = -1L;


  public QuestionnaireBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 slots are filled. sViewsWithIds places the toolbar and chip group at 11 and 12, and the
    // constructor casts slots 0–10 to the remaining views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private QuestionnaireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven local fields are passed, matching LiveData ids 0–6 in updateLiveDataRegistration. Slot
    // order differs from parameter order: for example, slot 9 is the accept button, slot 4 the
    // cancel button, slot 5 firstCard and slot 1 secondCard.
    super(bindingComponent, root, 7, (Button) bindings[9], (Button) bindings[4], (CardView) bindings[5], (CardView) bindings[1], (ChipGroup) bindings[12], (ConstraintLayout) bindings[0], (ProgressBar) bindings[10], (MaterialToolbar) bindings[11], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6]);
    // initialize components
    this.acceptButton.setTag(null);
    this.cancelButton.setTag(null);
    this.firstCard.setTag(null);
    this.secondCard.setTag(null);
    this.root.setTag(null);
    this.chipFirst = (Chip) bindings[7];
    this.chipFirst.setTag(null);
    this.chipSecond = (Chip) bindings[8];
    this.chipSecond.setTag(null);
    this.progressBar.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    // listeners
    onFirstChipClick = new ClickCallback(this, 2);
    onSecondChipClick = new ClickCallback(this, 3);
    onSubmitClick = new ClickCallback(this, 4);
    onCancelClick = new ClickCallback(this, 1);
    // invalidateAll comes last, so the full-rebind pass that attaches these listeners finds them
    // already assigned.
    invalidateAll();
  }

  /**
   * Each change handler below sets its own bit only when fieldId is 0 and returns false otherwise:
   * answer 0x1, response 0x2, index 0x4, question 0x8, instance 0x10, error 0x20, loading 0x40.
   */
  private boolean onAnswerChanged(LiveData<Boolean> data, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean onDisplayIndexChanged(LiveData<Integer> data, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean onQuestionChanged(LiveData<Question> data, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean onLoadingChanged(LiveData<Boolean> data, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean onInstanceChanged(LiveData<QuestionnaireInstance> data, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean onResponseChanged(LiveData<QuestionResponse> data, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean onErrorChanged(LiveData<Pair<String, String>> data, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so each case
    // must match the id used there.
    switch (localFieldId) {
    case 0 :
        return onAnswerChanged((LiveData<Boolean>) object, fieldId);
    case 1 :
        return onResponseChanged((LiveData<QuestionResponse>) object, fieldId);
    case 2 :
        return onDisplayIndexChanged((LiveData<Integer>) object, fieldId);
    case 3 :
        return onQuestionChanged((LiveData<Question>) object, fieldId);
    case 4 :
        return onInstanceChanged((LiveData<QuestionnaireInstance>) object, fieldId);
    case 5 :
        return onErrorChanged((LiveData<Pair<String, String>>) object, fieldId);
    case 6 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((QuestionnaireViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(QuestionnaireViewModel vm) {
    // The model is stored first and then 0x80 is set. Every branch mask in executeBindings
    // includes 0x80, so a new model re-reads all LiveData except error and response, which follow
    // the index.
    this.viewModel = vm;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg0) {
    // In every case a click that arrives while no view model is set is dropped.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        QuestionnaireViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onFirstChipClicked();
        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        QuestionnaireViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onSecondChipClicked();
        }
        break;
      }
      case 4: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        QuestionnaireViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onAcceptClicked();
        }
        break;
      }
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        QuestionnaireViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onCancelClicked();
        }
        break;
      }
    }
  }
  @Override
  protected void executeBindings() {
    long flags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during binding
      // sets fresh bits for the next pass.
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    // prepare variables
    QuestionnaireViewModel vm = viewModel;
    Boolean answerValue = null;
    boolean hasAnswer = false;
    boolean secondCardVisible = false;
    boolean hasIndex = false;
    String introduction = null;
    String name = null;
    boolean loading = false;
    boolean notLoading = false;
    String questionText = null;

    // 0x1FF covers all nine tracked bits. The higher bits, 0x200 to 0x10000, are only set inside
    // this method to record derived cases.
    if ((flags & 0x1FFL) != 0) {
      // 0x181 means answer, view model or full rebind. hasAnswer records whether the answer holds
      // a value; 0x4000 marks a value present and 0x2000 marks it absent.
      if ((flags & 0x181L) != 0) {
        LiveData<Boolean> answerData = null;
        if (vm != null) {
          answerData = vm.getAnswer();
        }
        updateLiveDataRegistration(0, answerData);

        if (answerData != null) {
          answerValue = answerData.getValue();
        }
        hasAnswer = answerValue != null;
        if (hasAnswer) {
          flags |= 0x4000L | 0x10000L;
        } else {
          flags |= 0x2000L | 0x8000L;
        }
      }
      // 0x1A6 adds the error (0x20) and response (0x2) bits to index, view model and full rebind.
      // A change to either therefore re-reads the index, which is what sets 0x1000 and lets error
      // and response be read again below.
      if ((flags & 0x1A6L) != 0) {
        LiveData<Integer> indexData = null;
        if (vm != null) {
          indexData = vm.getDisplayIndex();
        }
        updateLiveDataRegistration(2, indexData);

        // safeUnbox turns a missing value into 0. Index 0 sets 0x800 and makes the second card
        // visible when 0x184 applies; any other index sets 0x1000 and hasIndex.
        int index = ViewDataBinding.safeUnbox(indexData != null ? indexData.getValue() : null);
        secondCardVisible = (flags & 0x184L) != 0 && index == 0;
        hasIndex = index != 0;
        if (hasIndex) {
          flags |= 0x1000L;
        } else {
          flags |= 0x800L;
        }
      }
      if ((flags & 0x188L) != 0) {
        LiveData<Question> questionData = null;
        if (vm != null) {
          questionData = vm.getQuestion();
        }
        updateLiveDataRegistration(3, questionData);

        Question question = null;
        if (questionData != null) {
          question = questionData.getValue();
        }
        if (question != null) {
          questionText = question.getText();
        }
      }
      if ((flags & 0x190L) != 0) {
        LiveData<QuestionnaireInstance> instanceData = null;
        if (vm != null) {
          instanceData = vm.getInstance();
        }
        updateLiveDataRegistration(4, instanceData);

        QuestionnaireInstance instance = null;
        if (instanceData != null) {
          instance = instanceData.getValue();
        }
        Questionnaire questionnaire = null;
        // introduction and name stay null unless both the instance and its questionnaire are
        // non-null.
        if (instance != null) {
          questionnaire = instance.getQuestionnaire();
        }
        if (questionnaire != null) {
          introduction = questionnaire.getIntroduction();
          name = questionnaire.getName();
        }
      }
      if ((flags & 0x1C0L) != 0) {
        LiveData<Boolean> loadingData = null;
        if (vm != null) {
          loadingData = vm.getLoading();
        }
        updateLiveDataRegistration(6, loadingData);

        // A missing loading value unboxes to false, so the cancel button is shown and the progress
        // bar hidden.
        loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
        notLoading = ViewDataBinding.safeUnbox(!loading);
      }
    }

    boolean errorMissing = false;
    // The error LiveData is read and re-registered only when the index is non-zero. 0x400 then
    // marks no error value and 0x200 an error value.
    if ((flags & 0x1000L) != 0) {
      LiveData<Pair<String, String>> errorData = null;
      if (vm != null) {
        errorData = vm.getError();
      }
      updateLiveDataRegistration(5, errorData);

      errorMissing = (errorData != null ? errorData.getValue() : null) == null;
      if (errorMissing) {
        flags |= 0x400L;
      } else {
        flags |= 0x200L;
      }
    }

    // The chips mirror the answer: true checks only the second chip, false checks only the first,
    // and a missing answer or an unset answer mask leaves both unchecked.
    boolean firstChecked = (flags & 0x4000L) != 0 ? !ViewDataBinding.safeUnbox(answerValue) : false;
    long answerFlags = flags & 0x181L;
    boolean secondChecked = answerFlags != 0 && hasAnswer ? answerValue.booleanValue() : false;
    if (answerFlags == 0 || !hasAnswer) {
      firstChecked = false;
    }

    boolean firstCardVisible;
    // With an error present, the first card shows only while the response is null or its
    // isAnswer() is false. This is the only case in which the response LiveData is read.
    if ((flags & 0x200L) != 0) {
      LiveData<QuestionResponse> responseData = null;
      if (vm != null) {
        responseData = vm.getResponse();
      }
      updateLiveDataRegistration(1, responseData);

      QuestionResponse response = null;
      if (responseData != null) {
        response = responseData.getValue();
      }
      firstCardVisible = !(response != null ? response.isAnswer() : false);
    } else {
      firstCardVisible = false;
    }
    // Final rule for a non-zero index: the card is visible when the error is missing, and
    // otherwise follows the response check. Example: index 2 with no error gives visible; index 2
    // with an error and isAnswer() true gives hidden; index 0 always gives hidden.
    if ((flags & 0x1000L) != 0) {
      if (errorMissing) {
        firstCardVisible = true;
      }
    } else {
      firstCardVisible = false;
    }
    long indexFlags = flags & 0x1A6L;
    if (indexFlags == 0 || !hasIndex) {
      firstCardVisible = false;
    }

    // Listeners are attached only on a full rebind. The callbacks read this.viewModel at click
    // time, so a later view model swap needs no reattachment.
    if ((flags & 0x100L) != 0) {
      BindingAdapter.setOnClickListener(this.acceptButton, onSubmitClick);
      BindingAdapter.setOnClickListener(this.cancelButton, onCancelClick);
      chipFirst.setOnClickListener(onFirstChipClick);
      chipSecond.setOnClickListener(onSecondChipClick);
    }
    if (answerFlags != 0) {
      // The accept button shows only once the answer holds a value.
      BindingAdapter.showHide(this.acceptButton, hasAnswer);
      CompoundButtonBindingAdapter.setChecked(this.chipFirst, firstChecked);
      CompoundButtonBindingAdapter.setChecked(this.chipSecond, secondChecked);
    }
    if ((flags & 0x1C0L) != 0) {
      BindingAdapter.showHide(this.cancelButton, notLoading);
      BindingAdapter.showHide(this.progressBar, loading);
    }
    // The two cards update under different masks. firstCard also updates on error or response
    // changes (0x1A6), while secondCard updates only on index, view model or full rebind (0x184).
    if (indexFlags != 0) {
      BindingAdapter.showHide(this.firstCard, firstCardVisible);
    }
    if ((flags & 0x184L) != 0) {
      BindingAdapter.showHide(this.secondCard, secondCardVisible);
    }
    if ((flags & 0x190L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, introduction);
      TextViewBindingAdapter.setText(this.subtitleView, name);
    }
    if ((flags & 0x188L) != 0) {
      TextViewBindingAdapter.setText(this.footerView, questionText);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0x0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The bits are replaced, not ORed. 0x100 is in every dirty-bit mask, so the next pass
      // rewrites all views and reattaches the listeners.
      dirtyFlags = 0x100L;
    }
    requestRebind();
  }
}
