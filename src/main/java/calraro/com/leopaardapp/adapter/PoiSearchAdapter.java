/*
 * Adapts a String array to a grid, inflating one cell per label and recycling cells through a
 * ViewHolder stored in the view's tag. The position is the index into the array and serves both as
 * the item lookup and as the id.
 */
package calraro.com.leopaardapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import calraro.com.leopaardapp.R;

/**
 * The place-category grid: one label per cell.
 */
public class PoiSearchAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;
    private String[] labels;

    public PoiSearchAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // Zero cells while context or labels is null. The null-context case also protects getView,
        // where inflater would be null.
        return context != null && labels != null ? labels.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return labels[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_poi_search_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the text differs between cells, so a recycled cell needs nothing else reset.
        holder.tvLabel.setText(labels[i]);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_poi_search_item)
        TextView tvLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
