/*
 * Opens support links on click, with kind choosing the source. Kind 0 views the URL held in the
 * owner's b.j_2, and kind 1 views b.m or, when that is null, b.p_3. Kind 2 hands the context, c_3
 * and b to the static l of g.k.a.f.b.d. Kinds 0 and 1 start an ACTION_VIEW intent and swallow any
 * exception from starting it, so a bad link or a missing handling app shows nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import p.v.c.Intrinsics;

public final class UrlClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object context;

    public UrlClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.context = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            // Each branch first requires g.k.a.c.b.a() to be non-null, so a null there throws
            // before any link is opened.
            Objects.requireNonNull(g.k.a.c.b.a());
            Context ctx = (Context) this.context;
            Intrinsics.b(ctx, "ctx");
            String str = ((g.k.a.f.b.d) this.owner).b.j_2;
            Objects.requireNonNull((g.k.a.f.b.d) this.owner);
            try {
                ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            } catch (Exception ignored) {
            }
        } else if (i == 1) {
            Objects.requireNonNull(g.k.a.c.b.a());
            Context ctx = (Context) this.context;
            Intrinsics.b(ctx, "ctx");
            g.k.a.f.b.d supportLinkHandler = (g.k.a.f.b.d) this.owner;
            g.k.a.e.a supportItem = supportLinkHandler.b;
            String str2 = supportItem.m;
            if (str2 == null) {
                str2 = supportItem.p_3;
            }
            Objects.requireNonNull(supportLinkHandler);
            try {
                ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str2)));
            } catch (Exception ignored) {
            }
        } else if (i == 2) {
            Objects.requireNonNull(g.k.a.c.b.a());
            Context ctx = (Context) this.context;
            Intrinsics.b(ctx, "ctx");
            g.k.a.f.b.d.l((g.k.a.f.b.d) this.owner, ctx, ((g.k.a.f.b.d) this.owner).c_3, ((g.k.a.f.b.d) this.owner).b);
        } else {
            throw null;
        }
    }
}
