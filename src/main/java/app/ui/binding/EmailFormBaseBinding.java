/*
 * Abstract base for an email form binding. It holds a ForgottenPasswordViewModel and the three
 * views a subclass binds: the back image, the email field and the reset button. The guidelines,
 * title and subtitle passed to the constructor are not kept here, so a subclass that needs one
 * must hold it itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.forgottenpassword.ForgottenPasswordViewModel;

import com.priririx.headphones.core.customviews.SpliceEditText;

public abstract class EmailFormBaseBinding extends ViewDataBinding {
  public ForgottenPasswordViewModel mViewModel;

  public final ImageView imageView;

  public final SpliceEditText emailField;

  public final Button resetButton;

  public EmailFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, SpliceEditText emailField,
      Guideline guidelineLeft, Guideline guidelineRight,
      TextView subtitleView, TextView titleView, Button resetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.emailField = emailField;
    this.resetButton = resetButton;
  }
}
