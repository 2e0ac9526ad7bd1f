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
import androidx.databinding.library.R$id;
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

public class RegisterBindingImpl extends RegisterBindingBase implements IndexedClickListener.ItemClickCallback {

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

    public final LinearLayout rootLayout;
    public final View.OnClickListener registerClickListener;
    public final View.OnClickListener backClickListener;
    // Bits 0-6 track the observed LiveData fields, bit 7 the view model, bit 8 the initial full bind.
    public long dirtyFlags = -1L;

    public RegisterBindingImpl(i0.l.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 20, null, viewIdIndices));
    }

    private RegisterBindingImpl(i0.l.d bindingComponent, View root, Object[] bindings) {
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
        logo.setTag(null);
        confirmPasswordInput.setTag(null);
        emailInput.setTag(null);
        firstNameInput.setTag(null);
        lastNameInput.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        passwordInput.setTag(null);
        registerButton.setTag(null);
        root.setTag(R$id.dataBinding, this);
        registerClickListener = new IndexedClickListener(this, 2);
        backClickListener = new IndexedClickListener(this, 1);
        g();
    }

    @Override
    public void c() {
        long dirtyFlags;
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
        RegisterViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 511L) != 0L) {
            if ((dirtyFlags & 385L) != 0L) {
                LiveData<String> viewModelEmailAddress = viewModel != null ? viewModel.emailAddress : null;
                r(0, viewModelEmailAddress);
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddressGetValue = viewModelEmailAddress.d();
                }
            }
            if ((dirtyFlags & 386L) != 0L) {
                LiveData<String> viewModelLastname = viewModel != null ? viewModel.lastname : null;
                r(1, viewModelLastname);
                if (viewModelLastname != null) {
                    viewModelLastnameGetValue = viewModelLastname.d();
                }
            }
            if ((dirtyFlags & 384L) != 0L) {
                if (viewModel != null) {
                    viewModelConfirmPasswordValidator = viewModel.confirmPasswordValidator;
                    viewModelPasswordValidator = viewModel.passwordValidator;
                    viewModelEmailValidator = viewModel.emailValidator;
                    viewModelFirstnameValidator = viewModel.firstnameValidator;
                    viewModelLastnameValidator = viewModel.lastnameValidator;
                }
            }
            if ((dirtyFlags & 388L) != 0L) {
                LiveData<String> viewModelFirstname = viewModel != null ? viewModel.firstname : null;
                r(2, viewModelFirstname);
                if (viewModelFirstname != null) {
                    viewModelFirstnameGetValue = viewModelFirstname.d();
                }
            }
            if ((dirtyFlags & 392L) != 0L) {
                LiveData<String> viewModelPassword = viewModel != null ? viewModel.password : null;
                r(3, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGetValue = viewModelPassword.d();
                }
            }
            if ((dirtyFlags & 400L) != 0L) {
                LiveData<String> viewModelConfirmPassword = viewModel != null ? viewModel.confirmPassword : null;
                r(4, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGetValue = viewModelConfirmPassword.d();
                }
            }
            if ((dirtyFlags & 416L) != 0L) {
                LiveData<Boolean> viewModelIsBusy = viewModel != null ? viewModel.isBusy : null;
                r(5, viewModelIsBusy);
                if (viewModelIsBusy != null) {
                    viewModelIsBusyPGet = viewModelIsBusy.d();
                }
            }
            if ((dirtyFlags & 448L) != 0L) {
                LiveData<Boolean> viewModelCanRegisterP = viewModel != null ? viewModel.canRegister : null;
                r(6, viewModelCanRegisterP);
                viewModelCanRegisterPGetDValue = o(viewModelCanRegisterP != null ? viewModelCanRegisterP.d() : null);
            }
        }
        if ((dirtyFlags & 256L) != 0L) {
            this.logo.setOnClickListener(backClickListener);
            i0.a0.s.y1(this.confirmPasswordInput, null, null, null, this.confirmPasswordWatcher);
            i0.a0.s.y1(this.emailInput, null, null, null, this.emailWatcher);
            i0.a0.s.y1(this.firstNameInput, null, null, null, this.firstNameWatcher);
            i0.a0.s.y1(this.lastNameInput, null, null, null, this.lastNameWatcher);
            i0.a0.s.y1(this.passwordInput, null, null, null, this.passwordWatcher);
            this.registerButton.setOnClickListener(registerClickListener);
        }

        if ((dirtyFlags & 400L) != 0L) {
            i0.a0.s.h(this.confirmPasswordInput, viewModelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 384L) != 0L) {
            i0.a0.s.i(this.confirmPasswordInput, viewModelConfirmPasswordValidator);
            i0.a0.s.i(this.emailInput, viewModelEmailValidator);
            i0.a0.s.i(this.firstNameInput, viewModelFirstnameValidator);
            i0.a0.s.i(this.lastNameInput, viewModelLastnameValidator);
            i0.a0.s.i(this.passwordInput, viewModelPasswordValidator);
        }
        if ((dirtyFlags & 385L) != 0L) {
            i0.a0.s.h(this.emailInput, viewModelEmailAddressGetValue);
        }
        if ((dirtyFlags & 388L) != 0L) {
            i0.a0.s.h(this.firstNameInput, viewModelFirstnameGetValue);
        }
        if ((dirtyFlags & 386L) != 0L) {
            i0.a0.s.h(this.lastNameInput, viewModelLastnameGetValue);
        }
        if ((dirtyFlags & 392L) != 0L) {
            i0.a0.s.h(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 448L) != 0L) {
            this.registerButton.setEnabled(viewModelCanRegisterPGetDValue);
        }
        if ((dirtyFlags & 416L) != 0L) {
            i0.a0.s.f(this.registerButton, viewModelIsBusyPGet);
        }
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void g() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        n();
    }

    @Override
    public boolean k(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmailAddress((i0.r.t<String>) object, fieldId);
            case 1:
                return onChangeViewModelLastname((i0.r.t<String>) object, fieldId);
            case 2:
                return onChangeViewModelFirstname((i0.r.t<String>) object, fieldId);
            case 3:
                return onChangeViewModelPassword((i0.r.t<String>) object, fieldId);
            case 4:
                return onChangeViewModelConfirmPassword((i0.r.t<String>) object, fieldId);
            case 5:
                return onChangeViewModelIsBusy((i0.r.t<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelCanRegister((i0.r.t<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelConfirmPassword(i0.r.t<String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstname(i0.r.t<String> ViewModelFirstname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmailAddress(i0.r.t<String> ViewModelEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLastname(i0.r.t<String> ViewModelLastname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanRegister(i0.r.t<Boolean> ViewModelCanRegister, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsBusy(i0.r.t<Boolean> ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(i0.r.t<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean q(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            this.viewModel = (RegisterViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            b(5);
            n();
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
                    String firstname = this.viewModel.firstname.d();
                    if (firstname == null) {
                        firstname = "";
                    }
                    ValidationResult firstnameValidationResult = this.viewModel.checkFirstname(firstname);
                    String lastname = this.viewModel.lastname.d();
                    if (lastname == null) {
                        lastname = "";
                    }
                    ValidationResult lastnameValidationResult = this.viewModel.checkLastname(lastname);
                    String emailAddress = this.viewModel.emailAddress.d();
                    if (emailAddress == null) {
                        emailAddress = "";
                    }
                    ValidationResult emailValidationResult = this.viewModel.checkEmail(emailAddress);
                    String password = this.viewModel.password.d();
                    if (password == null) {
                        password = "";
                    }
                    ValidationResult passwordValidationResult = PasswordValidator.validatePassword(this.viewModel.getStringProvider(), this.viewModel.passwordConfig, password, false);
                    String confirmPassword = this.viewModel.confirmPassword.d();
                    if (confirmPassword == null) {
                        confirmPassword = "";
                    }
                    ValidationResult confirmPasswordValidationResult = this.viewModel.checkConfirmPassword(confirmPassword);
                    // Register only when every field validates without a message; otherwise show the results.
                    if (p.v.c.j.a(firstnameValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))
                            && p.v.c.j.a(lastnameValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))
                            && p.v.c.j.a(emailValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))
                            && p.v.c.j.a(passwordValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))
                            && p.v.c.j.a(confirmPasswordValidationResult, new ValidationResult(null, Info, ValidationResult.Strength.None))) {
                        this.viewModel.onValidationPassed();
                        i0.a0.s.q1(this.viewModel.getAnalytics(), this.viewModel.analyticsPageId, null, "register-button", null, null, 26, null);
                        String registerEmail = this.viewModel.emailAddress.d();
                        String registerPassword = this.viewModel.password.d();
                        UserRegistrationRequest request = new UserRegistrationRequest(registerEmail, registerPassword, "all");
                        p.a.a.a.v0.l.c1.b.T(i0.b.a.h.h_2.J(this.viewModel), this.viewModel.dispatcher, null,
                                new RegisterDoRegisterCoroutine(this.viewModel, request, registerEmail, registerPassword, null), 2, null);
                    } else {
                        this.viewModel.firstnameValidationResult.j(firstnameValidationResult);
                        this.viewModel.lastnameValidationResult.j(lastnameValidationResult);
                        this.viewModel.emailValidationResult.j(emailValidationResult);
                        this.viewModel.passwordValidationResult.j(passwordValidationResult);
                        this.viewModel.confirmPasswordValidationResult.j(confirmPasswordValidationResult);
                    }
                }
                break;
            }
        }
    }

    public i0.l.f emailWatcher = new i0.l.f() {
        @Override
        public void a() {
            String emailInputTextString = i0.a0.s.g(emailInput);
            RegisterViewModel viewModelEmailAddress = viewModel;
            if (viewModelEmailAddress != null) {
                i0.r.t<String> viewModelEmailAddressEmailAddress = viewModelEmailAddress.emailAddress;
                if (viewModelEmailAddressEmailAddress != null) {
                    viewModelEmailAddressEmailAddress.m(emailInputTextString);
                }
            }
        }
    };

    public i0.l.f firstNameWatcher = new i0.l.f() {
        @Override
        public void a() {
            String firstNameInputTextString = i0.a0.s.g(firstNameInput);
            RegisterViewModel viewModelFirstname = viewModel;
            if (viewModelFirstname != null) {
                i0.r.t<String> viewModelFirstnameFirstname = viewModelFirstname.firstname;
                if (viewModelFirstnameFirstname != null) {
                    viewModelFirstnameFirstname.m(firstNameInputTextString);
                }
            }
        }
    };

    public i0.l.f lastNameWatcher = new i0.l.f() {
        @Override
        public void a() {
            String lastNameInputTextString = i0.a0.s.g(lastNameInput);
            RegisterViewModel viewModelLastname = viewModel;
            if (viewModelLastname != null) {
                i0.r.t<String> viewModelLastnameLastname = viewModelLastname.lastname;
                if (viewModelLastnameLastname != null) {
                    viewModelLastnameLastname.m(lastNameInputTextString);
                }
            }
        }
    };

    public i0.l.f confirmPasswordWatcher = new i0.l.f() {
        @Override
        public void a() {
            String confirmPasswordInputTextString = i0.a0.s.g(confirmPasswordInput);
            RegisterViewModel viewModelConfirmPassword = viewModel;
            if (viewModelConfirmPassword != null) {
                i0.r.t<String> viewModelConfirmPasswordConfirmPassword = viewModelConfirmPassword.confirmPassword;
                if (viewModelConfirmPasswordConfirmPassword != null) {
                    viewModelConfirmPasswordConfirmPassword.m(confirmPasswordInputTextString);
                }
            }
        }
    };

    public i0.l.f passwordWatcher = new i0.l.f() {
        @Override
        public void a() {
            String passwordInputTextString = i0.a0.s.g(passwordInput);
            RegisterViewModel viewModelPassword = viewModel;
            if (viewModelPassword != null) {
                i0.r.t<String> viewModelPasswordPassword = viewModelPassword.password;
                if (viewModelPasswordPassword != null) {
                    viewModelPasswordPassword.m(passwordInputTextString);
                }
            }
        }
    };
}
