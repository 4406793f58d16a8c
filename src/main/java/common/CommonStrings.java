package common;

import com.jalvonia.android.R;

/**
 * String ids shared by the screens.
 */
public abstract class CommonStrings {
    public static final int error = R.string.error;
}
