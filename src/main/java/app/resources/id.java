/*
 * Holds integer identifiers for the root, content, text, image, scroll and button views of banner,
 * card, image and modal layouts, each read through a named static field.
 */
package app.resources;

/**
 * The fields are not final, so they are not compile-time constants, and each read returns the
 * value the field holds at that moment.
 */
public abstract class id {
  public static int action_bar = 2131361855;

  public static int banner_body = 2131361959;

  public static int banner_content_root = 2131361960;

  public static int banner_image = 2131361963;

  public static int banner_root = 2131361965;

  public static int banner_title = 2131361966;

  public static int body_scroll = 2131362056;

  public static int button = 2131362118;

  public static int card_content_root = 2131362126;

  public static int card_root = 2131362127;

  public static int collapse_button = 2131362275;

  public static int image_content_root = 2131362649;

  public static int image_root = 2131362651;

  public static int image_view = 2131362652;

  public static int message_body = 2131363390;

  public static int message_title = 2131363391;

  public static int modal_content_root = 2131363394;

  public static int modal_root = 2131363395;

  public static int primary_button = 2131363610;

  public static int secondary_button = 2131363700;
}
