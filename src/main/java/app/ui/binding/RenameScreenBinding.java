/*
 * Passes a RenameViewModel to a layout whose content view embeds an included rename_control
 * binding, held as titleBar. The only variable, id 6, is stored and flagged by bindViewModel.
 * executeBindings then hands it to titleBar and runs titleBar's own pending bindings, so the child
 * updates inside the parent's pass. Invalidation, pending-binding checks and the lifecycle owner
 * are all forwarded to the child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.flows.customviews.RenameButton;

import app.productsettings.rename.RenameViewModel;

public class RenameScreenBinding extends RenameBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bits: 1 means titleBar changed as observed field 0, 2 means a view model was bound, 4 means a
   * full invalidate; -1 starts everything dirty.
   */
  public long mDirtyFlags = -1L;

  static {
    // Nine slots in all; view slot 1, the content layout, hosts the rename_control layout, whose
    // binding fills slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[]{"rename_control"}, new int[]{2}, new int[]{R.layout.rename_control});
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.guidelineLeft, 3);
    sViewsWithIds.put(R.id.guidelineRight, 4);
    sViewsWithIds.put(R.id.headingText, 5);
    sViewsWithIds.put(R.id.bodyText, 6);
    sViewsWithIds.put(R.id.primaryButton, 7);
    sViewsWithIds.put(R.id.renameSpinner, 8);
  }

  public RenameScreenBinding(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and the same array feeds the base constructor.
  private RenameScreenBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 1, (LinearLayout) bindings[0], (TextView) bindings[6], (Guideline) bindings[3], (Guideline) bindings[4], (TextView) bindings[5], (RenameButton) bindings[7], (RenameEarbudBindingBase) bindings[2], (ConstraintLayout) bindings[1], (ProgressBar) bindings[8]);
    this.rootLayout.setTag(null);
    this.setContainedBinding(this.titleBar);
    this.contentLayout.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Runs last because invalidateAll also invalidates titleBar, which is only set once the super
    // constructor has taken bindings[2].
    this.invalidateAll();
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

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    RenameViewModel model = this.viewModel;
    // Mask 6 passes the model on only after bindViewModel or invalidateAll; flags of 1 alone skip
    // this step but still reach the child pass below.
    if ((dirtyFlags & 6L) != 0L) {
      this.titleBar.setViewModel(model);
    }

    // Runs on every pass, so the child's own dirty state is flushed even when this binding had
    // nothing to update.
    executeBindingsOn(this.titleBar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    // Pending work in the child counts as pending here too.
    return this.titleBar.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }

    this.titleBar.invalidateAll();
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    } else {
      return this.onChangeRenameBinding((RenameEarbudBindingBase) object, fieldId);
    }
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Forwarded so the included binding observes its LiveData with the same owner.
    this.titleBar.setLifecycleOwner(owner);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (6 == variableId) {
      this.bindViewModel((RenameViewModel) value);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void bindViewModel(RenameViewModel model) {
    this.viewModel = model;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(6);
    this.requestRebind();
  }
}
