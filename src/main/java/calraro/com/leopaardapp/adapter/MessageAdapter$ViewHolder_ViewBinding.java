/*
 * Binds the type label, date, content text and check icon of a MessageAdapter row holder to their
 * views. Unbind clears those four fields and then the target. Only the first unbind succeeds;
 * later calls throw.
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

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
  /**
   * Remains set until unbind; null signals the binding is already released.
   */
  protected T target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_item_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_item_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_item_content, "field 'tvContent'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_fragment_message_item, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so the holder's fields can be cleared before the reference itself is
    // dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvDate = null;
    target.tvContent = null;
    target.ivDel = null;

    // Cleared last, which makes any later unbind throw at the check.
    this.target = null;
  }
}
