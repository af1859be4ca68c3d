/*
 * Wraps one SharedPreferences file behind typed getters and setters. Every write goes through
 * edit().apply(), which writes to disk asynchronously while later reads in the same process
 * already see the new value. DateTimePref is an inner class, so each instance is bound to the
 * outer object's prefs and writes into the same file.
 */
package com.lanvodor.common.install;

import android.content.SharedPreferences;

import com.lanvodor.common.app.CommonApplication;
import com.lanvodor.common.app.CookieData;

import org.threeten.bp.LocalDateTime;

/**
 * The app's stored values, kept in SharedPreferences: launch times, the install referrer and the
 * web screen's session cookie. Needs CommonApplication.onCreate to have run.
 */
public class PrefStorage
{
    /**
     * All keys live in the one file named here; renaming a key leaves any value stored under the
     * old name unread.
     */
    private static final String PREFS_NAME = "app_storage";
    private static final String KEY_LAST_APP_START = "last_app_start";
    private static final String KEY_LAST_USER_ENTER = "last_user_enter";
    private static final String KEY_REFERRER = "referrer";
    private static final String KEY_SESSION_COOKIE = "session_cookie";
    private static final String KEY_SESSION_URL = "session_url";

    private final SharedPreferences prefs;

    public PrefStorage()
    {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        prefs = CommonApplication.getContext().getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * Each call returns a new DateTimePref for the same key; they all write the same entry, so
     * keeping one around is optional.
     */
    public DateTimePref lastAppStartDefault() { return new DateTimePref(KEY_LAST_APP_START); }

    public DateTimePref lastUserEnterDefault() { return new DateTimePref(KEY_LAST_USER_ENTER); }

    /**
     * Null until the install referrer has been received.
     */
    public String getReferrer() { return prefs.getString(KEY_REFERRER, null); }

    public void setReferrer(String referrer) { prefs.edit().putString(KEY_REFERRER, referrer).apply(); }

    /**
     * The cookies last read from the web screen with the url they came from, or null.
     */
    public CookieData getSessionCookie()
    {
        String cookie = prefs.getString(KEY_SESSION_COOKIE, null);

        // The url is read only when a cookie is stored; a url without a cookie still yields null,
        // and a cookie without a url yields CookieData whose url is null.
        return cookie != null ? new CookieData(cookie, prefs.getString(KEY_SESSION_URL, null)) : null;
    }

    public void setSessionCookie(CookieData data)
    {
        // Both keys go through one editor and one apply, so the cookie and its url are committed
        // together; a null field removes its key, and a null data throws before anything is
        // written.
        prefs.edit()
                .putString(KEY_SESSION_COOKIE, data.getCookie())
                .putString(KEY_SESSION_URL, data.getUrl())
                .apply();
    }

    /**
     * One stored date and time, kept as ISO text.
     */
    public class DateTimePref
    {
        private final String key;

        DateTimePref(String key) { this.key = key; }

        /**
         * A null value throws on toString before the editor is applied, so nothing is written.
         */
        public void set(LocalDateTime value) { prefs.edit().putString(key, value.toString()).apply(); }
    }
}
