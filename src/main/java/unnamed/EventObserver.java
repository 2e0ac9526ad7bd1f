/*
 * Handles one-shot UI events for a FragmentBase, with kind choosing the event type: 0 navigates
 * from a NavCommand, 1 triggers back handling for a ViewModelBase event, 2 finishes the activity
 * on a flag, 3 shows an AlertDialogFragment from an AlertConfig, and 4 builds and shows a custom
 * Toast from an AlertMessage. Each branch first takes the event's content, so a null event or null
 * content does nothing. Kinds 0, 3 and 4 cancel the fragment's current dismissToast before acting,
 * and kind 4 stores its new toast there. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.tortenor.headphones.v2.R;

import g.e.a.g_2;

import java.util.Objects;

import app.headphones.main.base.AlertDialogFragment;
import app.ui.fragment.FragmentBase;
import app.core.viewmodel.OneShot;
import app.core.viewmodel.OneShotFlag;
import app.core.viewmodel.ViewModelBase;
import app.settings.alert.AlertConfig;
import app.settings.alert.AlertMessage;
import app.cache.provider.NavCommand;
import i0.r.Observer;
import p.v.c.Intrinsics;

public final class EventObserver<T> implements Observer<T> {
    /**
     * Selects which event type d handles; it is fixed for the instance.
     */
    public final int kind;
    /**
     * The FragmentBase that receives the event; it is cast on every call.
     */
    public final Object owner;

    public EventObserver(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // i0.r.Observer
    public final void d(T t) {
        Number number;
        int i = this.kind;
        // Set to 1 when kind 4 has an image from either source; it then drives both the image
        // visibility and the text alignment.
        int imageShown = 0;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    OneShotFlag oneShotFlag = (OneShotFlag) t;
                    if (oneShotFlag != null) {
                        // The flag's value is only tested for null, so true and false both finish
                        // the activity.
                        Boolean take = oneShotFlag.take();
                        if (take != null) {
                            take.booleanValue();
                            Fragment fragment = (FragmentBase) this.owner;
                            fragment.getClass().getName();
                            // With no activity from q() nothing is finished, although the flag has
                            // already been taken.
                            Activity activity = fragment.q();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                } else if (i == 3) {
                    OneShot oneShot = (OneShot) t;
                    if (oneShot != null) {
                        Object content = oneShot.take();
                        if (content != null) {
                            AlertConfig alertConfig = (AlertConfig) content;
                            FragmentBase fragmentBase = (FragmentBase) this.owner;
                            // Cancels any toast still showing so it does not stay up alongside the
                            // dialog.
                            Toast toast = fragmentBase.dismissToast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            i0.o.a.m activity = fragmentBase.q();
                            if (activity != null) {
                                Intrinsics.e(alertConfig, "alert");
                                // The dialog receives both the whole config and its dismissOnTap
                                // flag before X0 is called with activity.q() and the tag
                                // "fragment_alertdialog".
                                AlertDialogFragment dialog = new AlertDialogFragment();
                                dialog.config = alertConfig;
                                dialog.dismissOnTap = alertConfig.dismissOnTap;
                                Intrinsics.c(dialog);
                                Intrinsics.d(activity, "it");
                                dialog.X0(activity.q(), "fragment_alertdialog");
                            }
                        }
                    }
                } else if (i != 4) {
                    throw null;
                } else {
                    OneShot oneShot2 = (OneShot) t;
                    if (oneShot2 != null) {
                        Object content = oneShot2.take();
                        if (content != null) {
                            AlertMessage alertMessage = (AlertMessage) content;
                            FragmentBase fragmentBase2 = (FragmentBase) this.owner;
                            Toast toast2 = fragmentBase2.dismissToast;
                            if (toast2 != null) {
                                toast2.cancel();
                            }
                            // Without a context no toast is built and the message is dropped,
                            // although it was already taken.
                            Context context = fragmentBase2.t();
                            if (context != null) {
                                Intrinsics.d(context, "context ?: return");
                                View view = fragmentBase2.L;
                                // The container is looked up in the view held in L when that is
                                // non-null; otherwise the layout inflates with a null parent.
                                ViewGroup viewGroup = view != null ? (ViewGroup) view.findViewById(R.id.toast_container) : null;
                                LayoutInflater layoutInflater = fragmentBase2.R_2;
                                // Falls back to y0(null) when R_2 holds no inflater.
                                if (layoutInflater == null) {
                                    layoutInflater = fragmentBase2.y0(null);
                                }
                                Intrinsics.d(layoutInflater, "layoutInflater");
                                Intrinsics.e(alertMessage, "info");
                                Intrinsics.e(context, "context");
                                Intrinsics.e(layoutInflater, "layoutInflater");
                                Toast toast3 = new Toast(context);
                                // Gravity 87 is Gravity.BOTTOM (80) combined with
                                // Gravity.FILL_HORIZONTAL (7), so the toast spans the width at the
                                // bottom.
                                toast3.setGravity(87, 0, 0);
                                View inflate = layoutInflater.inflate(R.layout.toast_general, viewGroup);
                                TextView textView = (TextView) inflate.findViewById(R.id.toast_text);
                                ImageView imageView = (ImageView) inflate.findViewById(R.id.toast_image);
                                String str = alertMessage.secondaryText;
                                // A non-null secondaryText goes through a new g.e.a.f builder
                                // together with imageView, and the image then counts as shown.
                                if (str != null) {
                                    g_2 requestManager = g.e.a.b.e(context);
                                    Objects.requireNonNull(requestManager);
                                    g.e.a.f requestBuilder = new g.e.a.f(requestManager.f, requestManager, Drawable.class, requestManager.g_4);
                                    requestBuilder.K = str;
                                    requestBuilder.N = true;
                                    requestBuilder.y(imageView);
                                    imageShown = 1;
                                }
                                // An iconRes, when present, is handled after secondaryText with
                                // the same image view, so when both are set the icon request is
                                // the last one made for that view.
                                if (!(alertMessage.iconRes == null || (number = alertMessage.iconRes) == null)) {
                                    g.e.a.b.e(context).m(number.intValue()).y(imageView);
                                    imageShown = 1;
                                }
                                Intrinsics.d(imageView, "toast_image");
                                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a message
                                // with neither image source collapses the image slot.
                                imageView.setVisibility(imageShown != 0 ? 0 : 8);
                                Intrinsics.d(textView, "toast_text");
                                textView.setText(alertMessage.text);
                                // Alignment 5 is TEXT_ALIGNMENT_VIEW_START when an image sits
                                // beside the text, and 4 is TEXT_ALIGNMENT_CENTER when the text
                                // stands alone.
                                textView.setTextAlignment(imageShown != 0 ? 5 : 4);
                                toast3.setView(inflate);
                                // Duration 1 is Toast.LENGTH_LONG.
                                toast3.setDuration(1);
                                fragmentBase2.showToast(toast3);
                                toast3.show();
                                fragmentBase2.dismissToast = toast3;
                            }
                        }
                    }
                }
            } else {
                OneShot oneShot3 = (OneShot) t;
                if (oneShot3 != null) {
                    Object content = oneShot3.take();
                    if (content != null) {
                        ViewModelBase viewModelBase = (ViewModelBase) content;
                        Fragment fragment2 = (FragmentBase) this.owner;
                        fragment2.getClass().getName();
                        Intrinsics.e(viewModelBase, "viewModel");
                        ComponentActivity activity = fragment2.q();
                        if (activity != null) {
                            // Kind 1 uses the view model only for the non-null check; what it does
                            // is the activity's back handling, and only when q() returns an
                            // activity.
                            activity.onBackPressed();
                        }
                    }
                }
            }
        } else {
            OneShot oneShot4 = (OneShot) t;
            if (oneShot4 != null) {
                Object content = oneShot4.take();
                if (content != null) {
                    NavCommand navCommand = (NavCommand) content;
                    FragmentBase fragmentBase3 = (FragmentBase) this.owner;
                    Toast toast4 = fragmentBase3.dismissToast;
                    if (toast4 != null) {
                        toast4.cancel();
                    }
                    if (navCommand.intent != null) {
                        String str2 = "Navigation: Navigate " + navCommand.intent;
                    } else if (navCommand.id != null) {
                        fragmentBase3.D().getResourceName(navCommand.id.intValue());
                    } else {
                        String str3 = "Navigation: Navigate " + navCommand.directions;
                    }
                    Intrinsics.e(navCommand, "command");
                    // An intent takes precedence: it starts an activity through C0() and returns,
                    // so any id or directions on the same command are ignored.
                    if (navCommand.intent != null) {
                        fragmentBase3.C0().startActivity(navCommand.intent);
                        return;
                    }
                    // Exceptions from the navigation controller are caught here, so a failed
                    // navigation leaves the current screen in place instead of propagating.
                    try {
                        // An id is used before directions, and a command with neither does nothing
                        // beyond the toast cancel above.
                        if (navCommand.id != null) {
                            int intValue = navCommand.id.intValue();
                            Intrinsics.f(fragmentBase3, "$this$findNavController");
                            NavController navController = NavHostFragment.R0(fragmentBase3);
                            Intrinsics.b(navController, "NavHostFragment.findNavController(this)");
                            Integer num = navCommand.id;
                            Intrinsics.c(num);
                            navController.d(num, null, null);
                        } else if (navCommand.directions != null) {
                            Intrinsics.f(fragmentBase3, "$this$findNavController");
                            NavController navController2 = NavHostFragment.R0(fragmentBase3);
                            Intrinsics.b(navController2, "NavHostFragment.findNavController(this)");
                            i0.u.o directions = navCommand.directions;
                            Intrinsics.c(directions);
                            navController2.f(directions);
                        }
                    } catch (Exception e) {
                        String str4 = "FragmentBase: Failed to navigate to " + navCommand + ": " + e;
                    }
                }
            }
        }
    }
}
