/*
 * Connects a VersionActivity's view fields to views found under the given source view, and routes
 * clicks on the back, check-version and use-help views to the activity's onClick. Each view is
 * looked up by id, and a missing view or one of the wrong type makes the constructor fail. The
 * three clickable views are also kept in fields of their own so that unbind can detach their
 * listeners. unbind nulls the eleven view fields on the activity, clears the listeners and drops
 * the target, and a second call throws IllegalStateException.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class VersionActivity_ViewBinding<T extends VersionActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields keep the clickable views reachable from unbind, which clears their
   * listeners and nulls them.
   */
  private View view2131427744;

  private View view2131427633;

  private View view2131427634;

  @UiThread
  public VersionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    view2131427744 = view;
    // All three listeners call the same target.onClick, which branches on the view id; the
    // debouncing listener drops a repeat click arriving before the previous one was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_version_check_version, "field 'btnCheckVersion' and method 'onClick'");
    target.btnCheckVersion = Utils.castView(view, R.id.btn_version_check_version, "field 'btnCheckVersion'", Button.class);
    view2131427633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_version_use_help, "field 'btnVUseHelp' and method 'onClick'");
    target.btnVUseHelp = Utils.castView(view, R.id.btn_version_use_help, "field 'btnVUseHelp'", Button.class);
    view2131427634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener, so they are found and cast in one step without a field
    // here.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_version_content, "field 'tvContent'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_version_name, "field 'tvVersionName'", TextView.class);
    target.tvVersionUse = Utils.findRequiredViewAsType(source, R.id.tv_version_use, "field 'tvVersionUse'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btn_download'", AppCompatButton.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check turns a repeated unbind into an
    // immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.btnCheckVersion = null;
    target.btnVUseHelp = null;
    target.tvContent = null;
    target.tvVersionName = null;
    target.tvVersionUse = null;
    target.rlVersion = null;
    target.btn_download = null;
    target.progress = null;
    target.progress_text = null;

    // The listeners capture the final target, so removing them stops these views from keeping the
    // activity reachable.
    view2131427744.setOnClickListener(null);
    view2131427744 = null;
    view2131427633.setOnClickListener(null);
    view2131427633 = null;
    view2131427634.setOnClickListener(null);
    view2131427634 = null;

    this.target = null;
  }
}
