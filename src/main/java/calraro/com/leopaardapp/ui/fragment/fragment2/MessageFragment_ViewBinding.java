/*
 * Binds MessageFragment's header, pager and indicator fields to their views by id. The constructor
 * looks up each view in source and fails if one is missing or of the wrong type. It keeps the back
 * icon and both delete views, whose clicks all go to the fragment's onClick, so unbind can detach
 * them. unbind clears every bound field, the listeners and the target, and calling it again throws
 * IllegalStateException.
 */
package calraro.com.leopaardapp.ui.fragment.fragment2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131427722;

  private View view2131427724;

  private View view2131427725;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, since this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_message_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_message_head_back, "field 'ivBack'", ImageView.class);
    view2131427722 = view;
    // ButterKnife's listener ignores further clicks until the current one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_head_title, "field 'tvTitle'", TextView.class);
    // The delete icon and the delete text each get a listener that calls the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_message_head_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_message_head_del, "field 'ivDel'", ImageView.class);
    view2131427724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_head_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_message_head_del, "field 'tvDel'", TextView.class);
    view2131427725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and the two dots are looked up without click handling.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_message, "field 'viewPager'", ViewPager.class);
    target.ivPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_message_point1, "field 'ivPoint1'", ImageView.class);
    target.ivPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_message_point2, "field 'ivPoint2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivDel = null;
    target.tvDel = null;
    target.viewPager = null;
    target.ivPoint1 = null;
    target.ivPoint2 = null;

    // Removing the three listeners stops these views from holding the fragment after unbind.
    view2131427722.setOnClickListener(null);
    view2131427722 = null;
    view2131427724.setOnClickListener(null);
    view2131427724 = null;
    view2131427725.setOnClickListener(null);
    view2131427725 = null;

    this.target = null;
  }
}
