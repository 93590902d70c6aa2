/*
 * Ties MessageActivity's @BindView fields and its onClick handler to views found in the given
 * source view, and releases them later. The constructor looks up each required view, casts it to
 * the field's type and stores it on the target. The three clickable header views get a debouncing
 * listener that forwards to target.onClick, and they are also kept here so unbind can detach them.
 * unbind can run only once: it nulls the target's fields and the listeners, then throws on any
 * later call.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View view2131427507;

  private View view2131427509;

  private View view2131427510;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once, using the given description, if the layout lacks this id,
    // rather than leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.iv_msg_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_msg_head_back, "field 'ivBack'", ImageView.class);
    view2131427507 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg_head_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_msg_head_del, "field 'ivDel'", ImageView.class);
    view2131427509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_head_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_msg_head_del, "field 'tvDel'", TextView.class);
    view2131427510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_msg, "field 'viewPager'", ViewPager.class);
    target.ivPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_msg_point1, "field 'ivPoint1'", ImageView.class);
    target.ivPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_msg_point2, "field 'ivPoint2'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_message_bottom_del, "field 'llBottom'", LinearLayout.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_message_point, "field 'llPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivDel = null;
    target.tvDel = null;
    target.viewPager = null;
    target.ivPoint1 = null;
    target.ivPoint2 = null;
    target.llBottom = null;
    target.llPoint = null;

    // Removing the listeners stops the views from holding listeners that refer to the target.
    view2131427507.setOnClickListener(null);
    view2131427507 = null;
    view2131427509.setOnClickListener(null);
    view2131427509 = null;
    view2131427510.setOnClickListener(null);
    view2131427510 = null;
  }
}
