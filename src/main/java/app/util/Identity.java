/*
 * Returns its argument unchanged, including null.
 */
package app.util;

public abstract class Identity {
  public static Object identity(Object object) {
    return object;
  }
}
