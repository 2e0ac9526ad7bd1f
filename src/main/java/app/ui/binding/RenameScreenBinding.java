package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.flows.customviews.RenameButton;

import app.productsettings.rename.RenameViewModel;
import i0.l.d;
import i0.r.l;

public class RenameScreenBinding extends RenameBindingBase {
  public static final ViewDataBinding.f sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    ViewDataBinding.f includes = new ViewDataBinding.f(9);
    sIncludes = includes;
    includes.a[1] = new String[]{"rename_control"};
    sIncludes.b[1] = new int[]{2};
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.guidelineLeft, 3);
    sViewsWithIds.put(R.id.guidelineRight, 4);
    sViewsWithIds.put(R.id.headingText, 5);
    sViewsWithIds.put(R.id.bodyText, 6);
    sViewsWithIds.put(R.id.primaryButton, 7);
    sViewsWithIds.put(R.id.renameSpinner, 8);
    sIncludes.c[1] = new int[]{R.layout.rename_control};
  }

  public RenameScreenBinding(d component, View view) {
    this(component, view, ViewDataBinding.j(component, view, 9, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and the same array feeds the base constructor.
  private RenameScreenBinding(d component, View view, Object[] bindings) {
    super(component, view, 1, (LinearLayout) bindings[0], (TextView) bindings[6], (Guideline) bindings[3], (Guideline) bindings[4], (TextView) bindings[5], (RenameButton) bindings[7], (RenameEarbudBindingBase) bindings[2], (ConstraintLayout) bindings[1], (ProgressBar) bindings[8]);
    this.rootLayout.setTag(null);
    ViewDataBinding binding = this.renameBinding;
    if (binding != null) {
      binding.l = this;
    }
    this.contentLayout.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.g();
  }

  private boolean onChangeRenameBinding(RenameEarbudBindingBase binding, int fieldId) {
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

    RenameViewModel model = this.mModel;
    if ((dirtyFlags & 6L) != 0L) {
      this.renameBinding.setViewModel(model);
    }

    this.renameBinding.d();
  }

  public boolean f() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    return this.renameBinding.f();
  }

  public void g() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }

    this.renameBinding.g();
    this.n();
  }

  public boolean k(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    } else {
      return this.onChangeRenameBinding((RenameEarbudBindingBase) object, fieldId);
    }
  }

  public void p(l owner) {
    super.p(owner);
    this.renameBinding.p(owner);
  }

  public boolean q(int variableId, Object value) {
    if (6 == variableId) {
      this.setModel((RenameViewModel) value);
      return true;
    } else {
      return false;
    }
  }

  public void setModel(RenameViewModel model) {
    this.mModel = model;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    this.b(6);
    this.n();
  }
}
