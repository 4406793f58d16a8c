// Stand-in for the SMS confirmation view library's styling helper, as the app calls it (a_2.b):
// sets the colour of the code boxes' border.
package com.fraggjkee.smsconfirmationview;

public final class a_2 {
    private a_2() {}

    public static void b(SmsConfirmationView view, int color) {
        view.setBorderColor(color);
    }
}
