/*
 * A RecyclerView for one reel that ignores user touch and holds two values the controller manages:
 * a stopped flag and the target position.
 */
package com.lanvodor.common.slot;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlotReelView extends RecyclerView {

    /**
     * Set when the reel's scroll goes idle and cleared when a new spin starts; false until the
     * first idle.
     */
    private boolean stopped = false;

    /**
     * position, which is central on the screen
     */
    private int selectedPosition = -1;

    public SlotReelView(Context context) {
        super(context);
    }

    public SlotReelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlotReelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Intercepting every event and consuming it in onTouchEvent without calling super means no
     * touch can drag the reel; it moves only through code.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
