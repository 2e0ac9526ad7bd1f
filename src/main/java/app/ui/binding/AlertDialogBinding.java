/*
 * Binds an alert layout to an AlertFragment. executeBindings copies the fragment's AlertConfig
 * into the title, body, icon and button views, and onItemClick turns taps on the buttons or root
 * frame into an AlertResult sent through the config's continuation. mDirtyFlags is a bit set
 * guarded by synchronized(this): setVariable adds 0x1 for a new fragment, invalidateAll sets 0x4,
 * and executeBindings takes and clears the whole set before redrawing. Each click path first marks
 * the fragment handled, so only the first accepted tap resumes the continuation and dismisses the
 * dialog.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.coroutines.Continuation;

import com.tortenor.headphones.v2.R;

import app.core.viewmodel.ViewModelBase;
import app.settings.alert.AlertConfig;
import app.settings.alert.AlertResult;
import app.ui.fragment.AlertFragment;
import app.ui.click.IndexedClickListener;

public class AlertDialogBinding extends DialogBinding implements IndexedClickListener.ItemClickCallback {
  /**
   * Maps layout ids to slots in the bindings array; slots 7 and 8 become the container and content
   * arguments passed to the superclass.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alert_container, 7);
    sViewsWithIds.put(R.id.content, 8);
  }
  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports work until the constructor's
   * invalidateAll narrows the set to 0x4.
   */
  public long mDirtyFlags = -1L;
  // views
  public final FrameLayout rootFrame;

  public final TextView titleView;

  public final Space spacer;

  public final TextView subtitleView;

  // OnClickListener
  public final android.view.View.OnClickListener onPrimaryListener;

  public final android.view.View.OnClickListener onSecondaryListener;

  public final android.view.View.OnClickListener onCancelListener;

  public AlertDialogBinding(DataBindingComponent _bindingComponent, View _root) {
    // A slot count of 9 covers indices 0 to 8, matching the highest index cast in the private
    // constructor.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
  }
  private AlertDialogBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (ConstraintLayout) _bindings[7]
        , (ImageView) _bindings[3]
        , (LinearLayout) _bindings[8]
        , (Button) _bindings[5]
        , (Button) _bindings[6]
        );
    this.imageView.setTag(null);
    this.rootFrame = (FrameLayout) _bindings[0];
    this.rootFrame.setTag(null);
    this.titleView = (TextView) _bindings[1];
    this.titleView.setTag(null);
    this.spacer = (Space) _bindings[2];
    this.spacer.setTag(null);
    this.subtitleView = (TextView) _bindings[4];
    this.subtitleView.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    // Storing the binding under the dataBinding tag on the root lets data binding lookups find
    // this instance from the view.
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.onPrimaryListener = new IndexedClickListener(this, 2);
    this.onSecondaryListener = new IndexedClickListener(this, 3);
    this.onCancelListener = new IndexedClickListener(this, 1);
    // Setting 0x4 makes the first executeBindings attach the listeners and also fill the views,
    // because 0x4 lies inside the 0x5 config mask.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    AlertFragment viewModel = mViewModel;
    // Bits 0x1 (new fragment) and 0x4 (full invalidate) both require reading the config. For
    // example, dirtyFlags 0x4 gives 0x4 here, so the views are refreshed even when no fragment is
    // set.
    long configDirty = dirtyFlags & 0x5L;
    Integer alertIcon = null;
    String alertTitle = null;
    int iconVisibility = 0;
    String secondaryText;
    String primaryText;
    String alertMessage;
    int iconResource;
    int secondaryVisibility;
    int spacerVisibility;

    if (configDirty != 0L) {
      AlertConfig alertConfig;
      if (viewModel != null) {
        alertConfig = viewModel.getConfig();
      } else {
        alertConfig = null;
      }
      boolean secondaryVisible;
      if (alertConfig != null) {
        alertMessage = alertConfig.getBody();
        alertTitle = alertConfig.getTitle();
        alertIcon = alertConfig.getIconRes();
        secondaryVisible = alertConfig.getHasSecondaryButton();
        secondaryText = alertConfig.getSecondaryButtonText();
        primaryText = alertConfig.getPrimaryButtonText();
      } else {
        // With no config, every text is cleared and the secondary button is hidden.
        alertMessage = null;
        alertTitle = null;
        primaryText = null;
        secondaryText = null;
        secondaryVisible = false;
      }
      if (configDirty != 0L) {
        dirtyFlags |= secondaryVisible ? 0x40L : 0x20L;
      }
      // A null icon resource collapses to 0, which the following lines treat as no icon.
      if (alertIcon == null) {
        iconResource = 0;
      } else {
        iconResource = alertIcon;
      }
      secondaryVisibility = secondaryVisible ? android.view.View.VISIBLE : android.view.View.GONE;
      // Example: getIconRes() returning null gives iconResource 0, so the image is GONE, the
      // spacer VISIBLE, and setImageResource receives 0.
      boolean noIcon = iconResource == 0;
      if ((dirtyFlags & 0x5L) != 0L) {
        if (noIcon) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x80L;
        }
      }
      // without an icon the image is hidden and the spacer takes its place
      iconVisibility = noIcon ? android.view.View.GONE : android.view.View.VISIBLE;
      spacerVisibility = noIcon ? android.view.View.VISIBLE : android.view.View.GONE;
    } else {
      // Reached only when neither 0x1 nor 0x4 is set; the view update below is then skipped, so
      // these defaults do not reach the views.
      alertMessage = null;
      primaryText = null;
      secondaryText = null;
      iconResource = 0;
      spacerVisibility = 0;
      secondaryVisibility = 0;
    }

    // All config-derived values are applied together whenever the fragment changed or everything
    // was invalidated.
    if ((dirtyFlags & 0x5L) != 0) {
      this.imageView.setVisibility(iconVisibility);
      this.imageView.setImageResource(iconResource);
      TextViewBindingAdapter.setText(this.titleView, alertTitle);
      this.spacer.setVisibility(spacerVisibility);
      TextViewBindingAdapter.setText(this.subtitleView, alertMessage);
      TextViewBindingAdapter.setText(this.primaryButton, primaryText);
      TextViewBindingAdapter.setText(this.secondaryButton, secondaryText);
      this.secondaryButton.setVisibility(secondaryVisibility);
    }
    // The listeners do not depend on the fragment, so they are attached only on a full invalidate,
    // which the constructor triggers.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootFrame.setOnClickListener(this.onCancelListener);
      this.primaryButton.setOnClickListener(this.onPrimaryListener);
      this.secondaryButton.setOnClickListener(this.onSecondaryListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId, View callbackArg) {
    // sourceId comes from the IndexedClickListener instances built in the constructor; any other
    // value falls through and is ignored.
    switch(sourceId) {
      case 2: {
        AlertFragment modelBase = mViewModel;
        // The handled flag makes the result one-shot for this binding. The first tap sets it, and
        // later taps on any button find it true and do nothing, so the continuation is resumed at
        // most once from here.
        if (modelBase != null && !modelBase.getHandled()) {
          modelBase.setHandled(true);
          AlertConfig alertConfig = modelBase.getConfig();
          if (alertConfig != null) {
            Continuation<AlertResult> continuation = alertConfig.getContinuation();
            if (continuation != null) {
              continuation.resumeWith(AlertResult.PrimaryClicked);
            }
          }
          // Dismissal still happens when the config or its continuation is null.
          modelBase.dismissAllowingStateLoss();
        }
        break;
      }
      case 3: {
        AlertFragment modelBase = mViewModel;
        if (modelBase != null && !modelBase.getHandled()) {
          modelBase.setHandled(true);
          AlertConfig alertConfig = modelBase.getConfig();
          if (alertConfig != null) {
            Continuation<AlertResult> continuation = alertConfig.getContinuation();
            if (continuation != null) {
              continuation.resumeWith(AlertResult.SecondaryClicked);
            }
          }
          modelBase.dismissAllowingStateLoss();
        }
        break;
      }
      case 1: {
        // tapping outside only dismisses a cancelable alert
        AlertFragment modelBase = mViewModel;
        // When getDismissOnTap() is false, the handled flag is left untouched, so a button can
        // still deliver its result afterwards.
        if (modelBase != null && modelBase.getDismissOnTap() && !modelBase.getHandled()) {
          modelBase.setHandled(true);
          AlertConfig alertConfig = modelBase.getConfig();
          if (alertConfig != null) {
            Continuation<AlertResult> continuation = alertConfig.getContinuation();
            if (continuation != null) {
              continuation.resumeWith(AlertResult.Cancelled);
            }
          }
          modelBase.dismissAllowingStateLoss();
        }
        break;
      }
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing them, keeping only the full-invalidate bit, which
      // covers both the view values and the listeners.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 2 holds the fragment. Setting it marks 0x1, so only the config-driven views
    // refresh, not the listeners.
    if (2 == variableId) {
      this.mViewModel = (AlertFragment) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      requestRebind();
    }
    else {
      // Id 5 is accepted and reported as set, but nothing is stored or rebound; every other id
      // returns false.
      if (5 != variableId) {
        return false;
      }
      // accepted, but this layout does not bind the base view model
      ViewModelBase viewModelBase = (ViewModelBase) variable;
    }
    return true;
  }

}
