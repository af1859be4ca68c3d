/*
 * Keeps the coin balance as one float in a private preferences file, reached through a lazily
 * created instance tied to the application context.
 */
package com.lanvodor.common.slot;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's coins, kept in SharedPreferences so they last across launches. A new wallet holds
 * 250 coins.
 */
public class Wallet {

    private static final String PREFS_NAME = "wallet";
    private static final String KEY_COINS = "coins";
    private static final float START_COINS = 250.f;

    private static Wallet instance;

    private final Context context;
    private final SharedPreferences prefs;

    private Wallet(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One wallet per application.
     */
    public static synchronized Wallet getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The stored application context is compared, so passing a different application context
        // builds a new wallet; the balance itself lives in prefs and carries over.
        if (instance == null || instance.context != app) {
            instance = new Wallet(app);
        }
        return instance;
    }

    public float getCoins() {
        return prefs.getFloat(KEY_COINS, START_COINS);
    }

    public void addCoins(float coins) {
        // Adds to the current value, e.g. 250 plus 15 stores 265; a negative amount subtracts, and
        // nothing here holds the balance at zero or above.
        prefs.edit().putFloat(KEY_COINS, getCoins() + coins).apply();
    }

    public void spendCoins(float coins) {
        addCoins(-coins);
    }

    /**
     * Starts over with the given coins, whatever was left.
     */
    public void takeCoins(float coins) {
        prefs.edit().putFloat(KEY_COINS, coins).apply();
    }
}
