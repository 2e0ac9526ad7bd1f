package com.priririx.sdk;

public final class R {
    private R() {
    }
}
