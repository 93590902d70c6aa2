/*
 * Connects CarAndPhoneLocationActivity's fields to the views of its layout and routes their clicks
 * to its onClick(View). The constructor finds each view by id, type-checks it into the target
 * field and keeps a reference to each clickable view. unbind later clears the fields and removes
 * the listeners through those references, so it must follow the constructor and may run only once.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import calraro.com.leopaardapp.R;

/**
 * Binds the map, the search bar, the car's address and the navigation and nearby actions; six
 * views call onClick. The source is the activity's decor view.
 */
public class CarAndPhoneLocationActivity_ViewBinding<T extends CarAndPhoneLocationActivity> implements Unbinder {
  /**
   * Null after unbind, which lets a second unbind detect it and throw.
   */
  protected T target;

  /**
   * These six view fields exist only so that unbind can detach the listeners after the target's
   * fields are nulled.
   */
  private View viewMapCarBtnSearch1;

  private View viewLlCarSearchNavigation;

  private View viewLlCarSearchNearby;

  private View viewIvCarSearchBack;

  private View viewLlMapCarContent1;

  private View viewTvCarSearchDetails;

  @UiThread
  public CarAndPhoneLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the layout
    // lacks the id, so a renamed id fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.map_car_btn_search1, "field 'btnSearch' and method 'onClick'");
    // castView fails the same way if the found view is not a TextView.
    target.btnSearch = Utils.castView(view, R.id.map_car_btn_search1, "field 'btnSearch'", TextView.class);
    viewMapCarBtnSearch1 = view;
    // Butterknife's debouncing listener drops further clicks on any debounced view until its
    // posted re-enable runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the single onClick must tell the six sources apart by id.
        target.onClick(p0);
      }
    });
    // The map takes no click, so it is bound straight by type and not kept for unbind.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_car_and_phone, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_search_navigation, "field 'tvCarNavigation' and method 'onClick'");
    target.tvCarNavigation = Utils.castView(view, R.id.ll_car_search_navigation, "field 'tvCarNavigation'", LinearLayout.class);
    viewLlCarSearchNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_search_nearby, "field 'tvCarNearbySearch' and method 'onClick'");
    target.tvCarNearbySearch = Utils.castView(view, R.id.ll_car_search_nearby, "field 'tvCarNearbySearch'", LinearLayout.class);
    viewLlCarSearchNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_search_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_car_search_back, "field 'ivBack'", ImageView.class);
    viewIvCarSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_car_content1, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_map_car_content1, "field 'llSearch'", LinearLayout.class);
    viewLlMapCarContent1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_search_details, "field 'tvCarDetails' and method 'onClick'");
    target.tvCarDetails = Utils.castView(view, R.id.tv_car_search_details, "field 'tvCarDetails'", TextView.class);
    viewTvCarSearchDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display only: it has no listener, so unbind just nulls the field.
    target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references to the bound views.
    target.btnSearch = null;
    target.mMapView = null;
    target.tvCarNavigation = null;
    target.tvCarNearbySearch = null;
    target.ivBack = null;
    target.llSearch = null;
    target.tvCarDetails = null;
    target.tvCarLocation = null;

    // Removing each listener ends the anonymous class's hold on target before the reference is
    // cleared.
    viewMapCarBtnSearch1.setOnClickListener(null);
    viewMapCarBtnSearch1 = null;
    viewLlCarSearchNavigation.setOnClickListener(null);
    viewLlCarSearchNavigation = null;
    viewLlCarSearchNearby.setOnClickListener(null);
    viewLlCarSearchNearby = null;
    viewIvCarSearchBack.setOnClickListener(null);
    viewIvCarSearchBack = null;
    viewLlMapCarContent1.setOnClickListener(null);
    viewLlMapCarContent1 = null;
    viewTvCarSearchDetails.setOnClickListener(null);
    viewTvCarSearchDetails = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
