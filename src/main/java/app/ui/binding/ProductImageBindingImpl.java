/*
 * Keeps a title TextView in step with the name LiveData of a ProductGroup view model. setVariable
 * or a LiveData change sets bits in mDirtyFlags and requests a rebind. executeBindings later swaps
 * the flags out under the lock, reads the LiveData again, registers it again as observed field 0
 * and writes the text. onFieldChange sends LiveData notifications for that field to
 * onChangeViewModelName.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.flows.BaseModule;

import app.nearby.products.ProductGroup;

public class ProductImageBindingImpl extends ProductImageBindingBase {
  /**
   * Maps layout view ids to slots of the bindings array: background goes to slot 2 and
   * productImage to slot 3.
   */
  public static final SparseIntArray sViewsWithIds;
  public final ConstraintLayout mboundView0;
  /**
   * Dirty bits: 1 means the name LiveData changed, 2 means viewModel was set, 4 means a full
   * invalidate; starting at -1 marks every bit dirty.
   */
  public long mDirtyFlags = -1L;

  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.background, 2);
    sViewsWithIds.put(R.id.productImage, 3);
  }

  public ProductImageBindingImpl(DataBindingComponent component, View view) {
    // Four slots: 0 is the root layout, 1 the title text, and 2 and 3 come from sViewsWithIds.
    this(component, view, mapBindings(component, view, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
  }

  // The views are mapped once and the same array feeds the base constructor.
  private ProductImageBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 1, (BaseModule) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  private boolean onChangeViewModelName(MutableLiveData<String> name, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    } else {
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    ProductGroup viewModel = this.viewModel;

    // Mask 7 covers all three bits, so when setVariable alone leaves flags at 2, changed is 2 and
    // the name is read again.
    long changed = dirtyFlags & 7L;
    String name = null;
    if (changed != 0L) {
      LiveData nameLiveData;
      if (viewModel != null) {
        nameLiveData = viewModel.getNameLiveData();
      } else {
        nameLiveData = null;
      }

      // Registration follows the current view model; with a null view model, slot 0 is given null
      // and name stays null, and that null still reaches setText below.
      this.updateLiveDataRegistration(0, nameLiveData);
      if (nameLiveData != null) {
        name = (String) nameLiveData.getValue();
      }
    }

    if (changed != 0L) {
      TextViewBindingAdapter.setText(this.titleText, name);
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    } else {
      return this.onChangeViewModelName((MutableLiveData<String>) object, fieldId);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (6 == variableId) {
      this.viewModel = (ProductGroup) value;
      synchronized (this) {
        this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(6);
      this.requestRebind();
      return true;
    } else {
      return false;
    }
  }
}
