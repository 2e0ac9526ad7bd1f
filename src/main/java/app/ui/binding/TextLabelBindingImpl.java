/*
 * Shows the title of a ProductSettingsItem in labelText. setVariable with id 4 stores the item,
 * sets bit 1 and requests a rebind. executeBindings clears the flags and writes the title if bit 1
 * or the invalidate bit 2 was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.productsettings.ProductSettingsItem;

public class TextLabelBindingImpl extends TextLabelBindingBase {
  public long mDirtyFlags = -1L;

  public TextLabelBindingImpl(DataBindingComponent component, View view) {
    // Two slots filled from view tags alone, with no id map or includes: 0 is the container, 1 the
    // label.
    this(component, view, mapBindings(component, view, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
  }

  // The views are mapped once and the same array feeds the base constructor.
  private TextLabelBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Zero observed fields, so onFieldChange below always returns false.
    super(component, view, 0, (TextView) bindings[1], (LinearLayout) bindings[0]);
    this.labelText.setTag(null);
    this.container.setTag(null);
    setRootTag(view);
    this.invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    // When the model is null, title stays 0 and that 0 is still passed to setText.
    int title = 0;
    ProductSettingsItem item = this.model;

    long changed = dirtyFlags & 3L;
    if (changed != 0L && item != null) {
      title = item.getTitle();
    }

    if (changed != 0L) {
      // getTitle returns an int, so this uses the TextView overload that takes a string resource
      // id.
      this.labelText.setText(title);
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
      this.mDirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (4 != variableId) {
      return false;
    } else {
      this.model = (ProductSettingsItem) value;
      synchronized (this) {
        this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
      return true;
    }
  }
}
