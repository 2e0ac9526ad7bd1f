/*
 * Abstract base that holds the four views EditFormBinding binds, plus the NameViewModel variable
 * the subclass sets and reads. The constructor receives every mapped view but keeps only the back
 * button, the two name inputs and the save button, and passes the local field count on to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.profile.NameViewModel;

import com.priririx.headphones.core.customviews.BottomFadeScrollView;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public abstract class EditFormBindingBase extends ViewDataBinding {

  public final ImageView backButton;

  public final SpliceEditText firstNameInput;

  public final SpliceButton saveButton;

  public final SpliceEditText lastNameInput;

  public EditFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ConstraintLayout content, SpliceEditText firstNameInput,
      Guideline guidelineLeft, Guideline guidelineRight, SpliceEditText lastNameInput,
      FrameLayout navbar, TextView pageTitle, BottomFadeScrollView scrollView,
      SpliceButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.saveButton = saveButton;
  }

  /**
   * Assigned by setVariable in the subclass and read on each rebind and tap. While it is null,
   * bindings write default values and taps do nothing.
   */
  public NameViewModel viewModel;
}
