/*
 * Binds the registration screen's views to a RegisterViewModel in both directions. Seven LiveData
 * slots are observed: email, last name, first name, password, confirm password, busy and
 * can-register. Each change sets one bit in dirtyFlags, and executeBindings later takes a snapshot
 * of the bits and pushes only the affected values into the inputs and the register button. Edits
 * flow back through five InverseBindingListener watchers, which write each input's text into the
 * matching MutableLiveData. Clicks on the logo and the register button both reach onItemClick,
 * which either navigates back or validates every field and then starts registration or posts the
 * results.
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

import app.auth.register.RegisterDoRegisterCoroutine;
import app.auth.register.RegisterViewModel;
import app.core.viewmodel.ValidationResult;
import app.core.viewmodel.Validator;
import app.shared.ui.PasswordValidator;
import app.ui.click.IndexedClickListener;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.BottomFadeScrollView;
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;
import com.priririx.sdk.model.auth.UserRegistrationRequest;

/**
 * Implements ItemClickCallback so both click listeners can route into onItemClick, told apart by
 * the index each listener was created with.
 */
public class RegisterBindingImpl extends RegisterBindingBase implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps views that have no binding expression to slots 8 to 19 of the bindings array. The
     * private constructor's casts must use these same slot numbers, and slots 0 to 7 hold the
     * bound views.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.navbar, 8);
        viewIdIndices.put(R.id.navbar_title, 9);
        viewIdIndices.put(R.id.scroll_view, 10);
        viewIdIndices.put(R.id.content, 11);
        viewIdIndices.put(R.id.guidelineLeft, 12);
        viewIdIndices.put(R.id.guidelineRight, 13);
        viewIdIndices.put(R.id.page_title, 14);
        viewIdIndices.put(R.id.preferences_header, 15);
        viewIdIndices.put(R.id.news_label, 16);

        viewIdIndices.put(R.id.toggle_news, 17);
        viewIdIndices.put(R.id.news_description, 18);
        viewIdIndices.put(R.id.terms_link, 19);
    }

    /**
     * Slot 0 of the bindings array, the screen's root LinearLayout.
     */
    public final LinearLayout rootLayout;
    /**
     * Index 2 sends clicks to the register branch of onItemClick. This listener is attached to the
     * register button only during the full bind.
     */
    public final View.OnClickListener registerClickListener;
    /**
     * Index 1 sends clicks to the back branch of onItemClick. This listener is attached to the
     * logo.
     */
    public final View.OnClickListener backClickListener;
    // Bits 0-6 track the observed LiveData fields, bit 7 the view model, bit 8 the initial full bind.
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the root view into a 20-slot array, holding the 8 bound views plus the 12
     * views listed in viewIdIndices, and hands it to the private constructor.
     */
    public RegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIdIndices));
    }

    /**
     * Passes 7 as the local field count because executeBindings registers LiveData in slots 0 to
     * 6. Each cast index must agree with the slot mapBindings filled, for example the email input
     * at 4 and the register button at 7.
     */
    private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7,
                (ImageView) bindings[1],
                (SpliceEditText) bindings[6],
                (ConstraintLayout) bindings[11],
                (SpliceEditText) bindings[4],
                (SpliceEditText) bindings[2],
                (Guideline) bindings[12],
                (Guideline) bindings[13],
                (SpliceEditText) bindings[3],
                (FrameLayout) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[18],
                (TextView) bindings[16],
                (TextView) bindings[14],
                (SpliceEditText) bindings[5],
                (TextView) bindings[15],
                (BottomFadeScrollView) bindings[10],
                (SpliceButton) bindings[7],
                (TextView) bindings[19],
                (DebouncingSilentSwitch) bindings[17]);
        // Clears each bound view's tag once the view has been mapped into its slot.
        logo.setTag(null);
        confirmPasswordInput.setTag(null);
        emailInput.setTag(null);
        firstNameInput.setTag(null);
        lastNameInput.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        passwordInput.setTag(null);
        registerButton.setTag(null);
        // Stores this binding on the root view under the data binding tag, so the binding can be
        // looked up from its root.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        registerClickListener = new IndexedClickListener(this, 2);
        backClickListener = new IndexedClickListener(this, 1);
        // Sets bit 256 and requests the first rebind. Every mask in executeBindings contains 256,
        // so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Runs on each rebind. It reads the values only for the blocks whose bits are set, then
     * applies them to the views in a second group of blocks guarded by the same masks.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the flags and resets them under the lock. A LiveData change that arrives during
        // this pass sets a new bit for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String viewModelEmailAddressGetValue = null;
        String viewModelLastnameGetValue = null;
        Validator viewModelConfirmPasswordValidator = null;
        Validator viewModelPasswordValidator = null;
        Validator viewModelEmailValidator = null;
        Validator viewModelFirstnameValidator = null;
        String viewModelConfirmPasswordGetValue = null;
        String viewModelPasswordGetValue = null;
        String viewModelFirstnameGetValue = null;
        Boolean viewModelIsBusyPGet = null;
        Validator viewModelLastnameValidator = null;
        boolean viewModelCanRegisterPGetDValue = false;
        // Reads the view model once so the whole pass uses a single instance even if setVariable
        // runs meanwhile.
        RegisterViewModel viewModel = this.viewModel;

        // 511 covers all nine bits. Each inner mask adds bit 256 (full bind) and bit 128 (view
        // model) to one field bit; for example, 385 = 256 + 128 + 1 selects the email slot.
        if ((dirtyFlags & 511L) != 0L) {
            if ((dirtyFlags & 385L) != 0L) {
                LiveData<String> viewModelEmailAddress = viewModel != null ? viewModel.getEmailAddress() : null;
                // Re-registers slot 0 whenever the view model or email changes, so the observer
                // tracks the current LiveData. With no view model it registers null and the value
                // stays null.
                updateLiveDataRegistration(0, viewModelEmailAddress);
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddressGetValue = viewModelEmailAddress.getValue();
                }
            }
            if ((dirtyFlags & 386L) != 0L) {
                LiveData<String> viewModelLastname = viewModel != null ? viewModel.getLastname() : null;
                updateLiveDataRegistration(1, viewModelLastname);
                if (viewModelLastname != null) {
                    viewModelLastnameGetValue = viewModelLastname.getValue();
                }
            }
            // Mask 384 has no LiveData bit. The validators are not observed and are only fetched
            // again on a full bind or when the view model changes.
            if ((dirtyFlags & 384L) != 0L) {
                if (viewModel != null) {
                    viewModelConfirmPasswordValidator = viewModel.getValidateConfirmPassword();
                    viewModelPasswordValidator = viewModel.getValidatePassword();
                    viewModelEmailValidator = viewModel.getValidateEmail();
                    viewModelFirstnameValidator = viewModel.getValidateFirstname();
                    viewModelLastnameValidator = viewModel.getValidateLastname();
                }
            }
            if ((dirtyFlags & 388L) != 0L) {
                LiveData<String> viewModelFirstname = viewModel != null ? viewModel.getFirstname() : null;
                updateLiveDataRegistration(2, viewModelFirstname);
                if (viewModelFirstname != null) {
                    viewModelFirstnameGetValue = viewModelFirstname.getValue();
                }
            }
            if ((dirtyFlags & 392L) != 0L) {
                LiveData<String> viewModelPassword = viewModel != null ? viewModel.getPassword() : null;
                updateLiveDataRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 400L) != 0L) {
                LiveData<String> viewModelConfirmPassword = viewModel != null ? viewModel.getConfirmPassword() : null;
                updateLiveDataRegistration(4, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 416L) != 0L) {
                LiveData<Boolean> viewModelIsBusy = viewModel != null ? viewModel.isBusy() : null;
                updateLiveDataRegistration(5, viewModelIsBusy);
                if (viewModelIsBusy != null) {
                    viewModelIsBusyPGet = viewModelIsBusy.getValue();
                }
            }
            if ((dirtyFlags & 448L) != 0L) {
                LiveData<Boolean> viewModelCanRegisterP = viewModel != null ? viewModel.getCanRegister() : null;
                updateLiveDataRegistration(6, viewModelCanRegisterP);
                // safeUnbox maps a missing LiveData or a null value to false, so the button is
                // disabled until can-register is explicitly true.
                viewModelCanRegisterPGetDValue = safeUnbox(viewModelCanRegisterP != null ? viewModelCanRegisterP.getValue() : null);
            }
        }
        // Bit 256 is set only by the constructor and invalidateAll. Listeners and text watchers
        // are therefore attached once per full bind and are not reattached when single fields
        // change.
        if ((dirtyFlags & 256L) != 0L) {
            this.logo.setOnClickListener(backClickListener);
            SpliceBindingAdapters.setTextWatcher(this.confirmPasswordInput, null, null, null, this.confirmPasswordWatcher);
            SpliceBindingAdapters.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            SpliceBindingAdapters.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameWatcher);
            SpliceBindingAdapters.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameWatcher);
            SpliceBindingAdapters.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            this.registerButton.setOnClickListener(registerClickListener);
        }

        // Each setter uses exactly the mask of its read. The local is therefore filled whenever it
        // is applied and never overwrites a view with the null default of a value that was not
        // read this pass.
        if ((dirtyFlags & 400L) != 0L) {
            SpliceBindingAdapters.setText(this.confirmPasswordInput, viewModelConfirmPasswordGetValue);
        }
        // Pushes the five validators, fetched under the same mask 384, onto their inputs.
        if ((dirtyFlags & 384L) != 0L) {
            SpliceBindingAdapters.setOnValidate(this.confirmPasswordInput, viewModelConfirmPasswordValidator);
            SpliceBindingAdapters.setOnValidate(this.emailInput, viewModelEmailValidator);
            SpliceBindingAdapters.setOnValidate(this.firstNameInput, viewModelFirstnameValidator);
            SpliceBindingAdapters.setOnValidate(this.lastNameInput, viewModelLastnameValidator);
            SpliceBindingAdapters.setOnValidate(this.passwordInput, viewModelPasswordValidator);
        }
        if ((dirtyFlags & 385L) != 0L) {
            SpliceBindingAdapters.setText(this.emailInput, viewModelEmailAddressGetValue);
        }
        if ((dirtyFlags & 388L) != 0L) {
            SpliceBindingAdapters.setText(this.firstNameInput, viewModelFirstnameGetValue);
        }
        if ((dirtyFlags & 386L) != 0L) {
            SpliceBindingAdapters.setText(this.lastNameInput, viewModelLastnameGetValue);
        }
        if ((dirtyFlags & 392L) != 0L) {
            SpliceBindingAdapters.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        // Runs on bit 64 or a full or view model bind. For example, flags 64 give 64 & 448 != 0,
        // so only the button's enabled state changes.
        if ((dirtyFlags & 448L) != 0L) {
            this.registerButton.setEnabled(viewModelCanRegisterPGetDValue);
        }
        if ((dirtyFlags & 416L) != 0L) {
            // Passes the busy value unboxed. It is null until the view model and its busy LiveData
            // provide one.
            SpliceBindingAdapters.setBusy(this.registerButton, viewModelIsBusyPGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmailAddress((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelLastname((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelFirstname((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelConfirmPassword((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelIsBusy((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelCanRegister((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 4 sets bit 16, which masks 400 and 511 test. Only fieldId 0 counts, and returning true
     * lets the caller schedule a rebind.
     */
    private boolean onChangeViewModelConfirmPassword(MutableLiveData<String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets bit 4, which mask 388 tests to read and set the first name.
     */
    private boolean onChangeViewModelFirstname(MutableLiveData<String> ViewModelFirstname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 sets bit 1, which mask 385 tests to read and set the email.
     */
    private boolean onChangeViewModelEmailAddress(MutableLiveData<String> ViewModelEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets bit 2, which mask 386 tests to read and set the last name.
     */
    private boolean onChangeViewModelLastname(MutableLiveData<String> ViewModelLastname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 sets bit 64, which mask 448 tests to refresh the button's enabled state.
     */
    private boolean onChangeViewModelCanRegister(MutableLiveData<Boolean> ViewModelCanRegister, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 sets bit 32, which mask 416 tests to refresh the button's busy state.
     */
    private boolean onChangeViewModelIsBusy(MutableLiveData<Boolean> ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 sets bit 8, which mask 392 tests to read and set the password.
     */
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            this.viewModel = (RegisterViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            notifyPropertyChanged(5);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int _internalCallbackViewIndex, View view) {
        switch (_internalCallbackViewIndex) {
            case 1: {
                RegisterViewModel viewModel = this.viewModel;
                if ((viewModel) != null) {
                    viewModel.navigateBack();
                }
                break;
            }
            case 2: {
                if (this.viewModel != null) {
                    ValidationResult.Severity Info = ValidationResult.Severity.Info;
                    // A null field value is checked as an empty string, so each checker always
                    // receives a non-null value.
                    String firstname = this.viewModel.getFirstname().getValue();
                    if (firstname == null) {
                        firstname = "";
                    }
                    ValidationResult firstnameValidationResult = this.viewModel.checkFirstname(firstname);
                    String lastname = this.viewModel.getLastname().getValue();
                    if (lastname == null) {
                        lastname = "";
                    }
                    ValidationResult lastnameValidationResult = this.viewModel.checkLastname(lastname);
                    String emailAddress = this.viewModel.getEmailAddress().getValue();
                    if (emailAddress == null) {
                        emailAddress = "";
                    }
                    ValidationResult emailValidationResult = this.viewModel.checkEmail(emailAddress);
                    String password = this.viewModel.getPassword().getValue();
                    if (password == null) {
                        password = "";
                    }
                    // The password is checked through PasswordValidator with the view model's
                    // string provider and zxcvbn instance, not through a view model checker like
                    // the other fields.
                    ValidationResult passwordValidationResult = PasswordValidator.INSTANCE.validatePassword(this.viewModel.getStringProvider(), this.viewModel.getZxcvbn(), password, false);
                    String confirmPassword = this.viewModel.getConfirmPassword().getValue();
                    if (confirmPassword == null) {
                        confirmPassword = "";
                    }
                    ValidationResult confirmPasswordValidationResult = this.viewModel.checkConfirmPassword(confirmPassword);
                    // Register only when every field validates without a message; otherwise show the results.
                    if (Intrinsics.areEqual(firstnameValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))
                            && Intrinsics.areEqual(lastnameValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))
                            && Intrinsics.areEqual(emailValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))
                            && Intrinsics.areEqual(passwordValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))
                            && Intrinsics.areEqual(confirmPasswordValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))) {
                        // Marks the view model busy before the request is sent.
                        this.viewModel.startBusy();
                        this.viewModel.getAnalytics().trackNavigation(this.viewModel.getAnalyticsPageId(), null, "register-button", null, null);
                        String registerEmail = this.viewModel.getEmailAddress().getValue();
                        String registerPassword = this.viewModel.getPassword().getValue();
                        // The request is built from the current email and password LiveData
                        // values, read again here after validation.
                        UserRegistrationRequest request = new UserRegistrationRequest(registerEmail, registerPassword, "all");
                        RegisterViewModel viewModel = this.viewModel;
                        // The coroutine runs in the view model's scope, so it ends when the view
                        // model is cleared. Failures go to the view model's default API exception
                        // handler.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultApiExceptionHandler(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> new RegisterDoRegisterCoroutine(viewModel, request, registerEmail, registerPassword).run(continuation));
                    } else {
                        // Posts all five results, including the ones that passed, so every field
                        // shows its current state. postValue delivers each result on the main
                        // thread later, not during this call.
                        this.viewModel.getFirstnameValidationResult().postValue(firstnameValidationResult);
                        this.viewModel.getLastnameValidationResult().postValue(lastnameValidationResult);
                        this.viewModel.getEmailValidationResult().postValue(emailValidationResult);
                        this.viewModel.getPasswordValidationResult().postValue(passwordValidationResult);
                        this.viewModel.getConfirmPasswordValidationResult().postValue(confirmPasswordValidationResult);
                    }
                }
                break;
            }
        }
    }

    /**
     * Copies the email input's text into the view model's email LiveData. If there is no view
     * model or no LiveData, the edit is not stored. setValue also notifies the slot 0 observer, if
     * one is active, which marks bit 1 for a rebind.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputTextString = SpliceBindingAdapters.getText(emailInput);
            RegisterViewModel viewModelEmailAddress = viewModel;
            if (viewModelEmailAddress != null) {
                MutableLiveData<String> viewModelEmailAddressEmailAddress = viewModelEmailAddress.getEmailAddress();
                if (viewModelEmailAddressEmailAddress != null) {
                    viewModelEmailAddressEmailAddress.setValue(emailInputTextString);
                }
            }
        }
    };

    /**
     * Same path as the email watcher, for the first name LiveData and slot 2.
     */
    public InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameInputTextString = SpliceBindingAdapters.getText(firstNameInput);
            RegisterViewModel viewModelFirstname = viewModel;
            if (viewModelFirstname != null) {
                MutableLiveData<String> viewModelFirstnameFirstname = viewModelFirstname.getFirstname();
                if (viewModelFirstnameFirstname != null) {
                    viewModelFirstnameFirstname.setValue(firstNameInputTextString);
                }
            }
        }
    };

    /**
     * Same path as the email watcher, for the last name LiveData and slot 1.
     */
    public InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameInputTextString = SpliceBindingAdapters.getText(lastNameInput);
            RegisterViewModel viewModelLastname = viewModel;
            if (viewModelLastname != null) {
                MutableLiveData<String> viewModelLastnameLastname = viewModelLastname.getLastname();
                if (viewModelLastnameLastname != null) {
                    viewModelLastnameLastname.setValue(lastNameInputTextString);
                }
            }
        }
    };

    /**
     * Same path as the email watcher, for the confirm password LiveData and slot 4.
     */
    public InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPasswordInputTextString = SpliceBindingAdapters.getText(confirmPasswordInput);
            RegisterViewModel viewModelConfirmPassword = viewModel;
            if (viewModelConfirmPassword != null) {
                MutableLiveData<String> viewModelConfirmPasswordConfirmPassword = viewModelConfirmPassword.getConfirmPassword();
                if (viewModelConfirmPasswordConfirmPassword != null) {
                    viewModelConfirmPasswordConfirmPassword.setValue(confirmPasswordInputTextString);
                }
            }
        }
    };

    /**
     * Same path as the email watcher, for the password LiveData and slot 3.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordInputTextString = SpliceBindingAdapters.getText(passwordInput);
            RegisterViewModel viewModelPassword = viewModel;
            if (viewModelPassword != null) {
                MutableLiveData<String> viewModelPasswordPassword = viewModelPassword.getPassword();
                if (viewModelPasswordPassword != null) {
                    viewModelPasswordPassword.setValue(passwordInputTextString);
                }
            }
        }
    };
}
