/*
 * Provides the abstract data binding class for the sign-in screen. It keeps the username and
 * password inputs, the forgot and sign-in buttons and the logo as final fields, each assigned once
 * in the constructor. It also holds a sign-in view model reference for a subclass to assign and
 * read while binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.auth.signin.SignInViewModel;

import com.priririx.headphones.core.customviews.BottomFadeScrollView;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public abstract class SignInBindingBase extends ViewDataBinding {
    public final Button forgotButton;

    public final SpliceEditText passwordInput;

    public final SpliceButton signInButton;

    public final SpliceEditText usernameInput;

    public final ImageView logo;

    /**
     * Not final and not set here. It stays null until a subclass assigns it, so any code that
     * reads it must handle null.
     */
    public SignInViewModel viewModel;

    /**
     * Five of the views passed in are kept as fields. The local field count goes to the base
     * class, which tracks that many observable slots.
     */
    public SignInBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView logo, SpliceEditText usernameInput, Button forgotButton,
            Guideline guidelineLeft, Guideline guidelineRight, FrameLayout loginContent,
            TextView loginHeader, TextView loginSubtitle, SpliceEditText passwordInput,
            BottomFadeScrollView scrollView, SpliceButton signInButton) {
        super(_bindingComponent, _root, _localFieldCount);

        this.logo = logo;
        this.usernameInput = usernameInput;
        this.forgotButton = forgotButton;
        this.passwordInput = passwordInput;
        this.signInButton = signInButton;
    }
}
