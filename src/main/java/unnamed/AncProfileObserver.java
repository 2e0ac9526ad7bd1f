/*
 * Pushes each new integer into the noise-cancel screen, and the mode set at construction decides
 * how the integer is read. In mode 0 it is an ANC profile: the code sets the noise-cancelling
 * switch silently and passes the matching filter button, with the ancModeButtons group and the
 * fragment, to a helper. It then refreshes the mode description. In mode 1 it is a passthrough
 * level, which moves the ambient passthrough slider unless the fragment's view model reports busy.
 * The fragment is held as Object and cast on every use, so it must be a NoiseCancelFragment.
 */
package unnamed;

import android.widget.RadioGroup;

import app.anc.settings.NoiseCancelFragment;
import app.device.anc.AncLevel;

import com.priririx.headphones.R;
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch;
import com.priririx.headphones.flows.customviews.DeselectableRadioButton;
import com.priririx.headphones.flows.customviews.SteppedSeekBarView;

import i0.r.u;

/**
 * Observes the ANC profile (mode 0) or the passthrough level (mode 1).
 */
public final class AncProfileObserver<T> implements u<T> {
    /**
     * Cast to NoiseCancelFragment in both modes, so any other type fails with ClassCastException
     * at the first delivered value.
     */
    public final Object fragment;
    /**
     * Chooses the branch in d. Values other than 0 and 1 reach throw null, which raises
     * NullPointerException.
     */
    public final int mode;

    public AncProfileObserver(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void d(T t) {
        switch (this.mode) {
            case 0:
                Integer profile = (Integer) t;
                AncLevel offLevel = AncLevel.OFF;
                ((DebouncingSilentSwitch) ((NoiseCancelFragment) this.fragment).getCachedView(R.id.noiseCancellingSwitch)).setCheckedSilently(profile == null || profile.intValue() != 1);
                NoiseCancelFragment noiseCancel = (NoiseCancelFragment) this.fragment;
                // The switch argument is false only for profile 1, so profile 1 turns the switch
                // off and clears the button group. Null and every other value leave the switch on.
                if (profile == null || profile.intValue() != 1) {
                    AncLevel lowLevel = AncLevel.LOW;
                    // Profile 2 maps to the low button, 4 to auto and 3 to high. For example,
                    // profile 3 fails the tests for 1, 2 and 4 and ends at the high button.
                    if (profile == null || profile.intValue() != 2) {
                        AncLevel autoLevel = AncLevel.AUTO;
                        if (profile == null || profile.intValue() != 4) {
                            AncLevel highLevel = AncLevel.HIGH;
                            // Null and any value outside 1 to 4 end here, with the switch on and
                            // the button group left as it was.
                            if (profile == null || profile.intValue() != 3) {
                                // unknown profile: the message is built but not reported
                                String message = "Unexpected ANC profile when setting selected button: " + profile;
                            } else {
                                DeselectableRadioButton button = (DeselectableRadioButton) noiseCancel.getCachedView(R.id.environmentFilterHighButton);
                                p.v.c.j.d(button, "environmentFilterHighButton");
                                RadioGroup group = (RadioGroup) noiseCancel.getCachedView(R.id.ancModeButtons);
                                p.v.c.j.d(group, "ancModeButtons");
                                i0.a0.s.w1(button, true, group, noiseCancel);
                            }
                        } else {
                            DeselectableRadioButton button = (DeselectableRadioButton) noiseCancel.getCachedView(R.id.environmentFilterAutoButton);
                            p.v.c.j.d(button, "environmentFilterAutoButton");
                            RadioGroup group = (RadioGroup) noiseCancel.getCachedView(R.id.ancModeButtons);
                            p.v.c.j.d(group, "ancModeButtons");
                            i0.a0.s.w1(button, true, group, noiseCancel);
                        }
                    } else {
                        DeselectableRadioButton button = (DeselectableRadioButton) noiseCancel.getCachedView(R.id.environmentFilterLowButton);
                        p.v.c.j.d(button, "environmentFilterLowButton");
                        RadioGroup group = (RadioGroup) noiseCancel.getCachedView(R.id.ancModeButtons);
                        p.v.c.j.d(group, "ancModeButtons");
                        i0.a0.s.w1(button, true, group, noiseCancel);
                    }
                } else {
                    ((RadioGroup) noiseCancel.getCachedView(R.id.ancModeButtons)).clearCheck();
                }
                ((NoiseCancelFragment) this.fragment).updateModeDescription(profile);
                // updateModeDescription has already run for every profile, null included, after
                // the views were updated.
                return;
            case 1:
                Integer passthrough = (Integer) t;
                NoiseCancelFragment noiseCancelFragment = (NoiseCancelFragment) this.fragment;
                int i = NoiseCancelFragment.placeholderInt;
                // While busy is true the incoming level is dropped and the slider is not moved for
                // it. A later value moves the slider only if busy is false by then.
                if (!noiseCancelFragment.getViewModel().busy) {
                    SteppedSeekBarView ambientPassthroughSlider = (SteppedSeekBarView) ((NoiseCancelFragment) this.fragment).getCachedView(R.id.ambientPassthroughSlider);
                    p.v.c.j.d(ambientPassthroughSlider, "ambientPassthroughSlider");
                    p.v.c.j.d(passthrough, "passthrough");
                    // Unboxing here means a null level throws NullPointerException.
                    int intValue = passthrough.intValue();
                    // The level goes to setProgress unchanged; for example, a level of 3 sets
                    // progress 3.
                    ambientPassthroughSlider.setProgress(intValue);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
