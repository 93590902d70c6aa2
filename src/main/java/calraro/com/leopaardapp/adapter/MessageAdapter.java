/*
 * Renders message rows. Each row has a date and content text, and the text is white for unread and
 * grey for read messages. The message type decides whether a type label shows and how the content
 * is built. Types 1 and 2 show a fixed status line plus an address. Types 3 and 4 show a label and
 * the message text. In delete mode a check icon appears, marked when the message ID is in idList;
 * isDel and setIdList both redraw at once.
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
import calraro.com.leopaardapp.bean.MessageResult;
import calraro.com.leopaardapp.utils.StrUtil;

public class MessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;
    private List<MessageResult.DataEntity> list;
    /**
     * IDs of messages checked for deletion; read only while delete mode is on, and must then be
     * non-null.
     */
    private List<Integer> idList;

    public MessageAdapter(Context context, List<MessageResult.DataEntity> list, List<Integer> ids) {
        this.context = context;
        this.list = list;
        this.idList = ids;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    private boolean isDel = false;

    /**
     * Redraws immediately so every visible row shows or hides its check icon.
     */
    public void isDel(boolean del) {
        isDel = del;
        this.notifyDataSetChanged();
    }

    public void setIdList(List<Integer> ids) {
        this.idList = ids;
        this.notifyDataSetChanged();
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
        // The position is the row ID.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row gets a holder stored in its tag; a recycled row reuses that holder.
        if (view == null) {
            view = inflater.inflate(R.layout.lv_fragment_message_info_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MessageResult.DataEntity entity = list.get(i);
        if (isDel) {
            holder.ivDel.setVisibility(View.VISIBLE);
            if (idList.contains(entity.getMsgId())) {
                holder.ivDel.setImageResource(R.mipmap.ic_check_press);
            } else {
                holder.ivDel.setImageResource(R.mipmap.ic_check_normal);
            }
        } else {
            // When hidden, the icon is also reset to unchecked.
            holder.ivDel.setVisibility(View.GONE);
            holder.ivDel.setImageResource(R.mipmap.ic_check_normal);
        }
        // isRead 0 means unread and uses opaque white (0xffffffff); any other value uses opaque
        // grey (0xff898989).
        if (entity.getIsRead() == 0) {
            holder.tvContent.setTextColor(0xffffffff);
        } else {
            holder.tvContent.setTextColor(0xff898989);
        }
        holder.tvDate.setText(entity.getTime());
        String address = entity.getAddress();
        // An empty address is replaced with "unknown" so the location line is never blank.
        if (StrUtil.isEmpty(address)) {
            address = "未知";
        }
        // Types 1 and 2 hide the type label and build the text from a fixed status and the
        // address. Types 3 and 4 show a label and the server's message text instead.
        if (entity.getMsgType() == 1) {
            holder.tvType.setVisibility(View.GONE);
            holder.tvContent.setText("状态：车辆盗警\n位置：" + address);
        } else if (entity.getMsgType() == 2) {
            holder.tvType.setVisibility(View.GONE);
            holder.tvContent.setText("状态：远程故障\n位置：" + address);
        } else if (entity.getMsgType() == 3) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText("消息通知");
            holder.tvContent.setText(entity.getMessage());
        } else if (entity.getMsgType() == 4) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText("维护保养");
            holder.tvContent.setText(entity.getMessage());
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_fragment_message_item_type)
        TextView tvType;
        @BindView(R.id.tv_fragment_message_item_date)
        TextView tvDate;
        @BindView(R.id.tv_fragment_message_item_content)
        TextView tvContent;
        @BindView(R.id.iv_fragment_message_item)
        ImageView ivDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
