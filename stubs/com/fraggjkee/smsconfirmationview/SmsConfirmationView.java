// Stand-in for the SMS confirmation view library (a row of boxes for a one-time code; not served by the
// registry). Called members only: setOnChangeListener and getEnteredCode, plus the border colour helper
// a_2.b. The code is typed into one numeric field; the listener hears every change and whether all
// digits are in.
package com.fraggjkee.smsconfirmationview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SmsConfirmationView extends LinearLayout {

    public interface OnChangeListener {
        void onCodeChange(String code, boolean isComplete);
    }

    private static final int CODE_LENGTH = 6;

    private final EditText field;
    private final GradientDrawable border = new GradientDrawable();
    private OnChangeListener listener;

    public SmsConfirmationView(Context context) {
        this(context, null);
    }

    public SmsConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(CODE_LENGTH)});
        field.setGravity(Gravity.CENTER);
        field.setLetterSpacing(0.5f);
        border.setStroke((int) getResources().getDisplayMetrics().density * 2, 0xff888888);
        field.setBackground(border);
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (listener != null) listener.onCodeChange(s.toString(), s.length() == CODE_LENGTH);
            }
        });
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public String getEnteredCode() {
        return field.getText().toString();
    }

    void setBorderColor(int color) {
        border.setStroke((int) getResources().getDisplayMetrics().density * 2, color);
    }
}
