/*
 * Keeps app-wide session state in one shared instance backed by the default SharedPreferences.
 * init must run before any method that reads or writes prefs, because prefs is assigned only
 * there. Authentication and account are stored as Gson JSON strings by setters that also cache the
 * object in a field, and getAuthentication reads the stored JSON back lazily. Debug-log and
 * first-launch flags are plain booleans in the same store, and clearDatabase removes a fixed set
 * of keys and then empties the separate Preferences object.
 */
package app.res;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.jalvonia.android.model.Account;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.util.Preferences;

import logging.Logger;

public class AppStore {

    /**
     * Public and static, so any code can also read or replace the shared object directly instead
     * of going through getInstance.
     */
    public static AppStore instance;
    public Authentication authentication;
    public Account account;
    /**
     * Stays null until init(Context) runs, and every prefs-based method throws
     * NullPointerException before then.
     */
    public SharedPreferences prefs;

    public final Preferences preferences = new Preferences();

    public Boolean defaultFlag = false;

    /**
     * Creates the store on the first call and returns that same object afterwards. It does not
     * call init, so callers must still do that once.
     */
    public static AppStore getInstance() {
        if (instance == null)
            instance = new AppStore();

        return instance;
    }

    public Authentication getAuthentication() {
        // Storage is read only while the field is null. After a successful read the cached object
        // is returned, so later changes made to prefs by other means are not seen.
        if (authentication == null) {
            String accountJson = prefs.getString("authentication", null);
            Gson gson = new Gson();
            // If the key is absent, getString returns null and Gson returns null for null input.
            // The field then stays null and the next call reads storage again.
            authentication = gson.fromJson(accountJson, Authentication.class);
        }
        return authentication;
    }

    public boolean isDebugLogs() {
        return prefs.getBoolean("debug_logs", false);
    }

    public boolean isShadowing() {
        return prefs.getBoolean("jalvonia_shadowing", false);
    }

    public void init(Context context) {
        // The application context is used so the preferences handle does not keep a shorter-lived
        // context, such as an activity, reachable.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean isFirstLaunch() {
        // The stored default is false and is negated here, so this returns true on every launch
        // until markFirstOpen stores true.
        return !prefs.getBoolean("first_open", false);
    }

    public void clearDatabase() {
        Logger.log("Database OLD delete all start");
        // Each removal is a separate edit applied asynchronously. The cached authentication and
        // account fields are not reset, so getAuthentication keeps returning the cached object
        // after this call.
        prefs.edit().remove("authentication").apply();
        prefs.edit().remove("all_servers").apply();
        prefs.edit().remove("plan_list").apply();
        prefs.edit().remove("recent_server_ids").apply();
        prefs.edit().remove("connected_protocol").apply();
        prefs.edit().remove("protocol").apply();
        prefs.edit().remove("jalvonia_shadowing").apply();
        preferences.deleteAll();
        Logger.log("Database OLD delete all end");
    }

    public void setAccount(Account account) {
        this.account = account;
        Gson gson = new Gson();
        String accountJson = gson.toJson(account);
        // The field is set before the asynchronous apply, so readers of the field see the new
        // value at once, before it reaches disk.
        prefs.edit().putString("account", accountJson).apply();
        Logger.debug("setAccount: user=" + account.getEmail());
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
        Gson gson = new Gson();
        String accountJson = gson.toJson(authentication);
        prefs.edit().putString("authentication", accountJson).apply();
    }

    public void setDebugLogs(boolean isDebugLogs) {
        prefs.edit().putBoolean("debug_logs", isDebugLogs).apply();
    }

    public void markFirstOpen() {
        prefs.edit().putBoolean("first_open", true).apply();
    }
}
