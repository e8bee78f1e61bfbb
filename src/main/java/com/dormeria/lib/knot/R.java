package com.dormeria.lib.knot;

public final class R {
    private R() {
    }
}
