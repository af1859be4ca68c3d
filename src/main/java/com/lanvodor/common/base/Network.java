/*
 * Runs the start-link request through RetrofitService and turns its outcome into one of two
 * callbacks. requestStartLink adds the random parameter through RandomQueryBuilder and executes
 * the call synchronously on an RxJava io thread. It reads the body on that same thread, then
 * delivers either the trimmed text or an ApiError on the Android main thread.
 */
package com.lanvodor.common.base;

import com.lanvodor.common.app.ApiError;
import com.lanvodor.common.app.Callback;
import com.lanvodor.common.install.RandomQueryBuilder;
import com.lanvodor.common.network.RetrofitService;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Makes the server request off the main thread and answers on it. A failure becomes an ApiError:
 * NO_CONNECTION when the server could not be reached, OTHER otherwise.
 */
public class Network
{
    private final RetrofitService service;
    private final RandomQueryBuilder queryBuilder;

    public Network(RetrofitService service, RandomQueryBuilder queryBuilder)
    {
        this.service = service;
        this.queryBuilder = queryBuilder;
    }

    /**
     * Asks for the start link with the given query plus the random parameter. The link is trimmed,
     * so an empty or blank body gives "".
     */
    public void requestStartLink(Map<String, String> query, Callback<String> onLink, Callback<ApiError> onError)
    {
        // execute() blocks, which is why the whole callable is subscribed on the io scheduler;
        // readBody also runs inside it, so the body is never read on the main thread.
        Observable.fromCallable(() -> readBody(service.getStartLink(queryBuilder.build(query)).execute()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onLink::onReady, error -> onError.onReady(toApiError(error)));
    }

    private static String readBody(Response<ResponseBody> response) throws IOException
    {
        // A non-2xx status is thrown as HttpException so toApiError can report its code, e.g. a
        // 503 reply becomes OTHER with "Server error 503".
        if (!response.isSuccessful())
            throw new HttpException(response);

        ResponseBody body = response.body();

        // A missing body gives "" just like an empty one; string() reads the whole body and closes
        // it, and a failed read surfaces as IOException.
        return body != null ? body.string().trim() : "";
    }

    private static ApiError toApiError(Throwable error)
    {
        // A failed connection or body read is an IOException and maps to NO_CONNECTION with no
        // message.
        if (error instanceof IOException)
            return new ApiError(ApiError.ErrorType.NO_CONNECTION);

        if (error instanceof HttpException)
            return new ApiError(ApiError.ErrorType.OTHER, "Server error " + ((HttpException) error).code());

        // Anything else keeps its own message, which can be null.
        return new ApiError(ApiError.ErrorType.OTHER, error.getMessage());
    }
}
