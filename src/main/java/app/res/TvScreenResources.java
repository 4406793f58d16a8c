/*
 * Holds a single reassignable static int named isTvScreen.
 */
package app.res;

public abstract class TvScreenResources {
    public static int isTvScreen = 2131034120;
}
