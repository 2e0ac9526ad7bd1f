/*
 * Binds the forgotten-password form to a ForgottenPasswordViewModel in both directions. Three
 * LiveData values (email address, can-submit, check-email) drive the email field, reset button and
 * subtitle, and edits in the field flow back into the email LiveData through emailWatcher.
 * mDirtyFlags, guarded by synchronized(this), uses 0x1, 0x2 and 0x4 for those LiveData values, 0x8
 * for a new view model and 0x10 for a full invalidate. executeBindings reads the set, re-registers
 * observers and updates only the affected views. Tapping reset validates the address and, if it
 * passes, launches a coroutine that sends the reset link.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import app.util.SpliceBindingAdapters;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LiveData;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.SpliceEditText;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.core.viewmodel.AlertExceptionHandler;
import app.core.viewmodel.ValidationResult;
import app.core.viewmodel.Validator;
import app.core.viewmodel.ViewModelBase;
import app.forgottenpassword.EmptyAction;
import app.forgottenpassword.FinishAction;
import app.forgottenpassword.ForgottenPasswordViewModel;
import app.forgottenpassword.SendResetLinkCoroutineKt;
import app.ui.click.IndexedClickListener;

public class ResetPasswordBinding extends EmailFormBaseBinding implements IndexedClickListener.ItemClickCallback {
  /**
   * The two guidelines and the page title and subtitle are found by id into slots 5 to 8.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guidelineLeft, 5);
    sViewsWithIds.put(R.id.guidelineRight, 6);
    sViewsWithIds.put(R.id.page_title, 7);
    sViewsWithIds.put(R.id.page_subtitle, 8);
  }
  // values
  public InverseBindingListener emailWatcher = new InverseBindingListener() {

    @Override
    public void onChange() {
      // Inverse binding: push the edited text back into the view model
        String emailString = SpliceBindingAdapters.getText(emailField);

          ForgottenPasswordViewModel modelBase = mViewModel;
          if (modelBase != null) {
            MutableLiveData<String> emailAddress = modelBase.getEmailAddress();
            if (emailAddress != null) {
              emailAddress.setValue(emailString);
            }
          }
      }
  };
  /**
   * -1 marks every bit pending until the constructor's invalidateAll sets the flags to 0x10.
   */
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout rootLayout;

  public final TextView subtitleView;

  // OnClickListener
  public final android.view.View.OnClickListener resetClickListener;

  public final android.view.View.OnClickListener backClickListener;

  public ResetPasswordBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
  }
  private ResetPasswordBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // 3 is the number of observed local fields: ids 0, 1 and 2 for the email, can-submit and
    // check-email LiveData, matching onFieldChange.
    super(_bindingComponent, _root, 3
        , (ImageView) _bindings[1]
        , (SpliceEditText) _bindings[2]
        , (Guideline) _bindings[5]
        , (Guideline) _bindings[6]
        , (TextView) _bindings[8]
        , (TextView) _bindings[7]
        , (Button) _bindings[4]
        );
    this.imageView.setTag(null);
    this.emailField.setTag(null);
    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView = (TextView) _bindings[3];
    this.subtitleView.setTag(null);
    this.resetButton.setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.resetClickListener = new IndexedClickListener(this, 2);
    this.backClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; returning
    // true asks the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEmailAddress((MutableLiveData) observable, fieldId);
      case 1 :
        return onChangeViewModelCanSubmit((MutableLiveData) observable, fieldId);
      case 2 :
        return onChangeViewModelCheckEmail((MutableLiveData) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEmailAddress(MutableLiveData viewModelEmailAddress,
      int fieldId) {
    // Only fieldId 0, a change to the whole value, marks the bit; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCanSubmit(MutableLiveData viewModelCanSubmit,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCheckEmail(MutableLiveData viewModelCheckEmail,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ForgottenPasswordViewModel viewModel = mViewModel;
    String emailAddressValue;
    Validator emailValidator;
    boolean canSubmitValue;
    int checkEmailVisibility;

    // 0x1f covers every bit. Example: a new canSubmit value sets only 0x2, so only the 0x1a block
    // runs and only the button's enabled state is rewritten.
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
                LiveData emailAddress;
                if (viewModel != null) {
                  emailAddress = viewModel.getEmailAddress();
                } else {
                  emailAddress = null;
                }
                // Re-registering slot 0, and slots 1 and 2 below, keeps the observer on the
                // current view model's LiveData so later updates reach onFieldChange; passing null
                // drops the old observer.
                updateLiveDataRegistration(0, emailAddress);
                if (emailAddress != null) {
                  emailAddressValue = (String) emailAddress.getValue();
                } else {
                  emailAddressValue = null;
                }
        } else {
                emailAddressValue = null;
        }

        if ((dirtyFlags & 0x1aL) != 0) {
                LiveData canSubmit;
                if (viewModel != null) {
                  canSubmit = viewModel.getCanSubmit();
                } else {
                  canSubmit = null;
                }
                updateLiveDataRegistration(1, canSubmit);
                // safeUnbox turns a null LiveData or a null value into false, so the button stays
                // disabled until canSubmit holds true.
                canSubmitValue = safeUnbox(canSubmit != null ? (Boolean) canSubmit.getValue() : null);
        } else {
                canSubmitValue = false;
        }

        long checkEmailDirty = dirtyFlags & 0x1cL;
        if (checkEmailDirty != 0) {
                LiveData checkEmail;
                if (viewModel != null) {
                  checkEmail = viewModel.getCheckEmail();
                } else {
                  checkEmail = null;
                }
                updateLiveDataRegistration(2, checkEmail);
                boolean checkEmailValue = safeUnbox(checkEmail != null ? (Boolean) checkEmail.getValue() : null);

                if (checkEmailDirty != 0) {
                    dirtyFlags |= checkEmailValue ? 0x40L : 0x20L;
                }
                // A false or null checkEmail makes the subtitle INVISIBLE, which keeps its space
                // in the layout instead of collapsing it.
                checkEmailVisibility = ((checkEmailValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        } else {
                checkEmailVisibility = 0;
        }
        // The validator depends only on the view model, so it is fetched for 0x8 or 0x10 and not
        // for LiveData changes.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
          emailValidator = viewModel.getValidateEmail();
        } else {
          emailValidator = null;
        }
    } else {
        emailValidator = null;
        emailAddressValue = null;
        canSubmitValue = false;
        checkEmailVisibility = 0;
    }

    // The listeners and the text watcher depend on nothing observable, so they are installed only
    // on a full invalidate.
    if ((dirtyFlags & 0x10L) != 0) {
      this.imageView.setOnClickListener(backClickListener);
      SpliceBindingAdapters.setTextWatcher(this.emailField, null, null, null, emailWatcher);
      this.resetButton.setOnClickListener(resetClickListener);
    }
    // Runs for an email LiveData change, a new view model or a full invalidate (0x1, 0x8, 0x10).
    if ((dirtyFlags & 0x19L) != 0) {
      SpliceBindingAdapters.setText(this.emailField, emailAddressValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      SpliceBindingAdapters.setOnValidate(this.emailField, emailValidator);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.subtitleView.setVisibility(checkEmailVisibility);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.resetButton.setEnabled(canSubmitValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId, View callbackArg) {
    switch(sourceId) {
      case 2: {
        ForgottenPasswordViewModel viewModel = mViewModel;

        // A tap while isBusy holds true is ignored; a null busy value counts as not busy.
        if (viewModel != null && !Intrinsics.areEqual((Boolean) viewModel.isBusy().getValue(), Boolean.TRUE)) {
              String emailAddressValue = viewModel.getEmailAddress().getValue();
              // A missing address is validated as the empty string.
              if (emailAddressValue == null) {
                emailAddressValue = "";
              }
              Intrinsics.checkNotNullExpressionValue(emailAddressValue, "emailAddress.value ?: \"\"");
              ValidationResult validationResult = viewModel.validateEmailAddress(emailAddressValue);
              // The neutral result has a null message, Info severity and None strength; only a
              // result equal to it lets the request proceed.
              ValidationResult.Severity severity = ValidationResult.Severity.Info;
              ValidationResult.Strength strength = ValidationResult.Strength.None;
              // anything other than the neutral result is shown as a validation error
              if (!Intrinsics.areEqual(validationResult, new ValidationResult(null, severity, strength))) {
                viewModel.getEmailValidationResult().setValue(validationResult);
              }
              else {
                viewModel.startBusy();
                viewModel.getAnalytics().trackNavigation(viewModel.getAnalyticsPageId(), null, "reset-button", null, null);

                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                EmptyAction onTryAgain = EmptyAction.INSTANCE;
                // On failure, AlertExceptionHandler receives a no-op action for onTryAgain and a
                // FinishAction bound to this view model for onCancel.
                FinishAction onCancel = new FinishAction(viewModel);
                Intrinsics.checkNotNullParameter(onTryAgain, "onTryAgain");
                Intrinsics.checkNotNullParameter(onCancel, "onCancel");
                String email = emailAddressValue;
                // The coroutine starts at once in the view model's scope, so it is cancelled with
                // that scope. It sends the address that was just validated, not any later edit.
                BuildersKt.launch(scope, new AlertExceptionHandler(CoroutineExceptionHandler.Key, viewModel, onTryAgain, onCancel), CoroutineStart.DEFAULT,
                    (launched, continuation) -> SendResetLinkCoroutineKt.sendResetLinkCoroutine(viewModel, email, continuation));
              }
        }
        break;
      }
      // The back image delegates to onBackPressed, reached through the ViewModelBase type.
      case 1: {
        ViewModelBase modelBase = mViewModel;

        if (modelBase != null) {
            modelBase.onBackPressed();
        }
        break;
      }
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Resets the flags to the full-invalidate bit, which every mask in executeBindings includes,
      // so all views and listeners are rewritten.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Id 5 is the view model. Setting it marks 0x8, which refreshes the email text, button,
    // subtitle and validator but not the listeners.
    if (5 == variableId) {
      this.mViewModel = (ForgottenPasswordViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(5);
      requestRebind();
      variableSet = true;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
