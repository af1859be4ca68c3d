/*
 * Runs a slot-machine round over the SlotReelView reels of a GameView. init must come first: it
 * gives each reel its own shuffled icons, a centring layout manager and an idle listener, then
 * scrolls every reel to the middle. spin charges the wallet, gives each reel a random target and
 * scrolls to it. Once every reel has gone idle, evaluateSpin pays the sum of the centred icons'
 * values, plus a bonus if they all match. The spinning flag, shared by spin and the listeners,
 * blocks a new spin until the round has settled.
 */
package com.lanvodor.common.slot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvodor.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SlotController {

    private Context context;
    private GameView gameView;

    /**
     * Size of the reel range: scrollAhead targets half of it (100), and randomPosition draws
     * targets from 0 to 199.
     */
    public static final int positionCount = 200;
    /**
     * True until the first spin; while it is set, the reels settling after init end the round
     * without paying.
     */
    private boolean firstRun = true;
    /**
     * Set from the start of a round until the reels settle; spin returns early while it is true.
     */
    private boolean spinning = false;

    private List<SlotReelView> reelViews;

    private static void scrollAhead(SlotReelView reel) {
        reel.smoothScrollToPosition(positionCount / 2);
    }

    private void awardWinnings(final List<IconSource> icons) {
        int sumVal = 0;
        for (int i = 0; i < icons.size(); ++i) {
            sumVal += icons.get(i).getValue();
        }
        // Adds the summed values of all centred icons, e.g. values 10, 20 and 5 add 35 coins, then
        // shows the new balance.
        Wallet.getInstance(gameView.getContext()).addCoins(sumVal);
        gameView.updateCoins(Wallet.getInstance(gameView.getContext()).getCoins());
    }

    private void awardBonus(Boolean allMatched) {
        if (allMatched) {
            // A fixed 400 coins, paid only when allMatch found every icon matching the first; the
            // balance is redisplayed either way.
            Wallet.getInstance(gameView.getContext()).addCoins(400.f);
        }
        gameView.updateCoins(Wallet.getInstance(gameView.getContext()).getCoins());
    }

    private static void snapToSelected(SlotReelView reel) {
        reel.smoothScrollToPosition(reel.getSelectedPosition());
    }

    private static IconSource selectedIcon(SlotReelView reel) {
        // Looks up the icon at the reel's selectedPosition in its adapter, which init made a
        // BaseItemAdapter.
        return ((BaseItemAdapter<IconSource>)reel.getAdapter()).getItem(reel.getSelectedPosition());
    }

    private void restartReel(SlotReelView reel) {
        // Clearing stopped first keeps allStopped false until this reel's new scroll goes idle.
        reel.setStopped(false);
        reel.setSelectedPosition(randomPosition());
    }

    private static Boolean allMatch(final List<IconSource> icons) {
        // Compares every icon against the first, so it needs at least one reel; a single icon
        // counts as all matching.
        final IconSource selected = icons.get(0);
        for (int i = 1; i < icons.size(); ++i) {
            if (! selected.matches(icons.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void evaluateSpin() {
        // Runs synchronously: it collects one selected icon per reel in reel order, pays their
        // sum, then tests them for a full match and pays any bonus.
        Observable.from(reelViews)
                .map(reel -> selectedIcon(reel))
                .toList()
                .doOnNext(iconList -> awardWinnings(iconList))
                .map(iconList -> allMatch(iconList))
                .subscribe(match -> awardBonus(match));
    }



        private boolean allStopped() {
        // True only when every reel's idle callback has set its stopped flag since that reel was
        // last restarted.
        for (SlotReelView r : reelViews) {
            if (! r.isStopped()) {
                return false;
            }
        }
        return true;
    }

    private RecyclerView.LayoutManager createLayoutManager(final RecyclerView.OnScrollListener idleListener) {
        // Each smooth-scroll request builds a fresh scroller that centres the target item and
        // reports idle itself when no movement is needed.
        return new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateDyToMakeVisible(View view, int snapPreference) {
                        final int dyPlain = super.calculateDyToMakeVisible(view, snapPreference);
                        // The end-aligned offset is shifted by half the free space so the item
                        // lands centred. For example, a 600 px reel with a 200 px item shifts by
                        // 200 px.
                        final int dy = dyPlain - ((recyclerView.getMeasuredHeight() - view.getMeasuredHeight()) / 2);
                        // Zero means the target is already centred: a 0 px scroll sends no
                        // scroll-state callback, so the reel reports itself idle.
                        if (dy == 0) {
                            recyclerView.post(() -> idleListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE));
                        }
                        return dy;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // End alignment is the baseline that the centring shift above is computed
                        // from.
                        return LinearSmoothScroller.SNAP_TO_END;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
    }

    private int randomPosition() {
        int x = (int) (Math.random() * positionCount);
        // Positions 0, 1 and 199 are replaced by 66, so every target lies between 2 and 198.
        if (x < 2 || x > positionCount - 2) {
            x = 66;
        }
        return x;
    }

    public void init(final GameView gameView) {
        this.gameView = gameView;
        context = gameView.getContext();
        gameView.updateCoins(Wallet.getInstance(gameView.getContext()).getCoins());
        final List<IconSource> reelIcons = gameView.getIcons();
        reelViews = gameView.getReelViews();
        for (RecyclerView reel : reelViews) {
            // Each reel shuffles its own copy, so reels show the same icons in different orders
            // and the GameView's list keeps its order.
            final List<IconSource> slots = new ArrayList<>(reelIcons);
            Collections.shuffle(slots);
            reel.setAdapter(new BaseItemAdapter<IconSource>(context, slots, gameView.getConfig()) {
                @Override
                protected View createItemView() {
                    return gameView.getReelItemView();
                }
            });
            final RecyclerView.OnScrollListener idleListener = new RecyclerView.OnScrollListener() {

                // Runs after the 200 ms delay; paying out before clearing spinning keeps spin
                // blocked until the payout is done.
                private void resumeSpin(Long unit) {
                    SlotController.this.evaluateSpin();
                    SlotController.this.spinning = false;
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ((SlotReelView)recyclerView).setStopped(true);
                        // Only the end of a spin (or of the opening scroll) counts: a stopped reel
                        // dragged and settled again between spins pays nothing.
                        if (spinning && allStopped()) {
                            if (!firstRun) {
                                // Waits 200 ms on the main thread before paying out.
                                Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                        .subscribe(unit -> resumeSpin(unit));
                            }
                            else {
                                // The opening scroll only releases the lock; nothing is paid.
                                spinning = false;
                            }
                        }
                    }
                }
            };
            // The layout manager and the scroll listener share idleListener, so zero-distance
            // scrolls report idle through the same path.
            reel.setLayoutManager(createLayoutManager(idleListener));
            reel.addOnScrollListener(idleListener);
        }
        // Locks spin until the opening scroll to the middle has settled on every reel.
        spinning = true;
        Observable.from(reelViews).subscribe(reel -> scrollAhead(reel));
    }

    public void spin() {
        if (spinning) {
            return;
        }
        // A spin needs at least 50 coins but costs 30; e.g. a balance of 50 leaves 20, and the
        // next call takes the other branch.
        if (Wallet.getInstance(gameView.getContext()).getCoins() >= 50) {
            spinning = true;
            Wallet.getInstance(gameView.getContext()).spendCoins(30.f);
            gameView.updateCoins(Wallet.getInstance(gameView.getContext()).getCoins());
            Observable.from(reelViews).subscribe(reel -> restartReel(reel));
            // Cleared before the scrolls start, so this round's idle callbacks take the paying
            // branch.
            firstRun = false;
            Observable.from(reelViews).subscribe(reel -> snapToSelected(reel));
        } else {
            // With too few coins it shows a loss toast, calls takeCoins with 250, resets the game
            // view and shows the balance.
            LogUtil.showToast("Монеты закончились, вы проиграли");
            Wallet.getInstance(gameView.getContext()).takeCoins(250.f);
            gameView.reset();
            gameView.updateCoins(Wallet.getInstance(gameView.getContext()).getCoins());
        }
    }
}
