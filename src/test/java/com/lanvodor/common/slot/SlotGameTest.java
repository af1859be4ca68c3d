/*
 * Robolectric tests of the slot game: GameActivity's balance across spins, the bonus for matching
 * URL icons, the refill when coins run short, persistence through Wallet, reel stop reporting,
 * seeded SlotMachineConfig determinism and item binding. Reels move only while the main looper is
 * idled, so settle advances ten seconds after each setup or spin before reels or coins are
 * checked. A spin takes its 30-coin stake at once and the winnings are credited after all reels
 * stop; payout recomputes them from each reel's selected item so the tests check the game's own
 * sum.
 */
package com.lanvodor.common.slot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import game.rebusgmsdeluxe.app.R;
import game.rebusgmsdeluxe.di.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class SlotGameTest {

    @Before
    public void resetAnimationClock() {
        // Called before each test only for its effect on AnimationUtils; the returned time is
        // dropped.
        android.view.animation.AnimationUtils.currentAnimationTimeMillis();
    }

    private static void settle() {
        // In these tests ten seconds of looper time is enough for every reel scroll to finish and
        // the winnings to be credited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static GameActivity start() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
        return a;
    }

    private static int coins(Activity a) {
        // The coins text must parse as a whole number; a decimal display would make parseInt
        // throw.
        return Integer.parseInt(((TextView) a.findViewById(R.id.coins)).getText().toString());
    }

    private static void spin(Activity a) {
        a.findViewById(R.id.spin).performClick();
    }

    /** What a finished spin pays: the selected icons' values, +400 when all match by URL. */
    private static int payout(List<SlotReelView> reels) {
        // The item at a reel's selected position is the one the reel stopped on.
        int sum = 0;
        boolean match = true;
        IconSource first = null;
        for (SlotReelView reel : reels) {
            IconSource icon = ((BaseItemAdapter<?>) reel.getAdapter()).getItem(reel.getSelectedPosition());
            sum += icon.getValue();
            if (first == null) first = icon;
            // match stays true only while every icon is URL-based and shares the first icon's URL;
            // three value icons pay the sum of their values with no bonus.
            match &= icon.getUrlBased() && first.getUrlBased() && icon.getUrl().equals(first.getUrl());
        }
        // matchingIconsPayBonus expects 250 - 30 + 400 = 620 with three equal URL icons, so there
        // the icons add nothing beyond the 400.
        return sum + (match ? 400 : 0);
    }

    private static void assertCentred(SlotReelView reel) {
        assertTrue(reel.isStopped());
        View v = reel.getLayoutManager().findViewByPosition(reel.getSelectedPosition());
        assertNotNull(v);
        // The selected item's vertical centre must lie within one pixel of the reel's centre; the
        // integer halving on both sides can differ by that much.
        assertEquals(reel.getHeight() / 2, (v.getTop() + v.getBottom()) / 2, 1);
    }

    @Test
    public void spinPaysSelectedIconsAndNextSpinIsAccepted() {
        GameActivity a = start();
        // A fresh Robolectric application starts each test with 250 coins.
        assertEquals(250, coins(a));
        int expected = 250;
        for (int round = 0; round < 2; round++) {
            spin(a);
            // The 30-coin stake is taken as soon as spin is clicked, before any reel stops.
            assertEquals(expected - 30, coins(a));
            settle();
            for (SlotReelView reel : a.getReelViews()) assertCentred(reel);
            // Running balance: the previous value minus the stake plus what the stopped reels pay.
            expected = expected - 30 + payout(a.getReelViews());
            assertEquals(expected, coins(a));
        }
        // a stopped reel dragged until it settles again pays nothing more
        a.getReelViews().get(0).smoothScrollBy(0, 50);
        settle();
        assertEquals(expected, coins(a));
    }

    /** A GameView on a plain activity whose every reel shows one URL icon. */
    private static class OneIconView implements GameView {
        /**
         * A plain Activity hosts the reels, so SlotController is tested without GameActivity.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<SlotReelView> reels = new ArrayList<>();
        float coins = -1;

        OneIconView() {
            LinearLayout row = new LinearLayout(activity);
            for (int i = 0; i < 3; i++) {
                SlotReelView reel = new SlotReelView(activity);
                // A fixed 100 by 240 pixel size gives every reel a known height once laid out.
                row.addView(reel, new LinearLayout.LayoutParams(100, 240));
                reels.add(reel);
            }
            activity.setContentView(row);
            // measure the reels before init: an unmeasured reel has no children and drops the scroll
            shadowOf(Looper.getMainLooper()).idle();
        }

        @Override public Context getContext() { return activity; }
        @Override public void updateCoins(float c) { coins = c; }
        @Override public List<IconSource> getIcons() {
            // Every reel gets the same single URL icon, so any stop position matches and the bonus
            // is certain.
            return Collections.singletonList(new IconSource("http://localhost/x.png"));
        }
        @Override public List<SlotReelView> getReelViews() { return reels; }
        /**
         * The same seed every call gives the same config every run, as sameSeedSameConfig checks.
         */
        @Override public SlotMachineConfig getConfig() { return new SlotMachineConfig(1); }
        @Override public View getReelItemView() {
            return LayoutInflater.from(activity).inflate(R.layout.item_reel, reels.get(0), false);
        }
        /**
         * Reaching reset fails the test: 250 coins cover the single 30-coin spin.
         */
        @Override public void reset() { fail("reset"); }
    }

    @Test
    public void matchingIconsPayBonus() {
        OneIconView view = new OneIconView();
        SlotController controller = new SlotController();
        controller.init(view);
        // Settling before spin lets the reels finish their opening scroll first.
        settle();
        controller.spin();
        settle();
        // No reel is read here: a single icon everywhere means 250 - 30 + 400 = 620.
        assertEquals(250 - 30 + 400, view.coins, 0);
        // The Wallet of the hosting activity holds the same 620, so the shown balance is the
        // stored one.
        assertEquals(620, Wallet.getInstance(view.activity).getCoins(), 0);
    }

    @Test
    public void lowCoinsToastRefillAndReset() {
        Context app = RuntimeEnvironment.getApplication();
        // The wallet is changed before the activity starts, so the screen opens with 40 coins.
        Wallet.getInstance(app).takeCoins(40);
        GameActivity a = start();
        assertEquals(40, coins(a));
        List<Object> before = new ArrayList<>();
        // The adapters are recorded so the test can see that the reset builds new ones.
        for (SlotReelView reel : a.getReelViews()) before.add(reel.getAdapter());

        // At 40 coins this spin does not play: the toast appears, view and wallet go back to 250,
        // and every reel gets a new adapter.
        spin(a);
        assertEquals("Монеты закончились, вы проиграли", ShadowToast.getTextOfLatestToast());
        assertEquals(250, coins(a));
        assertEquals(250, Wallet.getInstance(app).getCoins(), 0);
        for (int i = 0; i < 3; i++) assertNotSame(before.get(i), a.getReelViews().get(i).getAdapter());

        // the new board finishes its opening scroll and plays
        settle();
        // After the reset a normal spin takes the stake: 250 becomes 220.
        spin(a);
        assertEquals(220, coins(a));
    }

    @Test
    public void coinsPersistAcrossActivities() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        settle();
        spin(c.get());
        settle();
        int left = coins(c.get());
        // The first activity is destroyed before the second starts, so the second can only get the
        // balance from Wallet.
        c.pause().stop().destroy();
        assertEquals(left, coins(start()));
    }

    @Test
    public void zeroPixelScrollStillReportsIdle() {
        GameActivity a = start();
        spin(a);
        settle();
        SlotReelView reel = a.getReelViews().get(0);
        // Marking the reel as moving and scrolling to where it already is moves no pixel; one idle
        // must still bring it back to stopped.
        reel.setStopped(false);
        reel.smoothScrollToPosition(reel.getSelectedPosition());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reel.isStopped());
    }

    @Test
    public void sameSeedSameConfig() {
        // Two configs built from the same seed must agree on every generated property.
        SlotMachineConfig x = new SlotMachineConfig(4242), y = new SlotMachineConfig(4242);
        assertEquals(x.getButtonText(), y.getButtonText());
        assertEquals(x.getLabels(), y.getLabels());
        assertEquals(x.getMultipliers(), y.getMultipliers());
        assertEquals(x.getReelCount(), y.getReelCount());
        assertEquals(x.getFillColor(), y.getFillColor());
        assertEquals(x.getBonusType(), y.getBonusType());
        assertEquals(x.hasBonus(), y.hasBonus());
        assertEquals(x.getTextColor(), y.getTextColor());
    }

    @Test
    public void bindShowsImageOrTextAndBonusBar() {
        Context ctx = RuntimeEnvironment.getApplication();
        final FrameLayout parent = new FrameLayout(ctx);
        List<IconSource> items = Arrays.asList(new IconSource("http://localhost/a.png"), new IconSource(7));
        for (boolean bonus : new boolean[]{true, false}) {
            // Seeds are tried from 0 up until hasBonus matches, so both the bonus and the no-bonus
            // layouts are covered.
            long seed = 0;
            while (new SlotMachineConfig(seed).hasBonus() != bonus) seed++;
            // An anonymous adapter whose item views come from item_reel, laid out as children of
            // the test's FrameLayout.
            BaseItemAdapter<IconSource> adapter = new BaseItemAdapter<IconSource>(ctx, items, new SlotMachineConfig(seed)) {
                @Override
                protected View createItemView() {
                    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reel, parent, false);
                }
            };
            // The bar follows the config's hasBonus, not the item being bound.
            int bar = bonus ? View.VISIBLE : View.GONE;

            // Holders come from createItemHolder with view type 0, and bind then picks image or
            // text by the item at that position.
            BaseItemAdapter.ItemHolder url = adapter.createItemHolder(parent, 0);
            adapter.bind(url, 0);
            // A URL icon shows its image and hides the text.
            assertEquals(View.VISIBLE, url.imageView.getVisibility());
            assertEquals(View.GONE, url.textView.getVisibility());
            assertEquals(bar, url.bar.getVisibility());

            BaseItemAdapter.ItemHolder value = adapter.createItemHolder(parent, 0);
            adapter.bind(value, 1);
            assertEquals(View.GONE, value.imageView.getVisibility());
            assertEquals(View.VISIBLE, value.textView.getVisibility());
            // A value icon shows its number as text, here 7.
            assertEquals("7", value.textView.getText().toString());
            assertEquals(bar, value.bar.getVisibility());
        }
    }
}
