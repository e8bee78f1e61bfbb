package androidx.cardview;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int cardBackgroundColor = 0x7f030090;
    public static final int cardCornerRadius = 0x7f030091;
    public static final int cardElevation = 0x7f030092;
    public static final int cardMaxElevation = 0x7f030096;
    public static final int cardPreventCornerOverlap = 0x7f030097;
    public static final int cardUseCompatPadding = 0x7f03009a;
    public static final int cardViewStyle = 0x7f03009b;
    public static final int contentPadding = 0x7f03010c;
    public static final int contentPaddingBottom = 0x7f03010d;
    public static final int contentPaddingLeft = 0x7f03010f;
    public static final int contentPaddingRight = 0x7f030110;
    public static final int contentPaddingTop = 0x7f030112;
  }

  public static final class color {
    private color() {
    }

    public static final int cardview_dark_background = 0x7f050032;
    public static final int cardview_light_background = 0x7f050033;
    public static final int cardview_shadow_end_color = 0x7f050034;
    public static final int cardview_shadow_start_color = 0x7f050035;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int cardview_compat_inset_shadow = 0x7f06005d;
    public static final int cardview_default_elevation = 0x7f06005e;
    public static final int cardview_default_radius = 0x7f06005f;
  }

  public static final class style {
    private style() {
    }

    public static final int Base_CardView = 0x7f12002f;
    public static final int CardView = 0x7f120114;
    public static final int CardView_Dark = 0x7f120115;
    public static final int CardView_Light = 0x7f120116;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] CardView = { 0x0101013f,
                                           0x01010140,
                                           0x7f030090,
                                           0x7f030091,
                                           0x7f030092,
                                           0x7f030096,
                                           0x7f030097,
                                           0x7f03009a,
                                           0x7f03010c,
                                           0x7f03010d,
                                           0x7f03010f,
                                           0x7f030110,
                                           0x7f030112 };
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop = 12;
  }
}
