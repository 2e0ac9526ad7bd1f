/*
 * Holds the view references for a forgot-password style layout and the DeleteAccountViewModel
 * bound to it, as a base that a concrete binding subclass fills in. The constructor receives every
 * mapped view but keeps only the back icon, both buttons, the email input, the loading overlay and
 * the content layout as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.account.profile.DeleteAccountViewModel;

import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public abstract class AbstractForgotPasswordBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final SpliceButton cancelButton;
    public final SpliceEditText emailInput;
    public final SpliceButton submitButton;
    public final FrameLayout loadingOverlay;
    public final ConstraintLayout contentLayout;

    /**
     * Arguments arrive in a fixed order from the subclass; navbar, navbarTitle, pageBody,
     * pageInfo, pageTitle and scrollView are accepted but not stored.
     */
    public AbstractForgotPasswordBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView backIcon, SpliceButton cancelButton, SpliceEditText emailInput, SpliceButton submitButton, FrameLayout loadingOverlay, FrameLayout navbar, TextView navbarTitle, TextView pageBody, TextView pageInfo, ConstraintLayout contentLayout, TextView pageTitle, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.cancelButton = cancelButton;
        this.emailInput = emailInput;
        this.submitButton = submitButton;
        this.loadingOverlay = loadingOverlay;
        this.contentLayout = contentLayout;
    }

    /**
     * Null until the subclass's setVariable stores one, and the subclass checks it for null before
     * each use.
     */
    public DeleteAccountViewModel viewModel;
}
