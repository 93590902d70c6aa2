/*
 * Binds the views of PointPoiNearbySearchActivity in ButterKnife style. The constructor looks up
 * each required view in source, casts it and assigns it to the activity's field, and wires the
 * back and search buttons to target.onClick. unbind clears those fields and listeners and can run
 * only once.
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

/**
 * Keeps the target and the two clickable views so unbind can detach their listeners.
 */
public class PointPoiNearbySearchActivity_ViewBinding<T extends PointPoiNearbySearchActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View mapSearchView;

  @UiThread
  public PointPoiNearbySearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_poi_search_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_poi_search_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_poi_btn_search, "field 'mapSearch' and method 'onClick'");
    target.mapSearch = Utils.castView(view, R.id.map_poi_btn_search, "field 'mapSearch'", TextView.class);
    mapSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned to fields and get no listeners here.
    target.inputEdittext = Utils.findRequiredViewAsType(source, R.id.map_poi_input_et, "field 'inputEdittext'", AutoCompleteTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_poi_map_content, "field 'llContent'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_poi_search_amap, "field 'mGridView'", MyGridView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_poi_search_amap, "field 'mListView'", MyListView.class);
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.lv_poi_search_history, "field 'historyListView'", MyListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.custom_view1, "field 'refreshView'", XRefreshView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.mapSearch = null;
    target.inputEdittext = null;
    target.llContent = null;
    target.mGridView = null;
    target.mListView = null;
    target.historyListView = null;
    target.refreshView = null;
    target.tvHint = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mapSearchView.setOnClickListener(null);
    mapSearchView = null;

    this.target = null;
  }
}
