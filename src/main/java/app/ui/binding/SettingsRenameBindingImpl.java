/*
 * Binds a RenameViewModel into a BottomFadeNestedScrollView layout that embeds a rename_control
 * layout as renameBinding. setModel, reached through variable id 6, stores the model, sets a dirty
 * bit and asks for a rebind. executeBindings then gives the model to renameBinding and runs that
 * child's bindings in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * reach into the child so both bindings stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.BottomFadeNestedScrollView;

import app.productsettings.rename.RenameViewModel;

public class SettingsRenameBindingImpl extends SettingsRenameBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final BottomFadeNestedScrollView mboundView0;
  public final ConstraintLayout mboundView1;
  /**
   * Bit 1 marks a change reported by renameBinding, bit 2 a new model, bit 4 a full invalidate.
   */
  public long mDirtyFlags = -1L;

  static {
    // Nine slots: 0 is the scroll view root, 1 the constraint layout that holds the include, 2 the
    // included rename_control binding, and 3 to 8 come from sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[]{"rename_control"}, new int[]{2}, new int[]{R.layout.rename_control});
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.guidelineLeft, 3);
    sViewsWithIds.put(R.id.guidelineRight, 4);
    sViewsWithIds.put(R.id.settingsRenameBackButton, 5);
    sViewsWithIds.put(R.id.headingText, 6);
    sViewsWithIds.put(R.id.bodyText, 7);
    sViewsWithIds.put(R.id.removeEarbudAnimation, 8);
  }

  public SettingsRenameBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and the same array feeds the base constructor.
  private SettingsRenameBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 1, (TextView) bindings[7], (Guideline) bindings[3], (Guideline) bindings[4], (TextView) bindings[6], (LottieAnimationView) bindings[8], (RenameEarbudBindingBase) bindings[2], (ImageView) bindings[5]);
    this.mboundView0 = (BottomFadeNestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers renameBinding as a child, so its changes reach onFieldChange as local field 0.
    this.setContainedBinding(this.renameBinding);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Called after renameBinding is assigned, since invalidateAll calls into it.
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

    RenameViewModel model = this.model;
    // With dirtyFlags of 1, for instance, 1 & 6 is 0, so the model is not handed over again, yet
    // the child still executes below.
    if ((dirtyFlags & 6L) != 0L) {
      this.renameBinding.setViewModel(model);
    }

    executeBindingsOn(this.renameBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    return this.renameBinding.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }

    // A full invalidate of this binding also redraws everything in the child.
    this.renameBinding.invalidateAll();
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
    this.renameBinding.setLifecycleOwner(owner);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Any id other than 6 is refused with false; for 6 the value must be a RenameViewModel or
    // null, or the cast throws.
    if (6 != variableId) {
      return false;
    } else {
      this.setModel((RenameViewModel) value);
      return true;
    }
  }

  @Override
  public void setModel(RenameViewModel model) {
    this.model = model;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(6);
    this.requestRebind();
  }
}
