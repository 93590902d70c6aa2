/*
 * Shows saved places with name and address in one of two modes. In normal mode each row shows a
 * send icon that posts the place on the default EventBus. In delete mode the send icon is hidden
 * and a check icon appears, marked when the place's collect ID is in idList. The mode flag and the
 * checked IDs are both supplied by the caller.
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

import de.greenrobot.event.EventBus;

import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.bean.CollectData;
import calraro.com.leopaardapp.eventbus.MsgEvent;

public class FavoritesAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;
    private List<CollectData> list;
    /**
     * Collect IDs currently checked for deletion; must be non-null while delete mode is on,
     * because getView calls contains on it.
     */
    private List<String> idList;

    /**
     * Selects delete mode (check icon) over normal mode (send icon) in getView.
     */
    private boolean isDel = false;

    public FavoritesAdapter(Context context, List<CollectData> list, List<String> idList) {
        this.context = context;
        this.idList = idList;
        this.list = list;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Only stores the flag; rows switch mode on the next redraw, such as one from setIdList or
     * setDatas.
     */
    public void isDel(boolean del) {
        isDel = del;
    }

    /**
     * Replaces the checked IDs and redraws so the check marks follow.
     */
    public void setIdList(List<String> idList) {
        this.idList = idList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the place list, not the checked IDs.
     */
    public void setDatas(List<CollectData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return context != null && list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup
            viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_favorites_item, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CollectData data = list.get(i);
        // Both icons' visibility is set in each branch, since a recycled row may come from the
        // other mode.
        if (isDel) {
            if (idList.contains(data.getCollectId())) {
                viewHolder.ivIcon.setImageResource(R.mipmap.ic_check_press);
            } else {
                viewHolder.ivIcon.setImageResource(R.mipmap.ic_check_normal);
            }
            viewHolder.ivIcon.setVisibility(View.VISIBLE);
            viewHolder.ivSend.setVisibility(View.GONE);
        } else {
            viewHolder.ivIcon.setVisibility(View.GONE);
            viewHolder.ivSend.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTitle.setText(data.getPoiName());
        viewHolder.tvAddress.setText(data.getPoiAddress());
        // Bound even in delete mode, where the icon is hidden and cannot be tapped.
        viewHolder.ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MsgEvent.PoiDownloadFromFavorites(data));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_favorites_item_title)
        TextView tvTitle;
        @BindView(R.id.iv_favorites_item_send)
        ImageView ivSend;
        @BindView(R.id.tv_favorites_item_address)
        TextView tvAddress;
        @BindView(R.id.iv_favorites_item_cb)
        ImageView ivIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
