/*
 * Binds the three row views of a SearchFromAmapAdapter.ViewHolder from an inflated row and clears
 * them again. The constructor looks each view up by id and casts it into the holder's fields.
 * unbind nulls those fields and drops the held target.
 */
package calraro.com.leopaardapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class SearchFromAmapAdapter$ViewHolder_ViewBinding<T extends SearchFromAmapAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFromAmapAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_layout, "field 'tvTitle'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_input_layout_collect, "field 'ivCollect'", ImageView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_input_layout_send, "field 'ivSend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivCollect = null;
    target.ivSend = null;

    this.target = null;
  }
}
