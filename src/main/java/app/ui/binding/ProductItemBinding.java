package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;

import com.tortenor.headphones.v2.R;

import addedproducts.AddedProduct;

public class ProductItemBinding extends ProductItemBaseBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.productImage, 2);
    sViewsWithIds.put(R.id.removeButton, 3);
  }
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout rootLayout;

  public ProductItemBinding(i0.l.d _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.j(_bindingComponent, _root, 4, null, sViewsWithIds));
  }
  private ProductItemBinding(i0.l.d _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (ImageView) _bindings[2]
        , (TextView) _bindings[1]
        , (ImageView) _bindings[3]
        );
    this.rootLayout = (ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    _root.setTag(R$id.dataBinding, this);
    g();
  }

  @Override
  public boolean k(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public void c() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    AddedProduct productModel = mProductModel;
    String productModelName = null;
    long modelDirty = dirtyFlags & 0x3L;

    if (modelDirty != 0 && productModel != null) {
      productModelName = productModel.name;
    }
    if (modelDirty != 0) {
      i0.b.a.h.h_2.Z(this.titleView, productModelName);
    }
  }
  @Override
  public void g() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    n();
  }

  @Override
  public boolean f() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean q(int variableId, Object variable) {
    boolean variableSet;
    if (3 == variableId) {
      this.mProductModel = (AddedProduct) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      b(3);
      n();
      variableSet = true;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
