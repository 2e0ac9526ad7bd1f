/*
 * Abstract data binding base whose constructor receives the mapped views, hands component, root
 * and observed-field count to ViewDataBinding, and keeps only titleText; subclasses fill in
 * viewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.priririx.headphones.flows.BaseModule;

import app.nearby.products.ProductGroup;

public abstract class ProductImageBindingBase extends ViewDataBinding {
  public final TextView titleText;
  public ProductGroup viewModel;

  public ProductImageBindingBase(Object component, View root, int localFieldCount, BaseModule background, ImageView productImage, TextView titleText) {
    super(component, root, localFieldCount);
    this.titleText = titleText;
  }
}
