package com.dormeria.lib.local.storage;

public final class R {
    private R() {
    }
}
