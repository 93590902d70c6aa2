/*
 * Backs a list of AMap POI search results with one row per PoiItem, showing its title, a favorite
 * icon and a send button. Favorite state is a snapshot of ids loaded from FavoritesService in the
 * constructor, refesh or setDatas, matched against each POI's id. Taps change no data here: they
 * post MsgEvent events on the default EventBus. Icons change only after refesh reloads the ids and
 * redraws.
 */
package calraro.com.leopaardapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.utils.FavoritesService;

public class SearchFromAmapAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> list;
    private LayoutInflater inflater;
    /**
     * Ids taken from the Favorites rows. A POI counts as favorite when its poiId equals one of
     * them, and duplicates do no harm because only contains is used.
     */
    private List<String> favorites = new ArrayList<>();

    public SearchFromAmapAdapter(Context context, List<PoiItem> poiItems, FavoritesService db) {
        this.context = context;
        list = poiItems;
        favorites.clear();
        List<Favorites> rows = db.loadAllNote();
        for (Favorites row : rows) {
            favorites.add(row.getId());
        }
        // Without a context no inflater is created. getCount then reports 0, which keeps the list
        // from requesting rows that would need the inflater.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // Zero rows whenever context or list is null, which guards the uses of inflater and list
        // in getView.
        return context == null || list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder kept in the view tag, so the views are looked up only
        // once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.route_inputs_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PoiItem poiItem = list.get(position);
        holder.tvTitle.setText(poiItem.getTitle());

        final String poiId = poiItem.getPoiId();
        // Both branches set the icon because a recycled row may still show the previous POI's
        // state.
        if (favorites.contains(poiId)) {
            holder.ivCollect.setImageResource(R.mipmap.ic_rating_show);
        } else {
            holder.ivCollect.setImageResource(R.mipmap.ic_rating);
        }

        // The listeners are replaced on every bind, so the captured poiItem and poiId always
        // belong to the row currently shown.
        holder.ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent.PoiDownloadFromSearch(poiItem));
            }
        });

        holder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorite membership is checked at tap time, not bind time. The event flag is
                // false to cancel an existing favorite and true to add one.
                if (favorites.contains(poiId)) {
                    //已收藏，取消收藏
                    EventBus.getDefault().post(new MsgEvent.AddOrCancelCollect(poiItem, false));
                } else {
                    EventBus.getDefault().post(new MsgEvent.AddOrCancelCollect(poiItem, true));
                }
            }
        });

        return convertView;
    }

    /**
     * Reloads the favorite ids and redraws the rows. After a collect change this brings the icons
     * and the add/cancel choice in line with the stored favorites.
     */
    public void refesh(FavoritesService db) {
        favorites.clear();
        List<Favorites> rows = db.loadAllNote();
        for (Favorites row : rows) {
            favorites.add(row.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills these fields through the generated ViewBinding class, so they must
     * stay non-private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_input_layout)
        TextView tvTitle;
        @BindView(R.id.iv_input_layout_collect)
        ImageView ivCollect;
        @BindView(R.id.iv_input_layout_send)
        ImageView ivSend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps the context (and its inflater), results and favorite ids without notifying observers;
     * rows change only on the next notifyDataSetChanged.
     */
    public void setDatas(Context context, List<PoiItem> poiItems, FavoritesService db) {
        this.context = context;
        // With a null context the previous inflater is kept, but getCount returns 0 in that case
        // anyway.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
        list = poiItems;
        favorites.clear();
        List<Favorites> rows = db.loadAllNote();
        for (Favorites row : rows) {
            favorites.add(row.getId());
        }
    }
}
