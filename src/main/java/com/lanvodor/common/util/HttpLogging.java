/*
 * Holds one shared logging interceptor whose level can be switched while the app runs.
 */
package com.lanvodor.common.util;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One OkHttp logging interceptor for the app's client: it logs whole requests and responses while
 * enabled, and nothing otherwise.
 */
public class HttpLogging
{
    /**
     * Until setEnabled is called the interceptor keeps its default level, NONE, so nothing is
     * logged; because the client holds this same object, a level change applies to the next
     * request.
     */
    private static final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    public static void setEnabled(boolean enabled)
    {
        interceptor.setLevel(enabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    public static HttpLoggingInterceptor getInterceptor() { return interceptor; }
}
