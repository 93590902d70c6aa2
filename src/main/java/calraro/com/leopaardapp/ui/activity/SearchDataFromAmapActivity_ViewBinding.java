/*
 * Binds the search screen's views to fields of a SearchDataFromAmapActivity and attaches click
 * handling, then releases both in unbind. The constructor finds each required view in source,
 * checks its type and assigns it to the target. Six views also get a debouncing listener that
 * forwards to target.onClick, which must branch on the view id. These are the back image, the
 * search text, the input box, the content layout and the two nearby layouts. The lists, grid,
 * icons, refresh view and hint are bound as fields only. Each clickable view is also kept here so
 * unbind can detach its listener.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.ui.widget.MyGridView;
import calraro.com.leopaardapp.ui.widget.MyListView;

public class SearchDataFromAmapActivity_ViewBinding<T extends SearchDataFromAmapActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind uses null here to reject a second
   * call.
   */
  protected T target;

  /**
   * Each of the six View fields holds one clickable view, kept only so unbind can clear its
   * listener.
   */
  private View view2131427598;

  private View view2131427599;

  private View view2131427601;

  private View view2131427600;

  private View view2131427603;

  private View view2131427605;

  @UiThread
  public SearchDataFromAmapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivBack' and method 'onClick'");
    // castView throws when the found view is not an instance of the given class, so a layout
    // change to another widget type fails here.
    target.ivBack = Utils.castView(view, R.id.iv_search_back, "field 'ivBack'", ImageView.class);
    view2131427598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_btn_search1, "field 'mapSearch' and method 'onClick'");
    target.mapSearch = Utils.castView(view, R.id.map_btn_search1, "field 'mapSearch'", TextView.class);
    view2131427599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text input and the content layout also route clicks to onClick, so that method receives
    // taps on the input box as well as on buttons.
    view = Utils.findRequiredView(source, R.id.map_input_edittext1, "field 'inputEdittext' and method 'onClick'");
    target.inputEdittext = Utils.castView(view, R.id.map_input_edittext1, "field 'inputEdittext'", AutoCompleteTextView.class);
    view2131427601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_content1, "field 'llContent' and method 'onClick'");
    target.llContent = Utils.castView(view, R.id.ll_map_content1, "field 'llContent'", LinearLayout.class);
    view2131427600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound this way get no listener, so unbind only has to null their fields.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_search_amap, "field 'mListView'", MyListView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_search_amap, "field 'mGridView'", MyGridView.class);
    target.ivPhoneNearby = Utils.findRequiredViewAsType(source, R.id.iv_phone_nearby, "field 'ivPhoneNearby'", ImageView.class);
    // The nearby layouts take clicks, while the icons inside them, bound just before and after,
    // are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_phone_nearby, "field 'llPhoneNearby' and method 'onClick'");
    target.llPhoneNearby = Utils.castView(view, R.id.ll_phone_nearby, "field 'llPhoneNearby'", LinearLayout.class);
    view2131427603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCarNearby = Utils.findRequiredViewAsType(source, R.id.iv_car_nearby, "field 'ivCarNearby'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_nearby, "field 'llCarNearby' and method 'onClick'");
    target.llCarNearby = Utils.castView(view, R.id.ll_car_nearby, "field 'llCarNearby'", LinearLayout.class);
    view2131427605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.lv_search_amap_history, "field 'historyListView'", MyListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'refreshView'", XRefreshView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the method ends by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.mapSearch = null;
    target.inputEdittext = null;
    target.llContent = null;
    target.mListView = null;
    target.mGridView = null;
    target.ivPhoneNearby = null;
    target.llPhoneNearby = null;
    target.ivCarNearby = null;
    target.llCarNearby = null;
    target.historyListView = null;
    target.refreshView = null;
    target.tvHint = null;

    // Each clickable view's listener is removed before its reference is dropped; otherwise the
    // view would keep the listener and, through it, the activity.
    view2131427598.setOnClickListener(null);
    view2131427598 = null;
    view2131427599.setOnClickListener(null);
    view2131427599 = null;
    view2131427601.setOnClickListener(null);
    view2131427601 = null;
    view2131427600.setOnClickListener(null);
    view2131427600 = null;
    view2131427603.setOnClickListener(null);
    view2131427603 = null;
    view2131427605.setOnClickListener(null);
    view2131427605 = null;

    this.target = null;
  }
}
