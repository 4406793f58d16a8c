/*
 * Holds integer identifiers for the banner, card, image and modal layouts, including the landscape
 * and portrait card inner layouts and a portrait modal inner layout.
 */
package app.resources;

public abstract class layout {
  public static int banner = 2131558488;

  public static int card = 2131558668;

  public static int card_landscape_inner = 2131558669;

  public static int card_portrait_inner = 2131558670;

  public static int image = 2131558776;

  public static int modal = 2131558900;

  public static int modal_portrait_inner = 2131558901;
}
