/*
 * Abstract data-binding base for a rename screen. It keeps the root layout, content layout, rename
 * button, the included title bar's binding and the RenameViewModel variable, and leaves
 * bindViewModel to subclasses. The constructor passes the local field count to ViewDataBinding and
 * keeps no other view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.productsettings.rename.RenameViewModel;

import com.priririx.headphones.flows.customviews.RenameButton;

public abstract class RenameBindingBase extends ViewDataBinding {

  public RenameViewModel viewModel;

  public final ConstraintLayout contentLayout;

  public final RenameButton renameButton;

  /**
   * This is the binding object of an included layout, not a View, so the title bar's views are
   * reached through it.
   */
  public final RenameEarbudBindingBase titleBar;

  public final LinearLayout rootLayout;

  public RenameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView title, Guideline startGuideline, Guideline
      endGuideline, TextView subtitle, RenameButton renameButton,
      RenameEarbudBindingBase titleBar, ConstraintLayout contentLayout,
      ProgressBar busyBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.renameButton = renameButton;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
  }

  public abstract void bindViewModel(RenameViewModel viewModel);
}
