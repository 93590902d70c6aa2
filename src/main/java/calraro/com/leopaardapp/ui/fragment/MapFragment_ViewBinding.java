/*
 * Wires MapFragment to its layout: a map view, a search bar, several image buttons, a list with a
 * refresh wrapper, and some containers. The constructor resolves each required view into a field
 * of target. It gives seven views a listener that passes the clicked view to target's single
 * onClick, which must tell them apart by id. unbind undoes all of this in one pass and leaves
 * target null, so the binding cannot be reused.
 */
package calraro.com.leopaardapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.andview.refreshview.XRefreshView;

import calraro.com.leopaardapp.R;

/**
 * target is non-null only between construction and the first unbind; unbind relies on that to
 * reject a repeated call.
 */
public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  protected T target;

  /**
   * The seven view fields below hold exactly the views that got listeners, so unbind can detach
   * those listeners without finding the views again.
   */
  private View view2131427710;

  private View view2131427714;

  private View view2131427715;

  private View view2131427716;

  private View view2131427717;

  private View view2131427711;

  private View view2131427719;

  /**
   * Must run on the UI thread with source already inflated; a missing id or a view of the wrong
   * class throws at once instead of leaving a null field.
   */
  @UiThread
  public MapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The map view is only bound here; this class makes none of its lifecycle calls.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_map, "field 'mMapView'", MapView.class);
    // Clickable views are looked up untyped first so the same instance can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.map_btn_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.map_btn_search, "field 'tvSearch'", TextView.class);
    view2131427710 = view;
    // Every listener here forwards the view itself, so onClick sees the search button, the four
    // image buttons, the layout and the hide image through one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input field, bar layout and traffic CheckBox get no listener here, so any input or
    // checked-state handling for them must be set up by the fragment.
    target.inputEdittext = Utils.findRequiredViewAsType(source, R.id.map_input_edittext, "field 'inputEdittext'", AutoCompleteTextView.class);
    target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.map_search_bar_layout, "field 'searchBarLayout'", RelativeLayout.class);
    target.btnTraffic = Utils.findRequiredViewAsType(source, R.id.map_btn_traffic, "field 'btnTraffic'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.map_btn_favorites, "field 'btnFavorites' and method 'onClick'");
    target.btnFavorites = Utils.castView(view, R.id.map_btn_favorites, "field 'btnFavorites'", ImageButton.class);
    view2131427714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_btn_find_car_navigation, "field 'btnFindCarNavigation' and method 'onClick'");
    target.btnFindCarNavigation = Utils.castView(view, R.id.map_btn_find_car_navigation, "field 'btnFindCarNavigation'", ImageButton.class);
    view2131427715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_btn_stroke_query, "field 'btnStorkeQuery' and method 'onClick'");
    target.btnStorkeQuery = Utils.castView(view, R.id.map_btn_stroke_query, "field 'btnStorkeQuery'", ImageButton.class);
    view2131427716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_btn_calraro_4s, "field 'btnCalraro4s' and method 'onClick'");
    target.btnCalraro4s = Utils.castView(view, R.id.map_btn_calraro_4s, "field 'btnCalraro4s'", ImageButton.class);
    view2131427717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A LinearLayout is made clickable the same way as the buttons; its listener replaces any set
    // earlier on that view.
    view = Utils.findRequiredView(source, R.id.ll_map_content, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_map_content, "field 'llSearch'", LinearLayout.class);
    view2131427711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calraro_hide, "field 'ivHide4S' and method 'onClick'");
    target.ivHide4S = Utils.castView(view, R.id.iv_calraro_hide, "field 'ivHide4S'", ImageView.class);
    view2131427719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh view, list and the last three views are plain lookups, so unbind only nulls
    // them.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.custom_calraro_view, "field 'refreshView'", XRefreshView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_calraro_4S, "field 'mListView'", ListView.class);
    target.ll4S = Utils.findRequiredViewAsType(source, R.id.ll_amap_4s, "field 'll4S'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException before anything is touched, because target is
   * checked first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set is nulled so the fragment stops pointing at views that may
    // be discarded.
    target.mMapView = null;
    target.tvSearch = null;
    target.inputEdittext = null;
    target.searchBarLayout = null;
    target.btnTraffic = null;
    target.btnFavorites = null;
    target.btnFindCarNavigation = null;
    target.btnStorkeQuery = null;
    target.btnCalraro4s = null;
    target.llSearch = null;
    target.ivHide4S = null;
    target.refreshView = null;
    target.mListView = null;
    target.ll4S = null;
    target.llButton = null;
    target.tvStoreCount = null;

    // Each listener captures target, so detaching all seven is needed for the fragment not to stay
    // reachable from its old views.
    view2131427710.setOnClickListener(null);
    view2131427710 = null;
    view2131427714.setOnClickListener(null);
    view2131427714 = null;
    view2131427715.setOnClickListener(null);
    view2131427715 = null;
    view2131427716.setOnClickListener(null);
    view2131427716 = null;
    view2131427717.setOnClickListener(null);
    view2131427717 = null;
    view2131427711.setOnClickListener(null);
    view2131427711 = null;
    view2131427719.setOnClickListener(null);
    view2131427719 = null;

    // Done last; this null is the marker the check above uses.
    this.target = null;
  }
}
