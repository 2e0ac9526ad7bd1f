/*
 * Abstract binding base whose constructor accepts the mapped views but passes only the component,
 * root and observed-field count to ViewDataBinding; subclasses supply setModel for a
 * HealthSession.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priririx.headphones.core.customviews.DebouncingSilentSwitch;

import app.providers.health.HealthSession;

public abstract class VoicePromptsBindingBase extends ViewDataBinding {
  public VoicePromptsBindingBase(Object component, View root, int localFieldCount, Guideline guidelineLeft, Guideline guidelineRight, ImageView backButton, TextView bodyText, View divider, TextView enableText, ConstraintLayout promptsLayout, DebouncingSilentSwitch promptsSwitch, TextView titleText) {
    super(component, root, localFieldCount);
  }

  public abstract void setModel(HealthSession model);
}
