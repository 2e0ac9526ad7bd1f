/*
 * Connects the sign-in layout to a SignInViewModel through Android data binding. emailAddress,
 * isBusy, canSignIn and password are observed LiveData in slots 0 to 3, each owning bit 1 shifted
 * left by its slot in mDirtyFlags, next to 0x10 for the view model and 0x20 for a full bind.
 * executeBindings reads only what the set bits need and updates both inputs' text and validators
 * and the sign-in button's enabled and busy states. Typed text flows back through emailListener
 * and passwordListener. Clicks reach onItemClick by id: 1 goes back, 2 opens the
 * forgotten-password route with the typed email, and 3 validates both inputs and either launches
 * the sign-in coroutine or posts the results.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LiveData;

import app.core.viewmodel.ValidationResult;
import app.core.viewmodel.Validator;
import app.core.viewmodel.ViewModelBase;
import app.cache.provider.NavigationBus;
import app.auth.signin.SignInDoSignInCoroutine;
import app.auth.signin.SignInToForgottenPasswordAction;
import app.auth.signin.SignInViewModel;
import app.ui.click.IndexedClickListener;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.BottomFadeScrollView;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public class SignInBinding extends SignInBindingBase implements IndexedClickListener.ItemClickCallback {

    // Binding index of each view that has an id but no binding expression
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 11 follow the six expression-bound views in slots 0 to 5, for 12 slots in
        // all; the constructor casts by the same numbers.
        sViewsWithIds.put(R.id.navbar, 6);
        sViewsWithIds.put(R.id.navbar_title, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.guidelineLeft, 9);
        sViewsWithIds.put(R.id.guidelineRight, 10);
        sViewsWithIds.put(R.id.page_title, 11);
    }

    /**
     * Reads usernameInput, not an email-named view, and stores into emailAddress. With no view
     * model or LiveData the edit is dropped; otherwise slot 0 fires, bit 0x1 is set, and the next
     * pass writes the text back to usernameInput.
     */
    public InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited text back into viewModel.emailAddress
            String callbackArg_0 = SpliceBindingAdapters.getText(usernameInput);
            SignInViewModel viewModel = SignInBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelEmailAddress = viewModel.getEmailAddress();
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddress.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reads passwordInput into password; setting it fires slot 3 and bit 0x8, so the next pass
     * runs only the 0x38 section and writes the text back.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited text back into viewModel.password
            String callbackArg_0 = SpliceBindingAdapters.getText(passwordInput);
            SignInViewModel viewModel = SignInBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    // Bits 0x1-0x8: the observed LiveData fields, 0x10: the view model, 0x20: the initial full bind
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    /**
     * Made once in the constructor and attached on a full bind: submit to signInButton, back to
     * logo, forgot-password to forgotButton.
     */
    public final View.OnClickListener submitListener;
    public final View.OnClickListener backListener;
    public final View.OnClickListener forgotPasswordListener;

    public SignInBinding(DataBindingComponent dataBindingComponent, View root) {
        // 12 is the number of mapped slots, 0 to 11.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 12, null, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots; each slot number must match both its
        // onFieldChange case and its bit, 1 shifted left by the slot.
        super(dataBindingComponent, root, 4
                , (ImageView) bindings[1]
                , (SpliceEditText) bindings[2]
                , (Button) bindings[4]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (SpliceEditText) bindings[3]
                , (BottomFadeScrollView) bindings[8]
                , (SpliceButton) bindings[5]
        );
        // Clears the tags that mapBindings used to find these views.
        this.logo.setTag(null);
        this.usernameInput.setTag(null);
        this.forgotButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.signInButton.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The number given to each IndexedClickListener is the case it reaches in onItemClick.
        this.submitListener = new IndexedClickListener(this, 3);
        this.backListener = new IndexedClickListener(this, 1);
        this.forgotPasswordListener = new IndexedClickListener(this, 2);
        // Marks a full bind so the first pass attaches listeners and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 replaces the flags; every section mask includes it, so one pass re-applies
            // everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means work remains; checked under the lock writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmailAddress((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelIsBusy((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelCanSignIn((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmailAddress(MutableLiveData<String> ViewModelEmailAddress, int fieldId) {
        // fieldId 0 means the whole value changed; only then is the bit set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsBusy(MutableLiveData<Boolean> ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanSignIn(MutableLiveData<Boolean> ViewModelCanSignIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Variable id 5 is the view model
        if (5 == variableId) {
            this.viewModel = (SignInViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(5);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock lets a change that arrives mid-pass set
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SignInViewModel viewModel = this.viewModel;
        String viewModelEmailAddressValue;
        Validator viewModelValidatePassword;
        Validator viewModelValidateEmail;
        String viewModelPasswordValue;
        Boolean viewModelIsBusyValue;
        boolean viewModelCanSignInValue;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Each mask is one field bit plus 0x10 and 0x20. For example, typing a password sets
            // only 0x8: just the 0x38 section reads password and calls setText on passwordInput,
            // and the button, username and validators are left alone.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData viewModelEmailAddress;
                if (viewModel != null) {
                    viewModelEmailAddress = viewModel.getEmailAddress();
                } else {
                    viewModelEmailAddress = null;
                }
                // Replaces the LiveData observed in slot 0; null, as with no view model, drops the
                // old observer.
                updateLiveDataRegistration(0, viewModelEmailAddress);
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddressValue = (String) viewModelEmailAddress.getValue();
                } else {
                    viewModelEmailAddressValue = null;
                }
            } else {
                viewModelEmailAddressValue = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData viewModelIsBusy;
                if (viewModel != null) {
                    viewModelIsBusy = viewModel.isBusy();
                } else {
                    viewModelIsBusy = null;
                }
                updateLiveDataRegistration(1, viewModelIsBusy);
                if (viewModelIsBusy != null) {
                    viewModelIsBusyValue = (Boolean) viewModelIsBusy.getValue();
                } else {
                    viewModelIsBusyValue = null;
                }
            } else {
                viewModelIsBusyValue = null;
            }
            // Validators are plain values, not LiveData, so both are read together only when the
            // view model is set or on a full bind, and only when it is non-null.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                viewModelValidatePassword = viewModel.getValidatePassword();
                viewModelValidateEmail = viewModel.getValidateEmail();
            } else {
                viewModelValidatePassword = null;
                viewModelValidateEmail = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData viewModelCanSignIn;
                if (viewModel != null) {
                    viewModelCanSignIn = viewModel.getCanSignIn();
                } else {
                    viewModelCanSignIn = null;
                }
                updateLiveDataRegistration(2, viewModelCanSignIn);
                // An absent LiveData or a null value unboxes to false, which disables the sign-in
                // button.
                viewModelCanSignInValue = safeUnbox(viewModelCanSignIn != null ? (Boolean) viewModelCanSignIn.getValue() : null);
            } else {
                viewModelCanSignInValue = false;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                } else {
                    viewModelPassword = null;
                }
                updateLiveDataRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordValue = (String) viewModelPassword.getValue();
                } else {
                    viewModelPasswordValue = null;
                }
            } else {
                viewModelPasswordValue = null;
            }
        } else {
            viewModelPasswordValue = null;
            viewModelEmailAddressValue = null;
            viewModelIsBusyValue = null;
            viewModelValidatePassword = null;
            viewModelValidateEmail = null;
            viewModelCanSignInValue = false;
        }
        // Listeners and both text watchers are attached only on a full bind.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.logo.setOnClickListener(this.backListener);
            SpliceBindingAdapters.setTextWatcher(this.usernameInput, null, null, null, emailListener);
            this.forgotButton.setOnClickListener(this.forgotPasswordListener);
            SpliceBindingAdapters.setTextWatcher(this.passwordInput, null, null, null, passwordListener);
            this.signInButton.setOnClickListener(this.submitListener);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            SpliceBindingAdapters.setText(this.usernameInput, viewModelEmailAddressValue);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // With no view model both inputs receive a null validator.
            SpliceBindingAdapters.setOnValidate(this.usernameInput, viewModelValidateEmail);
            SpliceBindingAdapters.setOnValidate(this.passwordInput, viewModelValidatePassword);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            SpliceBindingAdapters.setText(this.passwordInput, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.signInButton.setEnabled(viewModelCanSignInValue);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // isBusy reaches setBusy as a boxed Boolean, so it may be null.
            SpliceBindingAdapters.setBusy(this.signInButton, viewModelIsBusyValue);
        }
    }

    @Override
    public final void onItemClick(int viewID, View rawView) {
        switch (viewID) {
            case 1: {
                ViewModelBase viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.onBackPressed();
                }
                break;
            }
            case 2: {
                SignInViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Logs the forgot-password navigation, then passes the current email, or an
                    // empty string when it is unset, in the navigation action.
                    viewModel.getAnalytics().trackNavigation(viewModel.getAnalyticsPageId(), null, "forgot-password", null, null);
                    NavigationBus navigation = viewModel.getNavigation();
                    String emailAddress = viewModel.getEmailAddress().getValue();
                    if (emailAddress == null) {
                        emailAddress = "";
                    }
                    // navigation.navigateTo(SignInToForgottenPasswordAction(emailAddress.value ?: ""))
                    navigation.navigateTo(new SignInToForgottenPasswordAction(emailAddress));
                }
                break;
            }
            case 3: {
                SignInViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // These two values build the result that counts as valid for both inputs
                    // below.
                    ValidationResult.Strength noIndicator = ValidationResult.Strength.None;
                    ValidationResult.Severity infoSeverity = ValidationResult.Severity.Info;
                    String emailAddress = viewModel.getEmailAddress().getValue();
                    if (emailAddress == null) {
                        emailAddress = "";
                    }
                    // A null email becomes an empty string before validation, so the validator
                    // always receives a string.
                    ValidationResult emailAddressIsValid = viewModel.validateEmailAddress(emailAddress);
                    String password = viewModel.getPassword().getValue();
                    if (password == null) {
                        password = "";
                    }
                    // Null password likewise becomes an empty string.
                    ValidationResult passwordIsValid = viewModel.validatePasswordInput(password);

                    // Both inputs are valid when they equal the empty result
                    if (Intrinsics.areEqual(emailAddressIsValid, new ValidationResult(null, infoSeverity, noIndicator))
                            && Intrinsics.areEqual(passwordIsValid, new ValidationResult(null, infoSeverity, noIndicator))) {
                        // Busy is started before the coroutine launches, and through the isBusy
                        // binding this can change the button's busy state. The coroutine runs
                        // SignInDoSignInCoroutine for this view model in its scope, with the
                        // default API exception handler as context.
                        viewModel.startBusy();
                        viewModel.getAnalytics().trackNavigation(viewModel.getAnalyticsPageId(), null, "signin-button", null, null);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultApiExceptionHandler(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> new SignInDoSignInCoroutine(viewModel).run(continuation));
                    } else {
                        // postValue hands the value to the main thread later, so the views update
                        // on a later binding pass rather than during this click. Both results are
                        // posted even when one input is valid, so each field receives its own
                        // current result.
                        viewModel.getEmailValidationResult().postValue(emailAddressIsValid);
                        viewModel.getPasswordValidationResult().postValue(passwordIsValid);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
