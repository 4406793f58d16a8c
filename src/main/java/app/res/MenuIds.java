/*
 * Five reassignable static int ids in ascending order; 2131689473, 2131689475, 2131689476 and
 * 2131689478 belong to no field.
 */
package app.res;

public abstract class MenuIds {
    public static int activity_main_drawer = 2131689472;
    public static int bottom_nav_menu = 2131689474;
    public static int main = 2131689477;
    public static int nav_tv_menu = 2131689479;
    public static int save = 2131689480;
}
