/*
 * Binds and unbinds the four views of one CarInfoAdapter row holder. The constructor looks up each
 * view by ID and type from the row. unbind clears them and the target, so it works once per
 * binding.
 */
package calraro.com.leopaardapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class CarInfoAdapter$ViewHolder_ViewBinding<T extends CarInfoAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept until unbind; null means the views were already cleared.
   */
  protected T target;

  @UiThread
  public CarInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_info_item_vin, "field 'tvVin'", TextView.class);
    target.ivAlterCarNumber = Utils.findRequiredViewAsType(source, R.id.iv_fragment_car_info_item_alter_car_number, "field 'ivAlterCarNumber'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_info_item_car_num, "field 'tvCarNum'", TextView.class);
    target.btnSetCurrent = Utils.findRequiredViewAsType(source, R.id.btn_fragment_car_info_item_set_current, "field 'btnSetCurrent'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable while its fields are nulled and the reference is
    // dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVin = null;
    target.ivAlterCarNumber = null;
    target.tvCarNum = null;
    target.btnSetCurrent = null;

    // Cleared last so a second unbind hits the check above and throws.
    this.target = null;
  }
}
