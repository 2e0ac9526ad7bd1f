/*
 * Abstract base holding the AlertFragment an alert binding reads from and the views it writes to.
 * The constructor keeps the image and the two buttons as fields. The container and content views
 * are accepted but not stored, and mViewModel is left for a subclass's setVariable to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.fragment.AlertFragment;

public abstract class DialogBinding extends ViewDataBinding {
  public AlertFragment mViewModel;

  public final ImageView imageView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout alertContainer, ImageView imageView,
      LinearLayout content, Button primaryButton,
      Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
