/*
 * Shows a list of trips and switches between a plain mode and a delete mode in which each row
 * carries a check image. Three pieces of state drive getView: the trip list, the list of checked
 * uuids and the isDel flag. Every setter replaces its piece and calls notifyDataSetChanged so that
 * visible rows are redrawn. Rows are matched to checks by uuid, not by position, so the checked
 * set still holds when the trip list is reordered or shortened.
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

import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.bean.GetHistoryRoute;

/**
 * Lists trips: start time and address, end time and address. In delete mode each row shows a
 * check mark, filled when its uuid is in idList.
 */
public class StrokeQueryResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;
    private List<GetHistoryRoute.ContentEntity> list;
    private List<String> idList;

    /**
     * Starts false, so the check images stay hidden until isDel(true) is called.
     */
    private boolean isDel = false;

    public StrokeQueryResultAdapter(Context context, List<GetHistoryRoute.ContentEntity> list, List<String> idList) {
        this.context = context;
        this.list = list;
        this.idList = idList;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Toggles delete mode without touching idList. Clearing or keeping the checks is left to the
     * caller.
     */
    public void isDel(boolean del) {
        isDel = del;
        notifyDataSetChanged();
    }

    /**
     * Trip uuids currently checked for deletion. Read only in delete mode.
     */
    public void setIdList(List<String> idList) {
        this.idList = idList;
        notifyDataSetChanged();
    }

    /**
     * After a delete: the remaining trips, and delete mode ends, as the screen leaves it.
     */
    public void setRouteList(List<String> idList, List<GetHistoryRoute.ContentEntity> list) {
        this.idList = idList;
        this.list = list;
        isDel = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows while context or list is null. A null context also leaves inflater null, and
        // getView would need it.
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_stroke_query_result_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetHistoryRoute.ContentEntity route = list.get(i);
        // idList is read only in this branch, so it must be non-null while delete mode is on.
        // Example: idList holds one uuid and the trip at position 2 has that uuid. That row gets
        // ic_check_press and every other row gets ic_check_normal.
        if (isDel) {
            if (idList.contains(route.getUuid())) {
                holder.ivDel.setImageResource(R.mipmap.ic_check_press);
            } else {
                holder.ivDel.setImageResource(R.mipmap.ic_check_normal);
            }
            holder.ivDel.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the image's space. Visibility is set in both
            // branches because rows are recycled.
            holder.ivDel.setVisibility(View.GONE);
        }
        holder.tvStartTime.setText(route.getStartTime());
        holder.tvStart.setText(route.getStartStr());
        holder.tvEndTime.setText(route.getEndTime());
        holder.tvEnd.setText(route.getEndStr());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_stroke_query_item_cb)
        ImageView ivDel;
        @BindView(R.id.tv_stroke_query_item_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_stroke_query_item_start)
        TextView tvStart;
        @BindView(R.id.tv_stroke_query_item_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_stroke_query_item_end)
        TextView tvEnd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
