package stubs.host

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Android's ViewAnimator, for runs under Robolectric (named in robolectric.properties, in force for every run):
 * Robolectric's shadow shows its children by an index of its own, which TextSwitcher.setText doesn't move, so a text
 * went to the child not shown; this shadow has none of ViewAnimator's methods, and ViewAnimator's own code runs.
 */
@Implements(ViewAnimator::class)
class StandInViewAnimatorShadow : ShadowViewGroup()
