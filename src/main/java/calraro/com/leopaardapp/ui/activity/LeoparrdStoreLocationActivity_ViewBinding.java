/*
 * Binds the store-location screen's map, search bar, store title and address views and its action
 * rows to fields of the activity, and routes clicks on six of them to the activity's single
 * onClick. The constructor must run once, on the main thread, against an inflated view tree that
 * contains every listed id. unbind reverses all of it. Each clickable view is also kept in a
 * private field so that unbind can detach its listener later.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import calraro.com.leopaardapp.R;

public class LeoparrdStoreLocationActivity_ViewBinding<T extends LeoparrdStoreLocationActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the target's own ivBack field is
   * cleared separately.
   */
  private View ivBackView;

  private View tvSearchView;

  private View llCallView;

  private View llCollectView;

  private View llSendView;

  private View llInputView;

  /**
   * Looks up each id in source. A missing id or a view of the wrong class throws, and the quoted
   * description names the field in the message, so the layout and the fields must stay in step.
   * Each clickable view is stored three ways: cast into the target field, kept here for unbind,
   * and given a listener.
   */
  @UiThread
  public LeoparrdStoreLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The map view is bound but gets no listener here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_store, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_store_search_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_store_search_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id.
    // The debouncing base class drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_store_btn_search1, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.map_store_btn_search1, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputEdittext = Utils.findRequiredViewAsType(source, R.id.map_store_input_edittext1, "field 'inputEdittext'", AutoCompleteTextView.class);
    target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.map_store_search_bar_layout, "field 'searchBarLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_location_navigation, "field 'llCall' and method 'onClick'");
    target.llCall = Utils.castView(view, R.id.ll_store_location_navigation, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_location_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_store_location_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_location_send, "field 'llSend' and method 'onClick'");
    target.llSend = Utils.castView(view, R.id.ll_store_location_send, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The llInput content row is also clickable, so taps on it reach onClick just like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.ll_map_store_content1, "field 'llInput' and method 'onClick'");
    target.llInput = Utils.castView(view, R.id.ll_map_store_content1, "field 'llInput'", LinearLayout.class);
    llInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.inputEdittext = null;
    target.searchBarLayout = null;
    target.tvName = null;
    target.tvAddress = null;
    target.llCall = null;
    target.llCollect = null;
    target.llSend = null;
    target.llInput = null;

    // Each anonymous listener captures the final target, so removing it stops the views keeping
    // the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
    llInputView.setOnClickListener(null);
    llInputView = null;

    // Cleared last, so a second unbind call fails at the null check above.
    this.target = null;
  }
}
