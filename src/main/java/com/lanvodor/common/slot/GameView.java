/*
 * Declares what a slot controller pulls from its screen: the reels, the icon set and config, a way
 * to inflate reel items, a hook to show coins and a way to reset.
 */
package com.lanvodor.common.slot;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The screen a SlotController plays on.
 */
public interface GameView {

    Context getContext();

    void updateCoins(float coins);

    /**
     * The icons every reel shows, each reel in its own shuffled order.
     */
    List<IconSource> getIcons();

    List<SlotReelView> getReelViews();

    SlotMachineConfig getConfig();

    /**
     * A new reel item holding R.id.image, R.id.text and R.id.colorBg, the last inside a
     * LinearLayout.
     */
    View getReelItemView();

    /**
     * Starts the board over after the coins ran out.
     */
    void reset();
}
