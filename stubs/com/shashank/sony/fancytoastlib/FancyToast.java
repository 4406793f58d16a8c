// Stand-in for io.github.shashank02051997:FancyToast (styled toasts; not served by the registry).
// Called members only: makeText(context, message, duration, type, androidIcon) and the length and
// type constants. It shows a plain Toast whose text colour follows the type.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class FancyToast extends Toast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int DEFAULT = 5;
    public static final int CONFUSING = 6;

    public FancyToast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean androidIcon) {
        FancyToast toast = new FancyToast(context);
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(backgroundOf(type));
        text.setTextColor(Color.WHITE);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }

    private static int backgroundOf(int type) {
        switch (type) {
            case SUCCESS: return Color.parseColor("#388E3C");
            case WARNING: return Color.parseColor("#FFA900");
            case ERROR: return Color.parseColor("#D50000");
            case INFO: return Color.parseColor("#3F51B5");
            case CONFUSING: return Color.parseColor("#FE6A00");
            default: return Color.parseColor("#353A3E");
        }
    }
}
