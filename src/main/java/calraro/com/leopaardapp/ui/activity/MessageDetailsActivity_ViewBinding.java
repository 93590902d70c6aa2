/*
 * Ties MessageDetailsActivity's @BindView fields and its onClick handler to views in the given
 * source view, and releases them later. The back and delete views are found, cast and stored on
 * the target, and each gets a debouncing listener that forwards to target.onClick. The four text
 * views are only looked up and assigned. unbind can run only once: it nulls every field and
 * detaches both listeners, then throws on any later call.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class MessageDetailsActivity_ViewBinding<T extends MessageDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener, as is the field below.
   */
  private View view2131427744;

  private View view2131427747;

  @UiThread
  public MessageDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Binding fails at once, with this description, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    view2131427744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_head_del, "field 'ivDel'", ImageView.class);
    view2131427747 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap on delete opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivDel = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvContent = null;

    // Removing the listeners stops the views from holding listeners that refer to the target.
    view2131427744.setOnClickListener(null);
    view2131427744 = null;
    view2131427747.setOnClickListener(null);
    view2131427747 = null;
  }
}
