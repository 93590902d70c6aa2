/*
 * Puts the history row's text view into HistorySearchAdapter.ViewHolder.tvContent and clears it
 * again on unbind. ButterKnife.bind in the holder finds this class by its name, so the name has to
 * follow the holder's class name.
 */
package calraro.com.leopaardapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class HistorySearchAdapter$ViewHolder_ViewBinding<T extends HistorySearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistorySearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_history_search_item, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    this.target = null;
  }
}
