/*
 * Connects SettingFragment's view fields to the views under the fragment's layout and sends taps
 * on nine of them to the fragment's onClick; unbind reverses both. The constructor finds, casts
 * and stores each view. It keeps the clickable ones in private fields and gives each a listener.
 * unbind nulls the fragment's fields, then detaches and drops each kept view. There is one unbind
 * per constructor call, and a second one throws.
 */
package calraro.com.leopaardapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

/**
 * Binds the settings page from the fragment's view: the title bar and the eight entries, which
 * call onClick with the back button.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is what makes a repeated
   * unbind throw.
   */
  protected T target;

  /**
   * These nine fields let unbind still reach each clickable view to clear its listener once the
   * fragment's own fields are null. tvTitle needs no such field.
   */
  private View viewIvHeadBack;

  private View viewTvSettingExit;

  private View viewTvSettingVersion;

  private View viewTvSettingFeedback;

  private View viewTvSettingPlatform;

  private View viewTvSettingSafeInfo;

  private View viewTvSettingCarInfo;

  private View viewTvSettingPersonalInfo;

  private View viewTvSettingMessage;

  /**
   * Call on the main thread, with source as the fragment's root view. A missing id or a view of
   * the wrong class makes Utils throw an IllegalStateException whose text names the field, for
   * example "field 'tvExit'".
   */
  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    viewIvHeadBack = view;
    // Each listener is a DebouncingOnClickListener: after one click it drops further clicks until
    // the main thread re-enables it, so a quick double tap calls onClick once. All nine forward
    // the tapped view, so onClick has to branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title gets no listener, so it is looked up and typed in one call and no view is kept for
    // it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    // The eight setting entries that follow are bound the same way as the back button.
    view = Utils.findRequiredView(source, R.id.tv_setting_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_setting_exit, "field 'tvExit'", TextView.class);
    viewTvSettingExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_version, "field 'tvVersion' and method 'onClick'");
    target.tvVersion = Utils.castView(view, R.id.tv_setting_version, "field 'tvVersion'", TextView.class);
    viewTvSettingVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_setting_feedback, "field 'tvFeedback'", TextView.class);
    viewTvSettingFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_platform, "field 'tvPlatform' and method 'onClick'");
    target.tvPlatform = Utils.castView(view, R.id.tv_setting_platform, "field 'tvPlatform'", TextView.class);
    viewTvSettingPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_safe_info, "field 'tvSafeInfo' and method 'onClick'");
    target.tvSafeInfo = Utils.castView(view, R.id.tv_setting_safe_info, "field 'tvSafeInfo'", TextView.class);
    viewTvSettingSafeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_car_info, "field 'tvCarInfo' and method 'onClick'");
    target.tvCarInfo = Utils.castView(view, R.id.tv_setting_car_info, "field 'tvCarInfo'", TextView.class);
    viewTvSettingCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_personal_info, "field 'tvPersonalInfo' and method 'onClick'");
    target.tvPersonalInfo = Utils.castView(view, R.id.tv_setting_personal_info, "field 'tvPersonalInfo'", TextView.class);
    viewTvSettingPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_setting_message, "field 'tvMessage'", TextView.class);
    viewTvSettingMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment reads null from each of these fields.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvExit = null;
    target.tvVersion = null;
    target.tvFeedback = null;
    target.tvPlatform = null;
    target.tvSafeInfo = null;
    target.tvCarInfo = null;
    target.tvPersonalInfo = null;
    target.tvMessage = null;

    // Each listener captured target, so it is detached before its kept view is dropped; otherwise
    // a view still held elsewhere would keep the fragment reachable.
    viewIvHeadBack.setOnClickListener(null);
    viewIvHeadBack = null;
    viewTvSettingExit.setOnClickListener(null);
    viewTvSettingExit = null;
    viewTvSettingVersion.setOnClickListener(null);
    viewTvSettingVersion = null;
    viewTvSettingFeedback.setOnClickListener(null);
    viewTvSettingFeedback = null;
    viewTvSettingPlatform.setOnClickListener(null);
    viewTvSettingPlatform = null;
    viewTvSettingSafeInfo.setOnClickListener(null);
    viewTvSettingSafeInfo = null;
    viewTvSettingCarInfo.setOnClickListener(null);
    viewTvSettingCarInfo = null;
    viewTvSettingPersonalInfo.setOnClickListener(null);
    viewTvSettingPersonalInfo = null;
    viewTvSettingMessage.setOnClickListener(null);
    viewTvSettingMessage = null;

    // Set last; from here on the binding is spent.
    this.target = null;
  }
}
