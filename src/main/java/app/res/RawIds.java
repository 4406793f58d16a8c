/*
 * Twelve reassignable static int ids, named in alphabetical order, with values rising by one from
 * 2131951617 to 2131951627.
 */
package app.res;

public abstract class RawIds {
    public static int bg_globe_3 = 2131951617;
    public static int bg_globe_tv = 2131951618;
    public static int bg_globe_tv_2 = 2131951619;
    public static int btn_1 = 2131951620;
    public static int btn_2 = 2131951621;
    public static int btn_4 = 2131951622;
    public static int btn_5 = 2131951623;
    public static int btn_5_6 = 2131951624;
    public static int btn_7 = 2131951625;
    public static int btn_anim_loading_shape = 2131951626;
    public static int btn_smoth_3 = 2131951627;
    /**
     * 2131951628 and 2131951629 are skipped, so no field here holds either value.
     */
    public static int cas_settings19d = 2131951630;
}
