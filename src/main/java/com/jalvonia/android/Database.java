/*
 * Keeps the app's signed-in state and settings as one lazily created instance backed by the
 * default shared preferences. init must run before any method that touches preferences, because it
 * sets the preferences handle and builds the REST client. Account, authentication, selected server
 * and data usage are stored as Gson JSON strings and cached in fields. Their getters parse the
 * stored string only while the cached field is null, and their setters update both the field and
 * the stored JSON. The plan list and debug sign-out flag live only in memory, and logOut removes
 * the stored session keys and clears the cached fields.
 */
package com.jalvonia.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.model.Account;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.model.DataUsage;
import com.jalvonia.android.model.Plan;
import com.jalvonia.android.model.Server;
import com.jalvonia.android.util.Preferences;

import java.util.List;

import timber.log.Timber;

/**
 * DataBase class
 * <p>
 * Implementation details:
 * The class is Singleton.
 * Account, authentication and data usage getters cache the stored values.
 * Their setters save the data to the shared preferences.
 */
public class Database {

    public static final String TAG = Database.class.getName();

    /**
     * Flag keys in the default shared preferences; each stays absent until its setter stores true.
     */
    private static final String FIRST_LOGIN_KEY = "first_login";
    private static final String FIRST_OPEN_KEY = "first_open";

    /**
     * Singleton.
     */
    protected Database() {}

    private static Database instance;

    /**
     * Created on the first call and reused after that; construction reads no preferences, so init
     * is still needed before use.
     */
    public static Database getInstance() {
        if (instance == null) {
            instance = new Database();
        }
        return instance;
    }

    private final Preferences preferences = new Preferences();

    private ZoogRestApi restApi;

    private Account account;

    private Authentication authentication;
    private DataUsage dataUsage;

    private Server selectedServer;
    private List<Plan> planList;

    private SharedPreferences pref;

    private Boolean debugSignOut = false;

    /**
     * Gets the default preferences through the application context of whatever context is passed
     * in, then builds the REST client.
     */
    public void init(Context appContext) {

        pref = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());

        createRestApi(appContext);
    }

    public void setFirstLogin() {
        pref.edit().putBoolean(FIRST_LOGIN_KEY, true).apply();
    }

    public boolean isFirstLogin() {
        // True until setFirstLogin stores the flag, as for isFirstOpen.
        return !pref.getBoolean(FIRST_LOGIN_KEY, false);
    }

    public boolean isFirstOpen() {
        return !pref.getBoolean(FIRST_OPEN_KEY, false);
    }

    /**
     * After this stores true, isFirstOpen returns false from then on, since nothing in this class
     * removes the key.
     */
    public void setFirstOpen() {
        pref.edit().putBoolean(FIRST_OPEN_KEY, true).apply();
    }

    /**
     * User that we are logged in to.
     */
    public Account getAccount() {
        // While no account is cached, the "account" JSON is read; with nothing stored the result
        // is null, so the lookup repeats on every call until an account is set.
        if (account == null) {
            String json = pref.getString("account", null);
            account = new Gson().fromJson(json, Account.class);
        }

        return account;
    }

    public void setAccount(Account account) {
        this.account = account;

        // Both the cache and the stored JSON are updated, so later getters skip the parse.
        String json = new Gson().toJson(account);
        pref.edit().putString("account", json).apply();

        Timber.d("setAccount: user=" + account.getEmail());
    }

    public Authentication getAuthentication() {
        if (authentication == null) {
            String json = pref.getString("authentication", null);
            authentication = new Gson().fromJson(json, Authentication.class);
        }

        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;

        String json = new Gson().toJson(authentication);
        pref.edit().putString("authentication", json).apply();
    }

    public Server getSelectedServer() {
        if (selectedServer == null) {
            String json = pref.getString("selected_server", null);
            selectedServer = new Gson().fromJson(json, Server.class);
        }

        return selectedServer;
    }

    public void setSelectedServer(Server selectedServer) {
        this.selectedServer = selectedServer;

        String json = new Gson().toJson(selectedServer);
        pref.edit().putString("selected_server", json).apply();
    }

    /**
     * With no stored value the default "Auto" applies, so this is true until another protocol
     * string is saved; logOut removes the key, which brings it back to Auto.
     */
    public boolean isAutoProtocol() {
        String protocol = pref.getString("protocol", "Auto");
        return protocol.equals("Auto");
    }

    /**
     * A plan key starting with "free" or "us-gb-0" counts as not pro, so "free-monthly" gives
     * false and any other prefix gives true.
     */
    public boolean isPro() {
        String planKey = getAuthentication().getPlanKey();

        return !planKey.startsWith("free") && !planKey.startsWith("us-gb-0");
    }

    /**
     * True when the account email contains either marker substring anywhere, not only at the end.
     */
    public boolean isAnonymous() {
        return getAccount().getEmail().contains("@jalvonia.ndr")
                || getAccount().getEmail().contains("jalvonia.ios");
    }

    public boolean getShadowsocksEnabled() {
        return pref.getBoolean("jalvonia_shadowing", false);
    }

    /**
     * Held only in memory, so it is null after a process restart until it is set again.
     */
    public List<Plan> getPlanList() {
        return planList;
    }

    public void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }

    /**
     * Reads through the Preferences helper rather than pref, while setApiServerAddress writes
     * "api_server_address" to pref directly.
     */
    public String getApiServerAddress() {
        return preferences.getManualApiServerAddressString();
    }

    /**
     * A null address removes the key instead of storing null; in both cases the REST client is
     * rebuilt afterwards.
     */
    public void setApiServerAddress(String apiServerAddress, Context context) {
        if (apiServerAddress != null) {
            pref.edit().putString("api_server_address", apiServerAddress).apply();
        } else {
            pref.edit().remove("api_server_address").apply();
        }
        this.createRestApi(context);
    }

    public void setDebugLogsEnabled(boolean enabled) {
        pref.edit().putBoolean("debug_logs", enabled).apply();
    }

    public boolean getDebugLogsEnabled() {
        return pref.getBoolean("debug_logs", false);
    }

    /**
     * Each removal is its own asynchronous apply. The cached authentication, account and data
     * usage are set to null so their getters read preferences again, while the selected server and
     * plan list fields stay as they are.
     */
    public void logOut() {

        Timber.e("Database OLD delete all start");
        pref.edit().remove("authentication").apply();
        pref.edit().remove("dataUsage").apply();
        authentication = null;
        account = null;
        dataUsage = null;

        pref.edit().remove("all_servers").apply();
        pref.edit().remove("plan_list").apply();
        pref.edit().remove("recent_server_ids").apply();

        pref.edit().remove("connected_protocol").apply();
        pref.edit().remove("protocol").apply();
        pref.edit().remove("jalvonia_shadowing").apply();

        preferences.deleteOldAccount();

        Timber.e("Database OLD delete all end");
    }

    public ZoogRestApi getRestApi() {
        return restApi;
    }

    /**
     * Replaces any previous client with a new ZoogRestApi instance.
     */
    public void createRestApi(Context context) {
        restApi = new ZoogRestApi();
    }

    /**
     * Uses the same cache-and-store pattern as the other setters, under the "dataUsage" key that
     * logOut removes.
     */
    public void setDataUsage(DataUsage mDataUsage) {
        dataUsage = mDataUsage;

        String json = new Gson().toJson(dataUsage);
        pref.edit().putString("dataUsage", json).apply();
    }

    public DataUsage getDataUsage() {
        if (dataUsage == null) {
            String jsonUsage = pref.getString("dataUsage", null);
            dataUsage = new Gson().fromJson(jsonUsage, DataUsage.class);
        }

        return dataUsage;
    }

    /**
     * Kept in memory only, like the plan list.
     */
    public void setDebugSignOut(Boolean status) {
        debugSignOut = status;
    }

    public Boolean getDebugSignOut() {
        return debugSignOut;
    }
}
