/*
 * Holds the views of a text card for view binding: a RelativeLayout root, six text views and one
 * image view. The constructor stores each argument in the field of the same name, without lookups
 * or checks, so callers pass views they have already found. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemTextCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView tagText;

    /**
     * Arguments are positional and include several TextViews in a row, so passing two of them in
     * swapped order still compiles.
     */
    public ItemTextCardBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView priceText, @androidx.annotation.NonNull TextView timeText, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView originalPriceText, @androidx.annotation.NonNull TextView labelText, @androidx.annotation.NonNull TextView tagText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.imageView = imageView;
        this.originalPriceText = originalPriceText;
        this.labelText = labelText;
        this.tagText = tagText;
    }


    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
