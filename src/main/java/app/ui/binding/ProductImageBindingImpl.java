package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.flows.BaseModule;

import app.nearby.products.ProductGroup;
import i0.l.d;
import i0.r.t;

public class ProductImageBindingImpl extends ProductImageBindingBase {
  public static final SparseIntArray sViewsWithIds;
  public final ConstraintLayout mboundView0;
  public long mDirtyFlags = -1L;

  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.background, 2);
    sViewsWithIds.put(R.id.productImage, 3);
  }

  public ProductImageBindingImpl(d component, View view) {
    this(component, view, ViewDataBinding.j(component, view, 4, (ViewDataBinding.f) null, sViewsWithIds));
  }

  // The views are mapped once and the same array feeds the base constructor.
  private ProductImageBindingImpl(d component, View view, Object[] bindings) {
    super(component, view, 1, (BaseModule) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.g();
  }

  private boolean onChangeViewModelName(t name, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    } else {
      return false;
    }
  }

  public void c() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    ProductGroup viewModel = this.viewModel;

    long changed = dirtyFlags & 7L;
    String name = null;
    if (changed != 0L) {
      LiveData nameLiveData;
      if (viewModel != null) {
        nameLiveData = viewModel.nameLiveData;
      } else {
        nameLiveData = null;
      }

      this.r(0, nameLiveData);
      if (nameLiveData != null) {
        name = (String) nameLiveData.d();
      }
    }

    if (changed != 0L) {
      i0.b.a.h.h_2.Z(this.titleText, name);
    }

  }

  public boolean f() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      } else {
        return false;
      }
    }
  }

  public void g() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }

    this.n();
  }

  public boolean k(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    } else {
      return this.onChangeViewModelName((t) object, fieldId);
    }
  }

  public boolean q(int variableId, Object value) {
    if (6 == variableId) {
      this.viewModel = (ProductGroup) value;
      synchronized (this) {
        this.mDirtyFlags |= 2L;
      }

      this.b(6);
      this.n();
      return true;
    } else {
      return false;
    }
  }
}
