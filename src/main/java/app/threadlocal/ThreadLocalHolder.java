package app.threadlocal;

/**
 * Holds four {@link ThreadLocal} slots and a flag that is always off.
 */
public abstract class ThreadLocalHolder  {

  public static final boolean ENABLED = false;

  /**
   * Four fixed slots. Each thread sees its own value, null until set.
   */
  public static final ThreadLocal[] locals = {
      new ThreadLocal(), new ThreadLocal(), new ThreadLocal(), new ThreadLocal()
  };

  public static final boolean isEnabled() {
    return ENABLED;
  }

}
