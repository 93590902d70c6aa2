/*
 * Binds PoiSearchAddressActivity's views: the constructor looks up each view by id in source,
 * casts it and stores it in the matching activity field, and for the six clickable views installs
 * a listener that calls target.onClick. Each clickable view is also kept in a private field so
 * unbind can detach its listener. unbind clears the activity's fields, removes the listeners and
 * drops target, after which a second call throws.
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

public class PoiSearchAddressActivity_ViewBinding<T extends PoiSearchAddressActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewPointLocationSend;

  private View viewPointLocationNavigation;

  private View viewPointLocationCollect;

  private View viewPointLocationBack;

  private View viewMapPointBtnLocation;

  private View viewMapPointLocationContent;

  @UiThread
  public PoiSearchAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_tv_point_title, "field 'tvPointTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_point_location, "field 'tvLocation'", TextView.class);
    // The view is looked up once, cast for the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_point_location_send, "field 'llSend' and method 'onClick'");
    target.llSend = Utils.castView(view, R.id.ll_point_location_send, "field 'llSend'", LinearLayout.class);
    viewPointLocationSend = view;
    // DebouncingOnClickListener drops a tap that follows another before the first is handled, so
    // quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_location_navigation, "field 'tvNavigation' and method 'onClick'");
    target.tvNavigation = Utils.castView(view, R.id.tv_point_location_navigation, "field 'tvNavigation'", TextView.class);
    viewPointLocationNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_location_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_point_location_collect, "field 'llCollect'", LinearLayout.class);
    viewPointLocationCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view is bound without a click listener.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_point, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_point_location_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_point_location_back, "field 'ivBack'", ImageView.class);
    viewPointLocationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_point_btn_location, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.map_point_btn_location, "field 'btnSearch'", TextView.class);
    viewMapPointBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_point_location_content, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_map_point_location_content, "field 'llSearch'", LinearLayout.class);
    viewMapPointLocationContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbind.
    target.tvPointTitle = null;
    target.tvLocation = null;
    target.llSend = null;
    target.tvNavigation = null;
    target.llCollect = null;
    target.mMapView = null;
    target.ivBack = null;
    target.btnSearch = null;
    target.llSearch = null;

    // Each listener is removed before its view reference is dropped.
    viewPointLocationSend.setOnClickListener(null);
    viewPointLocationSend = null;
    viewPointLocationNavigation.setOnClickListener(null);
    viewPointLocationNavigation = null;
    viewPointLocationCollect.setOnClickListener(null);
    viewPointLocationCollect = null;
    viewPointLocationBack.setOnClickListener(null);
    viewPointLocationBack = null;
    viewMapPointBtnLocation.setOnClickListener(null);
    viewMapPointBtnLocation = null;
    viewMapPointLocationContent.setOnClickListener(null);
    viewMapPointLocationContent = null;

    // Marks the bindings cleared for the check above.
    this.target = null;
  }
}
