/*
 * Abstract binding base that keeps the container layout and its label TextView from the mapped
 * views, while subclasses set the ProductSettingsItem model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.productsettings.ProductSettingsItem;

public abstract class TextLabelBindingBase extends ViewDataBinding {
  public final TextView labelText;
  public final LinearLayout container;
  public ProductSettingsItem model;

  public TextLabelBindingBase(Object component, View root, int localFieldCount, TextView labelText, LinearLayout container) {
    super(component, root, localFieldCount);
    this.labelText = labelText;
    this.container = container;
  }
}
