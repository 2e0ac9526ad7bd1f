/*
 * Opens a dialog showing one of three HTML texts from the held item, chosen by mode (fields p, r
 * or t of its e member), and makes the links in it tappable. Each branch skips the dialog when the
 * chosen text is null or empty. Otherwise it builds the dialog from the held Context, shows it,
 * and only then looks up the message view. Any exception while building or showing is swallowed,
 * so a failure leaves no dialog and reports no error.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

/**
 * Shows one of the item's HTML texts in a dialog with clickable links; the mode selects which text.
 */
public final class HtmlDialogClickListener implements View.OnClickListener {
    public final Object context;
    public final Object item;
    public final int mode;

    public HtmlDialogClickListener(int mode, Object item, Object context) {
        this.mode = mode;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The result of g.k.a.c.b.a() must be non-null, or Objects.requireNonNull throws
                // before any text is checked.
                Objects.requireNonNull(g.k.a.c.b.a());
                // TextUtils.isEmpty treats null and an empty string alike, so both end the click
                // without a dialog.
                if (!TextUtils.isEmpty(((g.k.a.f.b.a) this.item).e.p)) {
                    try {
                        i0.b.a.d.a builder = new i0.b.a.d.a((Context) this.context);
                        // Html.fromHtml turns the markup into a Spanned, so anchor tags become
                        // URLSpans that the movement method below can act on.
                        Spanned message = Html.fromHtml(((g.k.a.f.b.a) this.item).e.p);
                        builder.a.f = message;
                        i0.b.a.d dialog = builder.a();
                        p.v.c.j.b(dialog, "AlertDialog.Builder(ctx)\u2026                .create()");
                        // The dialog is shown before its message TextView is looked up, so that
                        // the view exists by then.
                        dialog.show();
                        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                        if (textView != null) {
                            // LinkMovementMethod makes taps on the spans open their links; without
                            // it the links are displayed but do nothing.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                Objects.requireNonNull(g.k.a.c.b.a());
                // Same steps as mode 0, using field r.
                if (!TextUtils.isEmpty(((g.k.a.f.b.a) this.item).e.r)) {
                    try {
                        i0.b.a.d.a builder2 = new i0.b.a.d.a((Context) this.context);
                        Spanned message2 = Html.fromHtml(((g.k.a.f.b.a) this.item).e.r);
                        builder2.a.f = message2;
                        i0.b.a.d dialog2 = builder2.a();
                        p.v.c.j.b(dialog2, "AlertDialog.Builder(ctx)\u2026                .create()");
                        dialog2.show();
                        TextView textView2 = (TextView) dialog2.findViewById(android.R.id.message);
                        if (textView2 != null) {
                            textView2.setMovementMethod(LinkMovementMethod.getInstance());
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                Objects.requireNonNull(g.k.a.c.b.a());
                // Mode 2 uses field t, and modes above 2 throw NullPointerException.
                if (!TextUtils.isEmpty(((g.k.a.f.b.a) this.item).e.t)) {
                    try {
                        i0.b.a.d.a builder3 = new i0.b.a.d.a((Context) this.context);
                        Spanned message3 = Html.fromHtml(((g.k.a.f.b.a) this.item).e.t);
                        builder3.a.f = message3;
                        i0.b.a.d dialog3 = builder3.a();
                        p.v.c.j.b(dialog3, "AlertDialog.Builder(ctx)\u2026                .create()");
                        dialog3.show();
                        TextView textView3 = (TextView) dialog3.findViewById(android.R.id.message);
                        if (textView3 != null) {
                            textView3.setMovementMethod(LinkMovementMethod.getInstance());
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                throw null;
        }
    }
}
