/*
 * Lists the user's vehicles, each with its VIN, its plate and a button to make it the current
 * vehicle. The current vehicle is the VIN stored under "VIN" in SharedUtil. Each getView reads it
 * again, so the button shows as a disabled "current" label on the matching row only. Setting a
 * vehicle stores its VIN, plate and fuel type, then redraws so every row compares against the new
 * value. Plate edits are not made here; an event is posted on the default EventBus.
 */
package calraro.com.leopaardapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.bean.LoginResult;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

public class CarInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;
    /**
     * May be null; getCount then returns 0, so getView is never reached without an inflater.
     */
    private List<LoginResult.ContentEntity.VehicleInfoListEntity> list;

    public CarInfoAdapter(Context context, List<LoginResult.ContentEntity.VehicleInfoListEntity> carList) {
        this.context = context;
        this.list = carList;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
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
        // Position is used as the ID.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.lv_fragment_car_info_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Read on every row draw rather than cached, so after a vehicle is set the redraw sees the
        // new VIN.
        final String vin = SharedUtil.getString(context, "VIN");
        final LoginResult.ContentEntity.VehicleInfoListEntity entity=list.get(i);
        // An empty plate is shown as "none" after the label instead of a blank.
        if(StrUtil.isEmpty(entity.getLicensePlate())){
            holder.tvCarNum.setText("车牌号："+"无");
        }else {
            holder.tvCarNum.setText("车牌号："+entity.getLicensePlate());
        }
        holder.tvVin.setText("VIN："+entity.getVIN());
        // A row counts as current only when a stored VIN exists and equals this row's VIN exactly.
        if(!StrUtil.isEmpty(vin)&&vin.equals(entity.getVIN())){
            holder.btnSetCurrent.setText("当前使用车辆");
            holder.btnSetCurrent.setEnabled(false);
        }else {
            holder.btnSetCurrent.setText("设为当前车辆");
            holder.btnSetCurrent.setEnabled(true);
        }
        // Set on each draw, since recycled rows would keep the previous vehicle's handler.
        holder.btnSetCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A vehicle without a plate cannot become current; the toast asks for a plate and
                // nothing is stored.
                if(StrUtil.isEmpty(entity.getLicensePlate())){
                    ToastUtil.show(context,"请先设置车辆车牌号");
                }else {
                    SharedUtil.putString(context,"VIN",entity.getVIN());
                    SharedUtil.putString(context,"CarNum",entity.getLicensePlate());
                    SharedUtil.putInt(context,"fuelType",entity.getFuelType());
                    // Redraws all rows so the old current row becomes enabled again and this one
                    // becomes disabled.
                    notifyDataSetChanged();
                    ToastUtil.show(context,"操作成功");
                }
            }
        });
        holder.ivAlterCarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the VIN, the row position i and the current plate so the handler can
                // identify and update this row.
                EventBus.getDefault().post(new MsgEvent.SetCarNumber(entity.getVIN(),i,entity.getLicensePlate()));
            }
        });
        return view;
    }
    static class ViewHolder {
        @BindView(R.id.tv_fragment_car_info_item_vin)
        TextView tvVin;
        @BindView(R.id.iv_fragment_car_info_item_alter_car_number)
        ImageView ivAlterCarNumber;
        @BindView(R.id.tv_fragment_car_info_item_car_num)
        TextView tvCarNum;
        @BindView(R.id.btn_fragment_car_info_item_set_current)
        Button btnSetCurrent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
