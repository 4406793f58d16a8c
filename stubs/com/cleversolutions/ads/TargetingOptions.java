// Stand-in for the CAS mediation SDK (com.cleveradssolutions:cas-sdk, not served): what the app
// tells about its user and content, handed on by the adapters with each load.
package com.cleversolutions.ads;

import android.location.Location;
import java.util.Set;

public class TargetingOptions {
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private int age;
    private int gender = GENDER_UNKNOWN;
    private Location location;
    private Set<String> keywords;
    private String contentUrl;
    private String userID;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(Set<String> keywords) {
        this.keywords = keywords;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    private String appID;

    /** The app id to report, or null for the package name. */
    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }
}
