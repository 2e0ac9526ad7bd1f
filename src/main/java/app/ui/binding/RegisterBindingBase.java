/*
 * Provides the abstract data binding class for the registration screen. It keeps the five text
 * inputs, the register button and the logo as final fields, each assigned once in the constructor.
 * It also holds the view model reference that RegisterBindingImpl assigns in setVariable and reads
 * during every binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.auth.register.RegisterViewModel;

import com.priririx.headphones.core.customviews.BottomFadeScrollView;
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public abstract class RegisterBindingBase extends ViewDataBinding {
    public final SpliceEditText confirmPasswordInput;

    public final SpliceEditText emailInput;

    public final SpliceEditText firstNameInput;

    public final SpliceEditText lastNameInput;

    public final SpliceButton registerButton;

    public final SpliceEditText passwordInput;

    public final ImageView logo;

    /**
     * Null until setVariable assigns it. Every binding method reads it through a null check, so
     * nothing is bound or sent before a view model arrives.
     */
    public RegisterViewModel viewModel;

    /**
     * The views arrive already cast from the subclass's bindings array. The local field count
     * gives the number of observable slots the base class tracks, seven for this screen.
     */
    public RegisterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView logo, SpliceEditText confirmPasswordInput,
            ConstraintLayout content, SpliceEditText emailInput, SpliceEditText firstname,
            Guideline guidelineLeft, Guideline guidelineRight, SpliceEditText lastname,
            FrameLayout navbar, TextView navbarTitle, TextView newsDescription, TextView newsLabel,
            TextView pageTitle, SpliceEditText passwordInput, TextView preferencesHeader,
            BottomFadeScrollView scrollView, SpliceButton registerButton, TextView termsLink,
            DebouncingSilentSwitch toggleNews) {
        super(_bindingComponent, _root, _localFieldCount);

        this.logo = logo;
        this.confirmPasswordInput = confirmPasswordInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstname;
        this.lastNameInput = lastname;
        this.passwordInput = passwordInput;
        this.registerButton = registerButton;
    }
}
