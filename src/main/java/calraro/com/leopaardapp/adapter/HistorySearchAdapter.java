/*
 * Feeds a list widget from a list of HistorySearch rows, inflating one text row per entry and
 * reusing recycled rows through a ViewHolder kept in the view's tag. The list is held by
 * reference, so callers change it and then notify. Styling depends only on position: the final
 * index gets the action look and every other index gets the keyword look.
 */
package calraro.com.leopaardapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.db.bean.HistorySearch;

/**
 * Lists saved search keywords. The screens append a last row "清除搜索记录", which is shown
 * centred in grey as an action rather than a keyword.
 */
public class HistorySearchAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;
    private List<HistorySearch> list;

    public HistorySearchAdapter(Context context, List<HistorySearch> list) {
        this.context = context;
        this.list = list;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // A null context also leaves inflater null, so reporting zero rows keeps getView from
        // being called without an inflater.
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
            convertView = inflater.inflate(R.layout.lv_history_search_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(list.get(i).getContent());
        // Gravity and colour are set on every call because a recycled row may have been the last
        // row before. Without the else branch, a keyword shown in that row would stay centred and
        // grey.
        if (i == list.size() - 1) {
            holder.tvContent.setGravity(Gravity.CENTER);
            holder.tvContent.setTextColor(0xff898989);
        } else {
            holder.tvContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.tvContent.setTextColor(0xff222222);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_history_search_item)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
