/*
 * Looks up the trip row's check image and four text views by id and stores them in a
 * StrokeQueryResultAdapter.ViewHolder. Unbind nulls them all and then its own target. Each lookup
 * is required and typed, so a layout that lacks one of the ids, or holds a different view type
 * under it, fails at bind time with the quoted field name instead of leaving a null field.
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

public class StrokeQueryResultAdapter$ViewHolder_ViewBinding<T extends StrokeQueryResultAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StrokeQueryResultAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_stroke_query_item_cb, "field 'ivDel'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_stroke_query_item_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_stroke_query_item_start, "field 'tvStart'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_stroke_query_item_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_stroke_query_item_end, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. Target is cleared last, after the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDel = null;
    target.tvStartTime = null;
    target.tvStart = null;
    target.tvEndTime = null;
    target.tvEnd = null;

    this.target = null;
  }
}
