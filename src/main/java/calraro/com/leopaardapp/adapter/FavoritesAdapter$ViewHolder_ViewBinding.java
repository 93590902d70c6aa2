/*
 * Attaches a FavoritesAdapter.ViewHolder to a row's title, address, send icon and check icon. The
 * constructor binds them, and unbind nulls them along with the target. A repeated unbind throws.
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

public class FavoritesAdapter$ViewHolder_ViewBinding<T extends FavoritesAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null only between binding and unbind.
   */
  protected T target;

  @UiThread
  public FavoritesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_favorites_item_title, "field 'tvTitle'", TextView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_favorites_item_send, "field 'ivSend'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_favorites_item_address, "field 'tvAddress'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_favorites_item_cb, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local keeps clearing the fields possible after the reference is dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivSend = null;
    target.tvAddress = null;
    target.ivIcon = null;

    // Nulled last so that a second unbind fails the check above.
    this.target = null;
  }
}
