/*
 * Fills a Calraro4SAdapter.ViewHolder's four view fields from an inflated row and later clears
 * them. The constructor binds; unbind may run only once, because it drops the target reference and
 * a second call then fails the null check.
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

/**
 * Binds the four Calraro4SAdapter row views by ID. Each lookup throws if the view is missing or
 * has another type.
 */
public class Calraro4SAdapter$ViewHolder_ViewBinding<T extends Calraro4SAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already unbound".
   */
  protected T target;

  @UiThread
  public Calraro4SAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_4s_layout, "field 'tvTitle'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_4s_layout_call, "field 'ivCall'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_4s_layout_collect, "field 'ivCollect'", ImageView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_4s_layout_send, "field 'ivSend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the holder's views can still be cleared after the reference
    // itself is dropped at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivCall = null;
    target.ivCollect = null;
    target.ivSend = null;

    // Dropping the reference last marks the binding as spent, so any later unbind call throws.
    this.target = null;
  }
}
