package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.productsettings.ProductSettingsItem;
import i0.l.d;

public class TextLabelBindingImpl extends TextLabelBindingBase {
  public long mDirtyFlags = -1L;

  public TextLabelBindingImpl(d component, View view) {
    this(component, view, ViewDataBinding.j(component, view, 2, (ViewDataBinding.f) null, (SparseIntArray) null));
  }

  // The views are mapped once and the same array feeds the base constructor.
  private TextLabelBindingImpl(d component, View view, Object[] bindings) {
    super(component, view, 0, (TextView) bindings[1], (LinearLayout) bindings[0]);
    this.labelText.setTag(null);
    this.container.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.g();
  }

  public void c() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    int title = 0;
    ProductSettingsItem item = this.model;

    long changed = dirtyFlags & 3L;
    if (changed != 0L && item != null) {
      title = item.title;
    }

    if (changed != 0L) {
      this.labelText.setText(title);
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
      this.mDirtyFlags = 2L;
    }

    this.n();
  }

  public boolean k(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public boolean q(int variableId, Object value) {
    if (4 != variableId) {
      return false;
    } else {
      this.model = (ProductSettingsItem) value;
      synchronized (this) {
        this.mDirtyFlags |= 1L;
      }

      this.b(4);
      this.n();
      return true;
    }
  }
}
