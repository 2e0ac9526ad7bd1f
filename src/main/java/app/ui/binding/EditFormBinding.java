/*
 * Binds a name-editing form layout to a NameViewModel. The constructor maps the inflated views,
 * creates two indexed click listeners and marks everything dirty; executeBindings later pushes
 * view-model values into the two text inputs, the validators, and the save button's enabled and
 * busy state. Four LiveData sources are observed as local fields 0–3, and each change sets one bit
 * in dirtyFlags and requests a rebind. executeBindings takes and clears those bits under the
 * object lock, then refreshes only the views whose bits are set. Edits flow back through
 * firstNameWatcher and lastNameWatcher into the view model, and taps reach onItemClick as id 1 for
 * back and 2 for save.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import app.util.SpliceBindingAdapters;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LiveData;

import app.account.profile.NameSaveCoroutineKt;
import app.account.profile.NameViewModel;
import app.core.viewmodel.Validator;
import app.ui.click.IndexedClickListener;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.BottomFadeScrollView;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public class EditFormBinding extends EditFormBindingBase implements IndexedClickListener.ItemClickCallback {

  /**
   * Maps layout view ids to slots in the array that mapBindings fills. Views that have no binding
   * expression but still need a reference get slots 5–10. The root takes slot 0 and the four bound
   * views take slots 1–4.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navbar, 5);
    sViewsWithIds.put(R.id.scroll_view, 6);
    sViewsWithIds.put(R.id.content, 7);
    sViewsWithIds.put(R.id.guidelineLeft, 8);
    sViewsWithIds.put(R.id.guidelineRight, 9);
    sViewsWithIds.put(R.id.page_title, 10);
  }

  public final LinearLayout rootLayout;

  public final View.OnClickListener saveClick;

  public final View.OnClickListener backClick;

  /**
   * Bit set of pending updates, with the bits listed in the flag mapping at the end of the class.
   * It starts at -1, meaning all bits, and invalidateAll from the constructor replaces it with
   * 0x20. It is read and written only inside synchronized(this).
   */
  public long dirtyFlags = -1;

  public EditFormBinding(DataBindingComponent _bindingComponent, View _root) {
    // 11 is the number of slots mapBindings fills: the root at 0, the four tagged views at 1–4 and
    // the six ids from sViewsWithIds at 5–10.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 11, null, sViewsWithIds));
  }

  private EditFormBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // 4 is the local field count, one per observed LiveData. Each cast must match its slot number,
    // for example slot 1 is the back ImageView and slot 4 is the save button.
    super(_bindingComponent, _root, 4, (ImageView) bindings[1], (ConstraintLayout) bindings[7], (SpliceEditText) bindings[2], (Guideline) bindings[8], (Guideline) bindings[9], (SpliceEditText) bindings[3], (FrameLayout) bindings[5], (TextView) bindings[10], (BottomFadeScrollView) bindings[6], (SpliceButton) bindings[4]);
    // The binding tags that mapBindings used to find these views are cleared once the views are
    // held in fields.
    this.backButton.setTag(null);
    this.firstNameInput.setTag(null);
    this.lastNameInput.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.saveButton.setTag(null);
    // Storing this instance on the root under the dataBinding tag lets the data binding library
    // find this binding again from the root view.
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.saveClick = new IndexedClickListener(this, 2);
    // The ids 1 and 2 passed to these listeners are the cases onItemClick switches on, so they
    // must stay in step with it.
    this.backClick = new IndexedClickListener(this, 1);
    // Setting the all-bindings flag makes the first executeBindings attach listeners and text
    // watchers as well as write values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so earlier pending bits are replaced. Nothing is lost,
        // because every mask checked in executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38, 0x30, 0x20)
        // includes 0x20.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 5 is the only one this binding accepts. Any other id returns false so the caller
    // can tell the variable is not part of this layout.
    if (5 == variableId) {
      this.viewModel = (NameViewModel) variable;
      synchronized(this) {
          // 0x10 is part of every value mask (0x31, 0x32, 0x34, 0x38, 0x30) but not of the 0x20
          // check. A new view model therefore rereads all four LiveData and both validators and
          // moves the registrations to its LiveData, without reattaching listeners.
          dirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(5);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index passed to updateLiveDataRegistration in executeBindings: 0
    // canSubmit, 1 last name, 2 busy, 3 first name. An unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCanSubmitLiveData((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelLastnameLiveData((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelIsBusyLiveData((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelFirstnameLiveData((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCanSubmitLiveData(MutableLiveData<Boolean> ViewModelCanSubmitLiveData, int fieldId) {
    // Only fieldId 0, the whole-value change a LiveData reports, sets the bit. Returning true
    // tells ViewDataBinding to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLastnameLiveData(MutableLiveData<String> ViewModelLastnameLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsBusyLiveData(MutableLiveData<Boolean> ViewModelIsBusyLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFirstnameLiveData(MutableLiveData<String> ViewModelFirstnameLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A change arriving during this pass then
      // sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelCanSubmit = false;
    String viewModelLastname = null;
    Boolean viewModelIsBusy = null;
    String viewModelFirstname = null;
    Validator viewModelValidateFirstname = null;
    NameViewModel viewModel = this.viewModel;
    LiveData<Boolean> viewModelCanSubmitLiveData = null;
    Validator viewModelValidateLastname = null;
    LiveData<String> viewModelLastnameLiveData = null;
    LiveData<Boolean> viewModelIsBusyLiveData = null;
    Boolean viewModelCanSubmitLiveDataBoolean = null;
    String viewModelFirstnameLiveDataValue = null;
    String viewModelLastnameLiveDataValue = null;
    Boolean viewModelIsBusyLiveDataValue = null;
    LiveData<String> viewModelFirstnameLiveData = null;

    // 0x3f covers flags 0–5; any pending bit means something must be read from the view model.
    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 is canSubmit (0x1), viewModel (0x10) and all (0x20). This block runs when that
      // LiveData changed, the view model was replaced, or everything is being reset.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.canSubmitLiveData
          viewModelCanSubmitLiveData = viewModel.getCanSubmit();
        }
        // Registering as field 0 ties this LiveData to case 0 of onFieldChange. When there is no
        // view model it passes null, which drops any earlier observation.
        updateLiveDataRegistration(0, viewModelCanSubmitLiveData);


        // A missing LiveData or a null value leaves the Boolean null, and safeUnbox turns that
        // into false, so the save button ends up disabled.
        if (viewModelCanSubmitLiveData != null) {
          // read viewModel.canSubmitLiveData.getValue()
          viewModelCanSubmitLiveDataBoolean = viewModelCanSubmitLiveData.getValue();
        }


        // read safeUnbox(viewModel.canSubmitLiveData.getValue())
        viewModelCanSubmit = ViewDataBinding.safeUnbox(viewModelCanSubmitLiveDataBoolean);
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.lastnameLiveData
          viewModelLastnameLiveData = viewModel.getLastname();
        }
        updateLiveDataRegistration(1, viewModelLastnameLiveData);


        if (viewModelLastnameLiveData != null) {
          // read viewModel.lastnameLiveData.getValue()
          viewModelLastnameLiveDataValue = viewModelLastnameLiveData.getValue();
        }
        // The name string is passed on as it is, null included.
        viewModelLastname = viewModelLastnameLiveDataValue;
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.isBusyLiveData
          viewModelIsBusyLiveData = viewModel.isBusy();
        }
        updateLiveDataRegistration(2, viewModelIsBusyLiveData);


        if (viewModelIsBusyLiveData != null) {
          // read viewModel.isBusyLiveData.getValue()
          viewModelIsBusyLiveDataValue = viewModelIsBusyLiveData.getValue();
        }
        viewModelIsBusy = viewModelIsBusyLiveDataValue;
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.firstnameLiveData
          viewModelFirstnameLiveData = viewModel.getFirstname();
        }
        updateLiveDataRegistration(3, viewModelFirstnameLiveData);


        if (viewModelFirstnameLiveData != null) {
          // read viewModel.firstnameLiveData.getValue()
          viewModelFirstnameLiveDataValue = viewModelFirstnameLiveData.getValue();
        }
        viewModelFirstname = viewModelFirstnameLiveDataValue;
      }
      // The validators are plain getters, not observed LiveData, so they are reread only when the
      // view model or everything changed (0x30).
      if ((dirtyFlags & 0x30L) != 0) {

        if (viewModel != null) {
          // read viewModel.validateFirstname
          viewModelValidateFirstname = viewModel.getValidateFirstname();
        }

        if (viewModel != null) {
          // read viewModel.validateLastname
          viewModelValidateLastname = viewModel.getValidateLastname();
        }
      }
    }
    // Listeners and text watchers are attached only on a full invalidation, not on ordinary value
    // changes.
    if ((dirtyFlags & 0x20L) != 0) {

      this.backButton.setOnClickListener(this.backClick);
      SpliceBindingAdapters.setTextWatcher(this.firstNameInput, null, null, null, firstNameWatcher);
      SpliceBindingAdapters.setTextWatcher(this.lastNameInput, null, null, null, lastNameWatcher);
      this.saveButton.setOnClickListener(this.saveClick);
    }
    // Example: a first-name change sets 0x8, and 0x8 & 0x38 is nonzero, so only the first-name
    // input is rewritten. The last-name input, guarded by 0x32, is left alone.
    if ((dirtyFlags & 0x38L) != 0) {

      SpliceBindingAdapters.setText(this.firstNameInput, viewModelFirstname);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      SpliceBindingAdapters.setOnValidate(this.firstNameInput, viewModelValidateFirstname);
      SpliceBindingAdapters.setOnValidate(this.lastNameInput, viewModelValidateLastname);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      SpliceBindingAdapters.setText(this.lastNameInput, viewModelLastname);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      this.saveButton.setEnabled(viewModelCanSubmit);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      // The busy value goes to setBusy as a nullable Boolean, so no value yields null rather than
      // false.
      SpliceBindingAdapters.setBusy(this.saveButton, viewModelIsBusy);
    }
  }

  @Override
  public final void onItemClick(int id, View view) {
    // localize variables for thread safety
    NameViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    // The ids come from the listeners built in the constructor. With no view model set, both taps
    // are ignored.
    switch(id) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onBackPressed();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // ignore the tap while a save is already running
        if (viewModelJavaLangObjectNull && !Intrinsics.areEqual((Boolean) viewModel.isBusy().getValue(), Boolean.TRUE)) {
          // The tap is tracked as a "save" navigation and startBusy is called, then the save runs
          // as a coroutine in the view model's viewModelScope on its IO dispatcher. That ties the
          // save to the view model's lifetime.
          viewModel.getAnalytics().trackNavigation(viewModel.getAnalyticsPageId(), null, "save", null, null);
          viewModel.startBusy();
          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getIoDispatcher(), CoroutineStart.DEFAULT,
              (scope, continuation) -> NameSaveCoroutineKt.doSave(viewModel, continuation));
        }
        break;
      }
    }
  }
  /**
   * This is attached to firstNameInput on a full rebind and called when its text changes. It reads
   * the text and sets it on the first-name LiveData, which reaches onFieldChange case 3 and
   * schedules a rebind of that input. With no view model or no LiveData the edit is not stored.
   */
  public InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited first name into viewModel.firstnameLiveData
            String callbackArg0 = SpliceBindingAdapters.getText(firstNameInput);
            NameViewModel viewModel = EditFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelFirstnameLiveData = viewModel.getFirstname();
                if (viewModelFirstnameLiveData != null) {
                    viewModelFirstnameLiveData.setValue(callbackArg0);
                }
            }
        }
    };
  /**
   * This is the last-name counterpart of firstNameWatcher. Its writes come back through
   * onFieldChange case 1, flag 0x2.
   */
  public InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited last name into viewModel.lastnameLiveData
            String callbackArg0 = SpliceBindingAdapters.getText(lastNameInput);
            NameViewModel viewModel = EditFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLastnameLiveData = viewModel.getLastname();
                if (viewModelLastnameLiveData != null) {
                    viewModelLastnameLiveData.setValue(callbackArg0);
                }
            }
        }
    };
  /* flag mapping
      flag 0 (0x1L): viewModel.canSubmitLiveData
      flag 1 (0x2L): viewModel.lastnameLiveData
      flag 2 (0x4L): viewModel.isBusyLiveData
      flag 3 (0x8L): viewModel.firstnameLiveData
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): all bindings
    flag mapping end*/
}
