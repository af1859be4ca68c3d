/*
 * A single-method callback that receives a result of type T.
 */
package com.lanvodor.common.app;

public interface Callback<T>
{
    void onReady(T result);
}
