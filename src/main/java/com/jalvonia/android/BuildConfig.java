package com.jalvonia.android;

public final class BuildConfig {
    public final static String TELNOTEC_CLIENT_ID = "YOUR_TELNOTEC_CLIENT_ID";
    public final static String TELNOTEC_CLIENT_SECRET = "YOUR_TELNOTEC_CLIENT_SECRET";
    public final static String TELNOTEC_SENDER_ID = "YOUR_TELNOTEC_SENDER_ID";
    public final static boolean TELNOTEC_LOGGING = true;
}
