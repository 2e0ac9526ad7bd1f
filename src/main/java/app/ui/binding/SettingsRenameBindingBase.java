/*
 * Abstract binding base that keeps only the included renameBinding from the mapped views and
 * leaves storing and flagging the RenameViewModel to setModel in subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.productsettings.rename.RenameViewModel;

public abstract class SettingsRenameBindingBase extends ViewDataBinding {
  public final RenameEarbudBindingBase renameBinding;
  /**
   * Holds the last model given to setModel, which may be null.
   */
  public RenameViewModel model;

  public SettingsRenameBindingBase(Object component, View root, int localFieldCount, TextView bodyText, Guideline guidelineLeft, Guideline guidelineRight, TextView headingText, LottieAnimationView removeEarbudAnimation, RenameEarbudBindingBase renameBinding, ImageView backButton) {
    super(component, root, localFieldCount);
    this.renameBinding = renameBinding;
  }

  public abstract void setModel(RenameViewModel model);
}
