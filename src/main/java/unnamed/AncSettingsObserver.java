/*
 * Routes observer callbacks for the ANC settings screen to one of three updates chosen by kind.
 * Kind 0 takes a profile value, checks the matching environment-filter radio button and sets the
 * description text. Kind 1 moves the voice passthrough slider unless the view model has locked it,
 * and kind 2 sets that slider's default value. Every branch casts the target to
 * AncSettingsFragment, so the fragment's view must already hold the looked-up child views; any
 * other kind throws a NullPointerException.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.R$id;
import com.priririx.headphones.flows.customviews.SteppedSeekBarView;

import java.util.Objects;

import app.headphones.main.product.settings.anc.AncSettingsFragment;
import i0.r.Observer;
import p.v.c.Intrinsics;

public final class AncSettingsObserver<T> implements Observer {
    /**
     * Selects the branch taken in d: 0 for the environment profile, 1 for passthrough progress, 2
     * for the slider default.
     */
    public final int kind;
    /**
     * The AncSettingsFragment whose child views each branch looks up; it is held as Object and
     * cast on every call.
     */
    public final Object target;

    public AncSettingsObserver(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // i0.r.Observer
    public final void d(Object obj) {
        int i = this.kind;
        int textRes = 0;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // Kind 2 hands the observed value straight to the slider as its default and,
                    // unlike kind 1, does not consult the slider lock.
                    SteppedSeekBarView steppedSeekBarView = (SteppedSeekBarView) ((AncSettingsFragment) this.target).findChildView(R$id.voicePassthroughSlider);
                    steppedSeekBarView.setDefaultValue((Integer) obj);
                    return;
                }
                throw null;
            } else {
                Integer num = (Integer) obj;
                int tagId = AncSettingsFragment.TAG_ID;
                // Progress is only pushed while the view model's isSliderLocked flag is false; a
                // value arriving while it is set is dropped, not kept for later, so a value of 3
                // while locked leaves the slider where it was.
                if (!((AncSettingsFragment) this.target).getViewModel().isSliderLocked) {
                    SteppedSeekBarView steppedSeekBarView2 = (SteppedSeekBarView) ((AncSettingsFragment) this.target).findChildView(R$id.voicePassthroughSlider);
                    Intrinsics.d(steppedSeekBarView2, "voicePassthroughSlider");
                    Intrinsics.d(num, "passthrough");
                    steppedSeekBarView2.setProgress(num.intValue());
                }
            }
        } else {
            Integer num2 = (Integer) obj;
            AncSettingsFragment ancSettingsFragment = (AncSettingsFragment) this.target;
            int tagId = AncSettingsFragment.TAG_ID;
            Objects.requireNonNull(ancSettingsFragment);
            // Profile values map to buttons as 2 to office, 3 to city and 4 to flight; null or any
            // other value checks no button.
            if (num2 == null || num2.intValue() != 2) {
                if (num2 == null || num2.intValue() != 3) {
                    if (num2 == null || num2.intValue() != 4) {
                        String str = "Unexpected ANC profile when setting selected button: " + num2;
                    } else {
                        RadioButton radioButton = (RadioButton) ancSettingsFragment.findChildView(R$id.environmentFilterFlightButton);
                        Intrinsics.d(radioButton, "environmentFilterFlightButton");
                        RadioGroup radioGroup = (RadioGroup) ancSettingsFragment.findChildView(R$id.environmentFilterModeButtons);
                        Intrinsics.d(radioGroup, "environmentFilterModeButtons");
                        i0.a0.s.w1(radioButton, true, radioGroup, ancSettingsFragment);
                    }
                } else {
                    RadioButton radioButton2 = (RadioButton) ancSettingsFragment.findChildView(R$id.environmentFilterCityButton);
                    Intrinsics.d(radioButton2, "environmentFilterCityButton");
                    RadioGroup radioGroup2 = (RadioGroup) ancSettingsFragment.findChildView(R$id.environmentFilterModeButtons);
                    Intrinsics.d(radioGroup2, "environmentFilterModeButtons");
                    i0.a0.s.w1(radioButton2, true, radioGroup2, ancSettingsFragment);
                }
            } else {
                RadioButton radioButton3 = (RadioButton) ancSettingsFragment.findChildView(R$id.environmentFilterOfficeButton);
                Intrinsics.d(radioButton3, "environmentFilterOfficeButton");
                RadioGroup radioGroup3 = (RadioGroup) ancSettingsFragment.findChildView(R$id.environmentFilterModeButtons);
                Intrinsics.d(radioGroup3, "environmentFilterModeButtons");
                i0.a0.s.w1(radioButton3, true, radioGroup3, ancSettingsFragment);
            }
            // The description is chosen in a second pass over the same value: 2, 3 and 4 pick
            // ANC_002_03, ANC_002_04 and ANC_002_05, and any other value, null included, returns
            // before the text view is touched, so the previous description stays.
            AncSettingsFragment ancSettingsFragment2 = (AncSettingsFragment) this.target;
            Objects.requireNonNull(ancSettingsFragment2);
            if (num2 != null && num2.intValue() == 2) {
                textRes = R.string.ANC_002_03;
            } else if (num2 != null && num2.intValue() == 3) {
                textRes = R.string.ANC_002_04;
            } else if (num2 == null || num2.intValue() != 4) {
                return;
            } else {
                textRes = R.string.ANC_002_05;
            }
            TextView textView = (TextView) ancSettingsFragment2.findChildView(R$id.environmentFilterDescriptionText);
            Intrinsics.d(textView, "environmentFilterDescriptionText");
            textView.setText(ancSettingsFragment2.H(textRes));
        }
    }
}
