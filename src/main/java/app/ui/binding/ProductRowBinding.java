/*
 * Shows a product's name in a row layout. setVariable records a new AddedProduct with bit 0x1 and
 * invalidateAll resets the flags to 0x2. executeBindings swaps the flags for zero under
 * synchronized(this) and rewrites the title when either bit was set. Only the title depends on the
 * product; the row's image is found by id and never written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortenor.headphones.v2.R;

import addedproducts.AddedProduct;

public class ProductRowBinding extends ProductHeaderBaseBinding {
  /**
   * Only the image needs an id lookup, into slot 2; the root and title fill slots 0 and 1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.productImage, 2);
  }
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout rootLayout;

  public ProductRowBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
  }
  private ProductRowBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (ImageView) _bindings[2]
        , (TextView) _bindings[1]
        );
    this.rootLayout = (ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Leaves a pending full bind, so the first pass shows the product's name.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    AddedProduct productModel = mProductModel;
    String productModelName = null;
    // Example: the constructor leaves 0x2, so the first pass writes the title even with no product
    // set, clearing it to null.
    long modelDirty = dirtyFlags & 0x3L;

    if (modelDirty != 0 && productModel != null) {
      productModelName = productModel.name;
    }
    if (modelDirty != 0) {
      TextViewBindingAdapter.setText(this.titleView, productModelName);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags; both bits drive the same single title update.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Id 3 is the product; any other id returns false and leaves the flags alone.
    if (3 == variableId) {
      this.mProductModel = (AddedProduct) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(3);
      requestRebind();
      variableSet = true;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
