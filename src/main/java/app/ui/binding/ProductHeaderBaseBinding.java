/*
 * Abstract base for a product header binding. It stores the AddedProduct to show and the title
 * view; the product image passed to the constructor is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import addedproducts.AddedProduct;

public abstract class ProductHeaderBaseBinding extends ViewDataBinding {
  public AddedProduct mProductModel;

  public final TextView titleView;

  public ProductHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
