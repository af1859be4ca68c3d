/*
 * Describes one GET on the base URL, which Retrofit implements at runtime; every map entry becomes
 * a query parameter, and the two constants are the keys for device id and referrer.
 */
package com.lanvodor.common.network;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's server: one request that answers with the start link as plain text, or with an empty
 * body when the game should open instead.
 */
public interface RetrofitService
{
    String QUERY_DEVICE_ID = "device_id";
    String QUERY_REFERRER = "referrer";

    @GET("/")
    Call<ResponseBody> getStartLink(@QueryMap Map<String, String> query);
}
