/*
 * Fills PoiSearchAdapter.ViewHolder.tvLabel from the cell layout and releases it on unbind. The
 * required lookup fails with an error naming field 'tvLabel' if the layout has no such view.
 */
package calraro.com.leopaardapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class PoiSearchAdapter$ViewHolder_ViewBinding<T extends PoiSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoiSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_poi_search_item, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLabel = null;

    this.target = null;
  }
}
