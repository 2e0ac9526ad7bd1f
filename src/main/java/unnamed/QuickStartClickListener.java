/*
 * Handles the skip and done buttons of the quick start pager. Each button logs a navigation event
 * under the productoobe.quickstart screen with its own action label, then finishes the pager
 * fragment.
 */
package unnamed;

import android.view.View;

import app.analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import com.priririx.headphones.flows.dashboard.productoob.QuickStartPagerFragment;

/**
 * Skip (mode 0) and done (mode 1) buttons of the quick start pager.
 */
public final class QuickStartClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public QuickStartClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Analytics analytics = Analytics.Companion.instance;
                // If no Analytics instance has been set, Kotlin's uninitialized-property exception
                // is thrown instead, finish is never reached and the pager stays open.
                if (analytics != null) {
                    analytics.trackNavigation("productoobe.quickstart", null, "skip", null, null);
                    QuickStartPagerFragment.finish((QuickStartPagerFragment) this.fragment);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                // The call above always throws, so this statement only closes the branch.
                throw null;
            case 1:
                Analytics analytics2 = Analytics.Companion.instance;
                // Same guard as mode 0, but the event is logged with the label done.
                if (analytics2 != null) {
                    analytics2.trackNavigation("productoobe.quickstart", null, "done", null, null);
                    QuickStartPagerFragment.finish((QuickStartPagerFragment) this.fragment);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            default:
                // Modes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
