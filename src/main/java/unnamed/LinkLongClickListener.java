/*
 * Opens a web link on long click, and the mode chooses its source. Mode 0 uses field j_2 of the
 * item's b member. Mode 1 uses b.m, falling back to b.p_3 when m is null. Mode 2 passes the
 * context, c_3 and b to the static l on the item's class. Every branch returns true, which tells
 * Android the long click was consumed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

/**
 * Opens one of the item's links on long click; the mode selects which one.
 */
public final class LinkLongClickListener implements View.OnLongClickListener {
    public final Object item;
    public final Object context;
    public final int mode;

    public LinkLongClickListener(int mode, Object item, Object context) {
        this.mode = mode;
        this.item = item;
        this.context = context;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean z = true;
        switch (this.mode) {
            case 0:
                // The result of g.k.a.c.b.a() must be non-null, or Objects.requireNonNull throws
                // before any link is read.
                Objects.requireNonNull(g.k.a.c.b.a());
                g.k.a.f.b.d supportLinkHandler = (g.k.a.f.b.d) this.item;
                Context context2 = (Context) this.context;
                p.v.c.j.b(context2, "ctx");
                String url = ((g.k.a.f.b.d) this.item).b.j_2;
                try {
                    // Failing to start the activity, for example when no app handles the URI, is
                    // caught and ignored, so the long click then has no visible effect.
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                }
                return z;
            case 1:
                Objects.requireNonNull(g.k.a.c.b.a());
                g.k.a.f.b.d supportLinkHandler2 = (g.k.a.f.b.d) this.item;
                Context context3 = (Context) this.context;
                p.v.c.j.b(context3, "ctx");
                g.k.a.e.a supportItem = ((g.k.a.f.b.d) this.item).b;
                String it = supportItem.m;
                // When m is null the p_3 value is used. If both are null, Uri.parse throws inside
                // the try and the catch below absorbs it.
                if (it == null) {
                    it = supportItem.p_3;
                }
                try {
                    context3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(it)));
                } catch (Exception e2) {
                }
                return z;
            case 2:
                Objects.requireNonNull(g.k.a.c.b.a());
                g.k.a.f.b.d supportLinkHandler3 = (g.k.a.f.b.d) this.item;
                Context context4 = (Context) this.context;
                p.v.c.j.b(context4, "ctx");
                g.k.a.f.b.d.l(supportLinkHandler3, context4, ((g.k.a.f.b.d) this.item).c_3, ((g.k.a.f.b.d) this.item).b);
                return z;
            default:
                // Modes above 2 throw NullPointerException.
                throw null;
        }
    }
}
