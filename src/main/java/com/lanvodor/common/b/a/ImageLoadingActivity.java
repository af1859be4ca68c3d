/*
 * Shows a splash-style loading screen built in code: a full-screen cropped background image, an
 * optional content image, a centered spinner and a retry button at the bottom, stacked in a
 * FrameLayout. onPostCreate writes the current time as both last app start and last user entry to
 * the subclass's PrefStorage, then attaches itself to the subclass's LoadPresenter. The presenter
 * reports back through the LoadingView callbacks, which switch the spinner and retry button, and
 * the retry button asks that same presenter to update.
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
import com.lanvodor.common.install.LoadPresenter;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.view.LoadingView;
import com.lanvodor.common.util.AdUtils;
import com.lanvodor.common.util.DisplayUtils;

import org.threeten.bp.LocalDateTime;

public abstract class ImageLoadingActivity extends AppCompatActivity implements LoadingView {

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

        // Glide loads the drawable asynchronously and ties the request to this activity's
        // lifecycle.
        Glide
                .with(this)
                .load(this.getImageResId())
                .into(backgroundImage);

        // Only subclasses that override getContentImageResId get this image: 200 dp tall, full
        // width less 16 dp margins on each side, 64 dp from the top.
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

        // FrameLayout draws later children over earlier ones, so the spinner and button added here
        // lie on top of both images.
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
        // Eight values give an x and a y radius for each of the four corners, all 4 dp here.
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        background.setColor(Color.parseColor("#FFFFFF"));
        retryButton.setBackground(background);
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, DisplayUtils.dpToPx(30, this));
        retryButton.setLayoutParams(params);
        // Spinner and retry button both start visible until the presenter's first callback
        // switches them.
        retryButton.setVisibility(View.VISIBLE);
        rootLayout.addView(retryButton);
    }

    protected abstract PrefStorage getPrefStorage();

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    protected abstract int getImageResId();

    @Nullable
    protected Integer getContentImageResId() {
        return null;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Both timestamps are rewritten on every creation, including recreation after rotation,
        // and each comes from its own now() call.
        this.getPrefStorage().lastAppStartDefault().set(LocalDateTime.now());
        this.getPrefStorage().lastUserEnterDefault().set(LocalDateTime.now());

        if (retryButton != null) {
            retryButton.setOnClickListener(this::onRetryClicked);
        }
        loadContent();
    }

    /**
     * Runs the load again through the same presenter that loadContent attached this view to.
     */
    private void onRetryClicked(View v) {
        getUpdater().update();
    }

    /**
     * Subclasses may override this to change how the load starts; the default registers this view
     * with the presenter.
     */
    protected void loadContent() {
        getUpdater().attach(this);
    }

    protected abstract LoadPresenter getUpdater();

    @Override
    public void onStartLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStopLoading() {
        // After a finished load both controls are hidden and only the images remain.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
    }
}
