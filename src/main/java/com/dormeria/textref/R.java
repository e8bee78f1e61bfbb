package com.dormeria.textref;

public final class R {
    private R() { }
}
