/*
 * Describes an icon by a URL, by a drawable resource id with a fallback, or by a bare integer
 * value, and decides whether another source shows the same icon. URL sources start enabled,
 * resource sources take the flag from the caller, and value-only sources stay disabled, so they
 * match nothing.
 */
package com.lanvodor.common.slot;

import android.support.annotation.DrawableRes;

import com.lanvodor.common.util.LogUtil;

public class IconSource {
    private String url;
    private int resId;
    private int value;
    private boolean enabled;
    private boolean urlBased;
    /**
     * Stays -1 unless the resource constructor sets it.
     */
    private int fallback = -1;

    public IconSource(int value) {
        this.value = value;
    }

    public IconSource(String url) {
        this.url = url;
        this.enabled = true;
        this.urlBased = true;
    }

    public IconSource(boolean enabled, @DrawableRes int resId, int fallback) {
        this.enabled = enabled;
        this.resId = resId;
        this.fallback = fallback;
    }

    public boolean matches(IconSource source) {
        // URL sources compare by string equality and all others by resource id. A null source, or
        // a null URL on the other side, throws inside the try and is logged and returned as false.
        try {
            if (!this.enabled) {
                return false;
            } else {
                if (this.urlBased) {
                    if (source.getUrl().equals(this.url)) {
                        return true;
                    }
                } else if (this.resId == source.getResId()) {
                    return true;
                }

                return false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            LogUtil.logObjects("Something null");
            return false;
        }
    }

    public String getUrl() {
        return this.url;
    }

    public int getValue() {
        return this.value;
    }

    public boolean getUrlBased() {
        return this.urlBased;
    }

    public int getFallback() {
        return this.fallback;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public int getResId() {
        return this.resId;
    }
}
