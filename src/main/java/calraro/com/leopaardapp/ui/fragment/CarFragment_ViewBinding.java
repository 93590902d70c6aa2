/*
 * Connects CarFragment to its inflated layout. The constructor looks up each required view under
 * source and stores it in the matching field of target. For four clickable views it also keeps the
 * view in a private field and installs a click listener that forwards to target's onClick. unbind
 * reverses this: it nulls every field the constructor filled, detaches the four listeners and
 * finally drops target, so a second unbind fails. The constructor must run on the UI thread once
 * the fragment's view exists, and unbind must run once before that view is discarded.
 */
package calraro.com.leopaardapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

/**
 * T can be CarFragment or any subclass, so every field written below must be reachable through T.
 * target stays non-null exactly while the bindings are live.
 */
public class CarFragment_ViewBinding<T extends CarFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back view's listener; the three view fields below do the
   * same for the other clickable views.
   */
  private View view2131427744;

  private View view2131427747;

  private View view2131427698;

  private View view2131427699;

  /**
   * Each lookup throws if the id is absent under source or the view has a different type, and the
   * quoted text names the field in the message, so a layout missing any view fails here instead of
   * leaving a null field.
   */
  @UiThread
  public CarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once untyped so the same instance can be
    // cast into the fragment field, remembered for unbind and given a listener.
    View view;
    target.tvOilLabel = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'tvOilLabel'", TextView.class);
    target.tvVoltageLabel = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvVoltageLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    view2131427744 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind detaches it. DebouncingOnClickListener filters rapid repeat clicks before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_del, "field 'ivRefesh' and method 'onClick'");
    target.ivRefesh = Utils.castView(view, R.id.iv_head_del, "field 'ivRefesh'", ImageView.class);
    view2131427747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three listeners, this one calls the no-argument onClick, so the clicked
        // view is not passed on.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_car_collection, "field 'btnCarCollection' and method 'onClick'");
    target.btnCarCollection = Utils.castView(view, R.id.btn_fragment_car_collection, "field 'btnCarCollection'", Button.class);
    view2131427698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_car_check, "field 'btnCarCheck' and method 'onClick'");
    target.btnCarCheck = Utils.castView(view, R.id.btn_fragment_car_check, "field 'btnCarCheck'", Button.class);
    view2131427699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest of the views are only read or updated by the fragment, so they are bound without
    // listeners.
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_fragment_car_door_lock, "field 'ivLock'", ImageView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_total_mileage, "field 'tvMileage'", TextView.class);
    target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_mileage, "field 'tvTotalMileage'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_oil_consumption, "field 'tvOil'", TextView.class);
    target.tvVoltageStatus = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_voltage_status, "field 'tvVoltageStatus'", TextView.class);
    target.ivVoltagePoint = Utils.findRequiredViewAsType(source, R.id.iv_fragment_car_voltage_status, "field 'ivVoltagePoint'", ImageView.class);
    target.tvTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_top_left, "field 'tvTopLeft'", TextView.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_bottom_left, "field 'tvBottomLeft'", TextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_top_right, "field 'tvTopRight'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_fragment_car_bottom_right, "field 'tvBottomRight'", TextView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_fragment_car_top_left, "field 'ivTopLeft'", ImageView.class);
    target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_fragment_car_top_right, "field 'ivTopRight'", ImageView.class);
    target.ivBottomLeft = Utils.findRequiredViewAsType(source, R.id.iv_fragment_car_bottom_left, "field 'ivBottomLeft'", ImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_fragment_car_bottom_right, "field 'ivBottomRight'", ImageView.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_fragment_car_img, "field 'ivCarImg'", ImageView.class);
  }

  /**
   * Calling this twice throws IllegalStateException, because target is cleared as the last step
   * and checked first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the view hierarchy be released while the fragment object itself
    // lives on.
    target.tvOilLabel = null;
    target.tvVoltageLabel = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRefesh = null;
    target.btnCarCollection = null;
    target.btnCarCheck = null;
    target.ivLock = null;
    target.tvMileage = null;
    target.tvTotalMileage = null;
    target.tvOil = null;
    target.tvVoltageStatus = null;
    target.ivVoltagePoint = null;
    target.tvTopLeft = null;
    target.tvBottomLeft = null;
    target.tvTopRight = null;
    target.tvBottomRight = null;
    target.ivTopLeft = null;
    target.ivTopRight = null;
    target.ivBottomLeft = null;
    target.ivBottomRight = null;
    target.ivCarImg = null;

    // The listeners must be removed because each one holds target, and leaving them would keep the
    // fragment reachable from the old views.
    view2131427744.setOnClickListener(null);
    view2131427744 = null;
    view2131427747.setOnClickListener(null);
    view2131427747 = null;
    view2131427698.setOnClickListener(null);
    view2131427698 = null;
    view2131427699.setOnClickListener(null);
    view2131427699 = null;

    // Cleared last; a null target is what makes any later unbind throw.
    this.target = null;
  }
}
