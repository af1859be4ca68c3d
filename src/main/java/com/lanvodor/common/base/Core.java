/*
 * Declares the single value callers get from the core: the device's identifier.
 */
package com.lanvodor.common.base;

public interface Core
{
    String getDeviceId();
}
