/*
 * Shows the same code-built loading layout as ImageLoadingActivity, but instead of a presenter it
 * calls the subclass's refreshContent on a repeating timer. onResume starts an Rx interval on the
 * main thread every getIntervalMillis, 1000 ms by default, and onPause unsubscribes it. Ticks
 * therefore happen only while the screen is resumed. The LoadingListener callbacks switch the
 * spinner and the retry button, which both start visible.
 */
package com.lanvodor.common.b.a;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.lanvodor.common.app.LoadingListener;
import com.lanvodor.common.util.AdUtils;
import com.lanvodor.common.util.DisplayUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class TimedLoadingActivity extends AppCompatActivity implements LoadingListener  {

    private Subscription subscription;
    private ViewGroup rootLayout;

    private ImageView backgroundImage;
    private ImageView contentImage;
    private View progressBar;
    private Button retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdUtils.computeScreenDiagonal(this);

        rootLayout = new FrameLayout(this);
        setContentView(rootLayout);

        backgroundImage = new ImageView(this);
        backgroundImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        rootLayout.addView(backgroundImage);

        Glide
                .with(this)
                .load(this.getImageResId())
                .into(backgroundImage);

        if (this.getContentImageResId() != null) {
            contentImage = new ImageView(this);
            contentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(200, this));
            params.setMargins(DisplayUtils.dpToPx(16, this),
                    DisplayUtils.dpToPx(64, this),
                    DisplayUtils.dpToPx(16, this),
                    DisplayUtils.dpToPx(16, this));
            contentImage.setLayoutParams(params);
            rootLayout.addView(contentImage);
            Glide
                    .with(this)
                    .load(this.getContentImageResId())
                    .into(contentImage);
        }

        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
        rootLayout.addView(progressBar);

        retryButton = new Button(this);
        retryButton.setText("Try again");
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        int cornerRadius = DisplayUtils.dpToPx(4, this);
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        background.setColor(Color.parseColor("#FFFFFF"));
        retryButton.setBackground(background);
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, DisplayUtils.dpToPx(30, this));
        retryButton.setLayoutParams(params);
        retryButton.setVisibility(View.VISIBLE);
        rootLayout.addView(retryButton);
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    /**
     * Read on each onResume, so an override takes effect from the next resume; the default 1000 ms
     * gives ticks about 1 s, 2 s, 3 s after resuming.
     */
    protected int getIntervalMillis() {
        return 1000;
    }

    protected abstract int getImageResId();

    @Nullable
    protected Integer getContentImageResId() {
        return null;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume builds a fresh subscription; interval waits one full period before its first
        // tick, and the main-thread scheduler lets refreshContent touch views directly.
        subscription = Observable.interval(this.getIntervalMillis(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);

    }

    /**
     * The tick count is ignored; every tick just refreshes.
     */
    private void onTimerTick(Long sub) {
        refreshContent();
    }

    /**
     * Called on the main thread once per tick while resumed.
     */
    protected abstract void refreshContent();

    @Override
    protected void onPause() {
        super.onPause();
        if (subscription != null) {
            // Stops the ticks while paused; the next onResume starts a new count from zero.
            subscription.unsubscribe();
        }
    }

    @Override
    public void onStartLoading() {
        // Shows the spinner and hides the retry button while loading.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStopLoading() {
        // Hides both the spinner and the retry button once loading ends, leaving only the images.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }
}
