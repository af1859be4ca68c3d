/*
 * Stores a cookie string with the URL it belongs to, and offers static helpers that compare the
 * hosts of two URLs and pick one named entry out of a cookie string whose entries are joined by ";
 * ".
 */
package com.lanvodor.common.app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.net.URI;
import java.net.URISyntaxException;

public class CookieData
{
    private String cookie;
    private String url;

    public CookieData(String cookie, String url)
    {
        this.cookie = cookie;
        this.url = url;
    }

    /**
     * False when either string is null, not a valid URI or has no host.
     */
    public static boolean isSameHost(String a, String b)
    {
        try
        {
            String host = getHost(a);
            // Checking host for null first means two host-less URIs never count as the same host.
            // If b has no host, equals(null) returns false.
            return host != null && host.equals(getHost(b));
        }
        catch (URISyntaxException e)
        {
            return false;
        }
    }

    @Nullable
    public static String findCookie(String cookie, @NonNull String name)
    {
        return findCookieEntry(cookie, name, true);
    }

    @Nullable
    public static String findCookieEntry(String cookie, @NonNull String name, boolean full)
    {
        String result = null;

        // Entries must be separated by exactly "; ". A bare ";" separator leaves both pairs in one
        // entry, and that entry only matches the first name.
        String[] entries = cookie != null ? cookie.split("; ") : null;

        for (String entry : entries != null ? entries : new String[] {})
        {
            // Split at the first "=" only, so a value may hold "=" itself.
            String[] tmp = entry.split("=", 2);

            if (tmp.length == 2 && name.equals(tmp[0]))
            {
                result = full ? entry : tmp[1];
                break;
            }
        }

        return result;
    }

    public static String getHost(String urlString) throws URISyntaxException
    {
        if (urlString == null)
            throw new URISyntaxException("null", "string is null");

        URI uri = new URI(urlString);

        return uri.getHost();
    }

    public String getPath()
    {
        // Returns the stored URL as a cookie attribute, e.g. url "/app" gives "path=/app".
        return "path=" + url;
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public String toString()
    {
        // Shows only the second half of the cookie, indented by three tabs. For a 10-character
        // cookie this is characters 5 to 9.
        return "\t\t\t" + cookie.substring(cookie.length() / 2);
    }

    public String getCookie()
    {
        return cookie;
    }
}
