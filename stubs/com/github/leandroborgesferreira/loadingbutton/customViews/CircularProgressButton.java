// Stand-in for loading-button-android's CircularProgressButton (a button that turns into a progress
// spinner; not served by the registry). Called members only: startAnimation, doneLoadingAnimation,
// revertAnimation. While loading the button is disabled and its text is hidden; when done it shows the
// given bitmap on the given background colour.
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

public class CircularProgressButton extends AppCompatButton {

    private CharSequence idleText;
    private Drawable idleBackground;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the loading state: the button is disabled and its text hidden. */
    public void startAnimation() {
        if (idleText == null) {
            idleText = getText();
            idleBackground = getBackground();
        }
        setEnabled(false);
        setText("");
    }

    /** Shows the finished state: [image] on the colour resource [fillColor]. */
    public void doneLoadingAnimation(int fillColor, Bitmap image) {
        setText("");
        setBackground(new BitmapDrawable(getResources(), image));
        setBackgroundTintList(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(getContext(), fillColor)));
    }

    /** Back to the idle button with its text. */
    public void revertAnimation() {
        if (idleText != null) {
            setText(idleText);
            setBackground(idleBackground);
            idleText = null;
        }
        setEnabled(true);
    }
}
