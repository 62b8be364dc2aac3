/*
 * Inflates the activity_swt_buy layout and exposes part of it through view binding fields. inflate
 * looks each view up by ID and passes the views in order. The constructor then stores six of them
 * under new names. The QR image becomes coverImage, act_swt_buy_img becomes badgeImage, and the
 * hasTime view arrives as tvStartTime but is not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan.R;

import com.jalsavex.shangwutuan_tv.ui.RoundImageView;

public final class ItemRoundTextCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RoundImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RoundImageView badgeImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView labelText;

    /**
     * timeText takes the seventh argument and labelText the eighth. The sixth argument and the
     * last four are not stored, which is why inflate can pass null for the containers.
     */
    public ItemRoundTextCardBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull RoundImageView coverImage, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView priceText, @androidx.annotation.NonNull RoundImageView badgeImage, @androidx.annotation.NonNull TextView tvStartTime, @androidx.annotation.NonNull TextView tvTime, @androidx.annotation.NonNull TextView tvDayTitle, @androidx.annotation.NonNull RelativeLayout dayLayout, @androidx.annotation.NonNull RelativeLayout startTimeLayout, @androidx.annotation.NonNull RelativeLayout windowLayout, @androidx.annotation.NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.priceText = priceText;
        this.timeText = tvTime;
        this.labelText = tvDayTitle;
    }

    /**
     * The purchase page layout: the old price goes to priceText, the price to timeText and the QR
     * price to labelText; the constructor keeps none of the layout containers.
     */
    @NonNull
    public static ItemRoundTextCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and no attach returns the detached layout root, and the
        // root's layout_ attributes are ignored until a caller adds it to a parent.
        View root = inflater.inflate(R.layout.activity_swt_buy, null, false);
        // The cast requires the layout's root element to be a RelativeLayout. Each findViewById
        // returns null if its ID is not in this layout.
        return new ItemRoundTextCardBinding((RelativeLayout) root,
                root.findViewById(R.id.act_swt_but_qr_img), root.findViewById(R.id.act_swt_but_title),
                root.findViewById(R.id.act_swt_buy_old_price_tv), root.findViewById(R.id.act_swt_buy_img),
                root.findViewById(R.id.act_swt_buy_hasTime_tv), root.findViewById(R.id.act_swt_buy_price_tv),
                root.findViewById(R.id.act_swt_buy_qr_price_tv), null, null, null, null);
    }


    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
