/*
 * Ties PointPoiLocationActivity's fields to its layout. The map and two text views are bound for
 * display only. Six views are bound and given debounced listeners that pass the clicked view to
 * onClick(View). Each clickable view is also kept in a private field, which unbind uses to remove
 * its listener after nulling the target's fields. unbind then clears target, so a second call
 * throws.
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
 * Binds the map, the search bar, the place's name and address and its actions; six views call
 * onClick.
 */
public class PointPoiLocationActivity_ViewBinding<T extends PointPoiLocationActivity> implements Unbinder {
  /**
   * Set by the constructor. Null marks a binding that is already cleared.
   */
  protected T target;

  /**
   * The six view fields are used only by unbind to remove the listeners.
   */
  private View viewMapPointBtnSearch;

  private View viewLlMapPointContent;

  private View viewIvPointSearchBack;

  private View viewTvPointSearchNavigation;

  private View viewLlPointSearchCollect;

  private View viewLlPointSearchSend;

  @UiThread
  public PointPoiLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The map comes first and gets no listener. findRequiredViewAsType both finds and casts, and
    // throws if the id is absent or the view is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_point, "field 'mMapView'", MapView.class);
    // Clickable views take two steps, find and then cast, so that the found view can also be
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.map_point_btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.map_point_btn_search, "field 'btnSearch'", TextView.class);
    viewMapPointBtnSearch = view;
    // Debounced: once a click on a debounced view is handled, further clicks are dropped until the
    // listener re-enables itself on its next posted run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share this handler, so the activity tells them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_point_content, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_map_point_content, "field 'llSearch'", LinearLayout.class);
    viewLlMapPointContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_point_search_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_point_search_back, "field 'ivBack'", ImageView.class);
    viewIvPointSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_search_navigation, "field 'tvPointSearchNavigation' and method 'onClick'");
    target.tvPointSearchNavigation = Utils.castView(view, R.id.tv_point_search_navigation, "field 'tvPointSearchNavigation'", TextView.class);
    viewTvPointSearchNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_search_collect, "field 'tvPointSearchCollect' and method 'onClick'");
    // A LinearLayout is expected at this id, and any other view type throws.
    target.tvPointSearchCollect = Utils.castView(view, R.id.ll_point_search_collect, "field 'tvPointSearchCollect'", LinearLayout.class);
    viewLlPointSearchCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_search_send, "field 'tvPointSearchSend' and method 'onClick'");
    target.tvPointSearchSend = Utils.castView(view, R.id.ll_point_search_send, "field 'tvPointSearchSend'", LinearLayout.class);
    viewLlPointSearchSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two fields only show text and need no cleanup beyond nulling.
    target.tvPointLocation = Utils.findRequiredViewAsType(source, R.id.tv_point_location, "field 'tvPointLocation'", TextView.class);
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_point_name, "field 'tvPoiName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails loudly on a second unbind instead of with a NullPointerException at the listener calls
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.btnSearch = null;
    target.llSearch = null;
    target.ivBack = null;
    target.tvPointSearchNavigation = null;
    target.tvPointSearchCollect = null;
    target.tvPointSearchSend = null;
    target.tvPointLocation = null;
    target.tvPoiName = null;

    // Listeners are removed through the kept references because the target's fields are already
    // null.
    viewMapPointBtnSearch.setOnClickListener(null);
    viewMapPointBtnSearch = null;
    viewLlMapPointContent.setOnClickListener(null);
    viewLlMapPointContent = null;
    viewIvPointSearchBack.setOnClickListener(null);
    viewIvPointSearchBack = null;
    viewTvPointSearchNavigation.setOnClickListener(null);
    viewTvPointSearchNavigation = null;
    viewLlPointSearchCollect.setOnClickListener(null);
    viewLlPointSearchCollect = null;
    viewLlPointSearchSend.setOnClickListener(null);
    viewLlPointSearchSend = null;

    // Cleared last, after every listener is off.
    this.target = null;
  }
}
