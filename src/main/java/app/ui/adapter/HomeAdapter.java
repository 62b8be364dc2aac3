/*
 * Binds home screen entries of three view types into a grid. Type 1 becomes an unfocusable title.
 * Types 2 and 3 become banner and list cards that load pic_url through Glide with rounded corners,
 * and show learn_ratio only when is_update is nonzero. When the adapter is attached, it installs a
 * span lookup on the GridLayoutManager so that titles fill a row, banners take 3 spans and every
 * other entry takes 2. Each bind sets a ScaleFocusListener that scales the row on focus and
 * forwards the event to focusListener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeDataEntity.DataBean, BaseViewHolder> {

    /**
     * The type numbers registered here must match the values that the switch in convert and the
     * span lookup test.
     */
    public HomeAdapter(List<HomeDataEntity.DataBean> data) {
        super(data);
        // 这里关联 type 和 layout
        addItemType(1, R.layout.item_home_title);
        addItemType(2, R.layout.item_home_banner);
        addItemType(3, R.layout.item_home_list);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeDataEntity.DataBean item) {
        // The holder's view type is the entry's registered type, so at most one case runs. Any
        // other value binds nothing but still receives the focus listener.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.item_home_title, item.title);
                // Disabling the title text and removing its focusability stop it from taking focus
                // or reacting.
                helper.getView(R.id.item_home_title).setEnabled(false);
                helper.getView(R.id.item_home_title).setFocusable(false);
                break;
            case 2:
                // Loading with the application context ties the Glide request to the app's
                // lifetime rather than to one screen.
                Glide.with(com.jalsavex.lib_core.app.AppCore.getInstance().application)
                        .load(item.pic_url)
                        .apply(
                                new RequestOptions()
                                        .transform(new RoundedCorners(8))
                        )
                        .into((ImageView) helper.getView(R.id.item_home_banner_img));

                // An is_update of 0 hides the whole progress area; any other value shows it with
                // learn_ratio as its text.
                if (item.is_update == 0) {
                    helper.getView(R.id.item_home_banner_rel).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.item_home_banner_rel).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_home_banner_study_pro, item.learn_ratio);
                }
                break;
            case 3:
                Glide.with(com.jalsavex.lib_core.app.AppCore.getInstance().application)
                        .load(item.pic_url)
                        .apply(
                                new RequestOptions()
                                        .transform(new RoundedCorners(8))
                        )
                        .into((ImageView) helper.getView(R.id.item_home_list_img));

                if (item.is_update == 0) {
                    helper.getView(R.id.item_home_list_rel).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.item_home_list_rel).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_home_list_study_pro, item.learn_ratio);
                }
                break;
        }

        helper.itemView.setOnFocusChangeListener(new ScaleFocusListener(this, item, helper));
    }

    /**
     * Receives focus events from ScaleFocusListener; while it is null, rows neither report focus
     * changes nor scale.
     */
    public FocusChangedListener focusListener;

    public void setFocusChangedListener(FocusChangedListener listener) {
        this.focusListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires the RecyclerView to use a GridLayoutManager; any other manager throws
        // ClassCastException here.
        GridLayoutManager mgr = (GridLayoutManager) recyclerView.getLayoutManager();
        // 标题占满一行，横幅占 3 格，其余占 2 格
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 6, for example, a title takes all 6 spans.
                if (isTitleItem(HomeAdapter.this, position)) {
                    return mgr.getSpanCount();
                }
                // Continuing that example, a banner takes 3 spans so two banners share a row, and
                // any other entry takes 2 so three share a row.
                return HomeAdapter.this.getData().get(position).type == 2 ? 3 : 2;

            }
        });
    }

    /**
     * Reads the entry's own type field, so a position outside the data list makes List.get throw.
     */
    public static boolean isTitleItem(HomeAdapter adapter, int position) {
        return adapter.getData().get(position).type == 1;
    }
}
