/*
 * Exposes app_name as a compile-time Android string resource id constant.
 */
package com.priririx.headphones.testing;

public final class R$string {
    public static final int app_name = 2131820819;
}
