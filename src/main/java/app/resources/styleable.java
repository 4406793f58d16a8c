/*
 * Holds the ModalLayout attribute array and the positions of its two entries.
 */
package app.resources;

public abstract class styleable {
  public static int ModalLayout_maxHeightPct = 0;

  public static int ModalLayout_maxWidthPct = 1;

  /**
   * Index 0 is named by ModalLayout_maxHeightPct and index 1 by ModalLayout_maxWidthPct.
   */
  public static int[] ModalLayout = { 2130772887, 2130772893 };
}
