/*
 * Shows a list of stores as rows with a name, a favorite star and three action icons. The
 * constructor, setDatas and refesh each rebuild the favorites ID list from the given
 * FavoritesService, then render against it. The star's look and the meaning of its tap both depend
 * on that list. Taps on send and star do not act here; they post MsgEvent objects to the default
 * EventBus. The call icon opens the dialer.
 */
package calraro.com.leopaardapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.bean.Calraro4sStore;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.utils.FavoritesService;

public class Calraro4SAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;
    /**
     * Rows to show; may be null, in which case getCount reports 0.
     */
    private List<Calraro4sStore.DataEntity> list;

    /**
     * db must be non-null, since loadAllNote is called on it directly; favorites is already an
     * empty list here because field initializers run before the constructor body.
     */
    public Calraro4SAdapter(Context context, List<Calraro4sStore.DataEntity> poiItems, FavoritesService db) {
        this.context = context;
        this.list = poiItems;
        favorites.clear();
        List<Favorites> rows = db.loadAllNote();
        for (Favorites row : rows) {
            favorites.add(row.getId());
        }
        // With a null context the inflater stays null, but getCount then returns 0, so getView is
        // never asked to inflate.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Swaps in new rows and reloads favorites in one step, so stars match the new list before the
     * redraw.
     */
    public void setDatas(List<Calraro4sStore.DataEntity> poiItems, FavoritesService db) {
        this.list = poiItems;
        favorites.clear();
        List<Favorites> rows = db.loadAllNote();
        for (Favorites row : rows) {
            favorites.add(row.getId());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return context != null && list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Index is not range-checked; callers pass positions below getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the ID, so IDs are not stable across setDatas calls.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are recycled: a fresh row gets a holder stored in its tag, and a reused row takes
        // its holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calraro_4s_list_layout, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Calraro4sStore.DataEntity store = list.get(i);
        holder.tvTitle.setText(store.getName());
        // Favorites are compared as strings, so a store ID of 42 matches a saved ID of "42".
        final String poiId = String.valueOf(store.getStoreId());
        if (favorites.contains(poiId)) {
            holder.ivCollect.setImageResource(R.mipmap.ic_rating_show);
        } else {
            holder.ivCollect.setImageResource(R.mipmap.ic_rating);
        }
        // Listeners are set on every call because a recycled row would otherwise keep the previous
        // store's handlers.
        holder.ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MsgEvent.PoiDownloadFrom4S(store));
            }
        });
        holder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts true to add when the store is not yet a favorite and false to cancel;
                // favorites is not changed here, so the star only updates after refesh or setDatas
                // reloads it.
                if (favorites.contains(poiId)) {
                    EventBus.getDefault().post(new MsgEvent.AddOrCancelCollectFrom4S(store, false));
                } else {
                    EventBus.getDefault().post(new MsgEvent.AddOrCancelCollectFrom4S(store, true));
                }
            }
        });
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store.getTelephone()));
                context.startActivity(dialIntent);
            }
        });
        return convertView;
    }

    /**
     * IDs of saved favorites as strings; a list, so contains scans every entry.
     */
    private List<String> favorites = new ArrayList<>();

    /**
     * Reloads favorites from db and redraws, for use after a star tap has been handled.
     */
    public void refesh(FavoritesService db) {
        favorites.clear();
        List<Favorites> rows = db.loadAllNote();
        for (Favorites row : rows) {
            favorites.add(row.getId());
        }
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_4s_layout)
        TextView tvTitle;
        @BindView(R.id.iv_4s_layout_call)
        ImageView ivCall;
        @BindView(R.id.iv_4s_layout_collect)
        ImageView ivCollect;
        @BindView(R.id.iv_4s_layout_send)
        ImageView ivSend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
