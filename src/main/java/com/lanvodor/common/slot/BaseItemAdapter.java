/*
 * Base RecyclerView adapter for a slot-machine reel. Subclasses supply the item view, and the
 * adapter maps a fixed number of positions around a list of icon sources, styling each row from a
 * SlotMachineConfig. onCreateViewHolder wraps the subclass view in an ItemHolder. onBindViewHolder
 * turns the position into an item by modulo, then sets visibility, the bonus bar, the colors and
 * the text background shape, and shows either an image or the item value. URL images load through
 * Glide in the background and are applied only if the view still waits for that URL.
 */
package com.lanvodor.common.slot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvodor.common.R;
import com.lanvodor.common.util.DisplayUtils;

import java.util.List;

public abstract class BaseItemAdapter<T extends IconSource> extends RecyclerView.Adapter
{
    private final SlotMachineConfig style;
    private final Context context;
    private List<IconSource> items;

    public BaseItemAdapter(Context c, List<IconSource> src, SlotMachineConfig settings)
    {
        context = c;
        items = src;
        style = settings;
    }

    public Context getContext() { return context; }

    public List<IconSource> getItems() { return items; }

    /**
     * Positions wrap around the list: with 5 items, position 12 gives item 2. The list must not be
     * empty, or the modulo throws ArithmeticException.
     */
    public IconSource getItem(int i) { return getItems().get(i % getItems().size()); }

    protected abstract View createItemView();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        return createItemHolder(parent, viewType);
    }

    public ItemHolder createItemHolder(final ViewGroup parent, final int viewType)
    {
        // Every holder comes from here, which is what makes the cast in onBindViewHolder hold.
        // Subclass views must contain R.id.image, R.id.text and R.id.colorBg.
        return new ItemHolder(createItemView());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bind((ItemHolder) holder, position);
    }

    public void bind(final ItemHolder itemHolder, final int i)
    {
        bind(itemHolder, getItem(i), i);
    }

    public void bind(final ItemHolder itemHolder, final IconSource item, final int i)
    {
        // Enabled items show their icon and hide the text; disabled items show their numeric value
        // instead, so exactly one of the two views is visible.
        itemHolder.imageView.setVisibility(item.getEnabled() ? View.VISIBLE : View.GONE);
        itemHolder.textView.setVisibility(item.getEnabled() ? View.GONE : View.VISIBLE);

        itemHolder.bar.setVisibility(style.hasBonus() ? View.VISIBLE : View.GONE);
        itemHolder.bar.setBackgroundColor(style.getColor());

        // The cast requires the bar's parent to be a LinearLayout. The bar height is the style
        // multiplier taken as dp, e.g. 4 gives 4 dp in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemHolder.bar.getLayoutParams();
        params.height = DisplayUtils.dpToPx(style.getMultiplier(), getContext());
        itemHolder.bar.setLayoutParams(params);

        // The item view's own background acts as the border color behind the text and image.
        itemHolder.itemView.setBackgroundColor(style.getBorderColor());

        itemHolder.textView.setTextColor(style.getTextColor());

        // type 0: plain square background; otherwise a rounded shape
        if (style.getBonusType() == 0)
        {
            itemHolder.textView.setBackgroundColor(style.getFillColor());
        }
        else
        {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);

            // type 2: fully rounded ends, otherwise the configured corner radius
            int radius = style.getBonusType() == 2
                    ? itemHolder.textView.getMeasuredHeight() / 2
                    : style.getOffset();

            // GradientDrawable takes an x and y radius for each of the four corners, so all eight
            // values are equal for uniform rounding. A measured text height of 48 px with type 2
            // gives 24 on each.
            float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};

            shape.setCornerRadii(radii);
            shape.setColor(style.getFillColor());
            itemHolder.textView.setBackground(shape);
        }

        // The image view remembers which URL it waits for (none for other items), so a load still
        // pending from before the holder was recycled is not shown on the new item.
        itemHolder.imageView.setTag(item.getUrl());

        if (item.getEnabled())
        {
            if (item.getUrlBased())
            {
                // Clears the previous image first, so a recycled view does not show the old item's
                // picture while the new one loads.
                itemHolder.imageView.setImageDrawable(null);
                Glide.with(getContext())
                        .load(item.getUrl())
                        .into(new SimpleTarget<Drawable>()
                        {
                            @Override
                            public void onResourceReady(final Drawable resource, Transition<? super Drawable> animation)
                            {
                                // tint the loaded image with the text color
                                Drawable drawable = DrawableCompat.wrap(resource);
                                DrawableCompat.setTint(drawable, style.getTextColor());
                                if (item.getUrl().equals(itemHolder.imageView.getTag()))
                                {
                                    itemHolder.imageView.setImageDrawable(drawable);
                                }
                            }
                        });
            }
            else
            {
                // Local icons are set directly; the tag set above is not checked on this path.
                itemHolder.imageView.setImageResource(item.getResId());
            }
        }
        else
        {
            // Prefixing "" turns the value into text, so it is never read as a string resource id.
            itemHolder.textView.setText("" + item.getValue());
        }
    }

    // fixed count; positions wrap around the item list in getItem
    @Override
    public int getItemCount() { return SlotController.positionCount; }

    /**
     * Looks up the three views once per holder, so binding does not repeat findViewById on every
     * scroll.
     */
    static class ItemHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView textView;
        ImageView bar;

        ItemHolder(final View itemView)
        {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.text);
            bar = itemView.findViewById(R.id.colorBg);
        }
    }
}
