/*
 * Holds the views of a round card item for view binding, under a RelativeLayout root. It keeps
 * only the cover image, the subtitle and the title. The constructor accepts several other image
 * and layout views but stores none of them, so this object gives no access to those views. getRoot
 * returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan_tv.ui.RoundImageView;

public final class ItemRoundCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RoundImageView coverImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional, and the cover, subtitle and title are the sixth, seventh and
     * eighth. Every other argument is accepted and discarded.
     */
    public ItemRoundCardBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView guideView, @androidx.annotation.NonNull ImageView mspLogo, @androidx.annotation.NonNull ImageView priceLayout, @androidx.annotation.NonNull ImageView startTimeLogo, @androidx.annotation.NonNull RoundImageView coverImage, @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull LinearLayout orderLayout, @androidx.annotation.NonNull RelativeLayout titmeLayout, @androidx.annotation.NonNull RelativeLayout activityTag, @androidx.annotation.NonNull RelativeLayout infoLayout, @androidx.annotation.NonNull RelativeLayout layoutInfoToptitle) {
        this.rootView = rootView;

        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;

    }


    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
