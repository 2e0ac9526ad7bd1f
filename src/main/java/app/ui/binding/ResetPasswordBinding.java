package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;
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
import app.forgottenpassword.SendResetLinkCoroutine;
import app.ui.click.IndexedClickListener;

public class ResetPasswordBinding extends EmailFormBaseBinding implements IndexedClickListener.ItemClickCallback {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guidelineLeft, 5);
    sViewsWithIds.put(R.id.guidelineRight, 6);
    sViewsWithIds.put(R.id.page_title, 7);
    sViewsWithIds.put(R.id.page_subtitle, 8);
  }
  // values
  public i0.l.f emailWatcher = new i0.l.f() {

    @Override
    public void a() {
      // Inverse binding: push the edited text back into the view model
        String emailString = i0.a0.s.g(emailField);

          ForgottenPasswordViewModel modelBase = mViewModel;
          if (modelBase != null) {
            i0.r.t<String> emailAddress = modelBase.emailAddress;
            if (emailAddress != null) {
              emailAddress.m(emailString);
            }
          }
      }
  };
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout rootLayout;

  public final TextView subtitleView;

  // OnClickListener
  public final android.view.View.OnClickListener resetClickListener;

  public final android.view.View.OnClickListener backClickListener;

  public ResetPasswordBinding(i0.l.d _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.j(_bindingComponent, _root, 9, null, sViewsWithIds));
  }
  private ResetPasswordBinding(i0.l.d _bindingComponent, View _root, Object[] _bindings) {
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
    _root.setTag(R$id.dataBinding, this);
    // listeners
    this.resetClickListener = new IndexedClickListener(this, 2);
    this.backClickListener = new IndexedClickListener(this, 1);
    g();
  }

  @Override
  public boolean k(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEmailAddress((i0.r.t) observable, fieldId);
      case 1 :
        return onChangeViewModelCanSubmit((i0.r.t) observable, fieldId);
      case 2 :
        return onChangeViewModelCheckEmail((i0.r.t) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEmailAddress(i0.r.t viewModelEmailAddress,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCanSubmit(i0.r.t viewModelCanSubmit,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCheckEmail(i0.r.t viewModelCheckEmail,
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
  public void c() {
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

    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
                LiveData emailAddress;
                if (viewModel != null) {
                  emailAddress = viewModel.emailAddress;
                } else {
                  emailAddress = null;
                }
                this.r(0, emailAddress);
                if (emailAddress != null) {
                  emailAddressValue = (String) emailAddress.d();
                } else {
                  emailAddressValue = null;
                }
        } else {
                emailAddressValue = null;
        }

        if ((dirtyFlags & 0x1aL) != 0) {
                LiveData canSubmit;
                if (viewModel != null) {
                  canSubmit = viewModel.canSubmit;
                } else {
                  canSubmit = null;
                }
                this.r(1, canSubmit);
                canSubmitValue = ViewDataBinding.o(canSubmit != null ? (Boolean) canSubmit.d() : null);
        } else {
                canSubmitValue = false;
        }

        long checkEmailDirty = dirtyFlags & 0x1cL;
        if (checkEmailDirty != 0) {
                LiveData checkEmail;
                if (viewModel != null) {
                  checkEmail = viewModel.checkEmail;
                } else {
                  checkEmail = null;
                }
                this.r(2, checkEmail);
                boolean checkEmailValue = ViewDataBinding.o(checkEmail != null ? (Boolean) checkEmail.d() : null);

                if (checkEmailDirty != 0) {
                    dirtyFlags |= checkEmailValue ? 0x40L : 0x20L;
                }
                checkEmailVisibility = ((checkEmailValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        } else {
                checkEmailVisibility = 0;
        }
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
          emailValidator = viewModel.validateEmail;
        } else {
          emailValidator = null;
        }
    } else {
        emailValidator = null;
        emailAddressValue = null;
        canSubmitValue = false;
        checkEmailVisibility = 0;
    }

    if ((dirtyFlags & 0x10L) != 0) {
      this.imageView.setOnClickListener(backClickListener);
      i0.a0.s.y1(this.emailField, null, null, null, emailWatcher);
      this.resetButton.setOnClickListener(resetClickListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      i0.a0.s.h(this.emailField, emailAddressValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      i0.a0.s.i(this.emailField, emailValidator);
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

        if (viewModel != null && !p.v.c.j.a((Boolean) viewModel.isBusy.d(), Boolean.TRUE)) {
              String emailAddressValue = viewModel.emailAddress.d();
              if (emailAddressValue == null) {
                emailAddressValue = "";
              }
              p.v.c.j.d(emailAddressValue, "emailAddress.value ?: \"\"");
              ValidationResult validationResult = viewModel.validateEmailAddress(emailAddressValue);
              ValidationResult.Severity severity = ValidationResult.Severity.Info;
              ValidationResult.Strength strength = ValidationResult.Strength.None;
              // anything other than the neutral result is shown as a validation error
              if (!p.v.c.j.a(validationResult, new ValidationResult(null, severity, strength))) {
                viewModel.emailValidationResult.m(validationResult);
              }
              else {
                viewModel.startBusy();
                i0.a0.s.q1(viewModel.getAnalytics(), viewModel.analyticsPageId, null, "reset-button", null, null, 26, null);

                m0.a.b0 scope = i0.b.a.h.h_2.J(viewModel);
                EmptyAction onTryAgain = EmptyAction.INSTANCE;
                FinishAction onCancel = new FinishAction(viewModel);
                p.v.c.j.e(onTryAgain, "onTryAgain");
                p.v.c.j.e(onCancel, "onCancel");
                int handlerKeyMarker = CoroutineExceptionHandler.d;
                CoroutineExceptionHandler.a handlerKey = CoroutineExceptionHandler.a.f;
                p.a.a.a.v0.l.c1.b.T(scope, new AlertExceptionHandler(handlerKey, viewModel, onTryAgain, onCancel), null,
                    new SendResetLinkCoroutine(viewModel, emailAddressValue, null), 2, null);
              }
        }
        break;
      }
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
  public void g() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    n();
  }

  @Override
  public boolean f() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean q(int variableId, Object variable) {
    boolean variableSet;
    if (5 == variableId) {
      this.mViewModel = (ForgottenPasswordViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      b(5);
      n();
      variableSet = true;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
