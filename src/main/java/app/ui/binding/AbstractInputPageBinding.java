/*
 * Holds the image, text input and button of an input page plus the VerifyEmailViewModel bound to
 * it, as a base that a concrete binding subclass fills in. The constructor keeps only those three
 * views; both body texts, both guidelines, xRecoveryRoot and pageTitle are accepted and not
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.flows.account.verifyemail.VerifyEmailViewModel;

import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public abstract class AbstractInputPageBinding extends ViewDataBinding {

    public final ImageView image;
    public final SpliceEditText input;
    public final SpliceButton button;

    public AbstractInputPageBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView image, TextView body1, TextView body2, SpliceEditText input, Guideline guidelineLeft, Guideline guidelineRight, ImageView xRecoveryRoot, TextView pageTitle, SpliceButton button) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.input = input;
        this.button = button;
    }

    public VerifyEmailViewModel viewModel;
}
