/*
 * Supplies the device id by reading ANDROID_ID from the secure settings through
 * CommonApplication's context.
 */
package game.rebusgmsdeluxe.vr.impl;

import android.provider.Settings;

import com.lanvodor.common.app.CommonApplication;
import com.lanvodor.common.base.Core;

public class CoreImpl implements Core {

    /**
     * The device's ANDROID_ID; null when the device has none.
     */
    @Override
    public String getDeviceId() {
        // Read on every call, with no caching between callers.
        return Settings.Secure.getString(CommonApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
