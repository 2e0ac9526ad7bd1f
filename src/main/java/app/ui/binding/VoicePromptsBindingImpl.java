/*
 * Data binding for a layout that maps ten views and observes nothing. Its dirty flags only track
 * whether a pass is pending. invalidateAll sets bit 2 and requests a rebind, and executeBindings
 * clears the flags without touching any view, so hasPendingBindings turns false after each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch;

import app.providers.health.HealthSession;

public class VoicePromptsBindingImpl extends VoicePromptsBindingBase {
  /**
   * Slots 1 to 9 come from view ids; slot 0 is the root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  public final LinearLayout mboundView0;
  /**
   * Starts at -1 so a pass is pending before invalidateAll runs; after that only bit 2 is ever
   * set.
   */
  public long mDirtyFlags = -1L;

  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.voicePromptsBackButton, 1);
    sViewsWithIds.put(R.id.voicePromptsLayout, 2);
    sViewsWithIds.put(R.id.guidelineLeft, 3);
    sViewsWithIds.put(R.id.guidelineRight, 4);
    sViewsWithIds.put(R.id.voicePromptsTitle, 5);
    sViewsWithIds.put(R.id.voicePromptsBodyText, 6);
    sViewsWithIds.put(R.id.voicePromptsEnableText, 7);
    sViewsWithIds.put(R.id.voicePromptsSwitch, 8);
    sViewsWithIds.put(R.id.voicePromptsDivider, 9);
  }

  public VoicePromptsBindingImpl(DataBindingComponent component, View view) {
    // Ten slots, with no included layouts.
    this(component, view, mapBindings(component, view, 10, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
  }

  // The views are mapped once and the same array feeds the base constructor.
  private VoicePromptsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Zero observed fields are declared, matching onFieldChange always returning false.
    super(component, view, 0, (Guideline) bindings[3], (Guideline) bindings[4], (ImageView) bindings[1], (TextView) bindings[6], (View) bindings[9], (TextView) bindings[7], (ConstraintLayout) bindings[2], (DebouncingSilentSwitch) bindings[8], (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(view);
    this.invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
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
    // Variable id 6 is claimed with true; the value is cast to HealthSession, so a value of
    // another type throws ClassCastException while null passes.
    if (6 != variableId) {
      return false;
    } else {
      HealthSession model = (HealthSession) value;
      return true;
    }
  }

  public void setModel(HealthSession model) {
  }
}
