/*
 * Connects RetrievePasswordActivity's view fields and click handler to the views found under a
 * source view. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. The back, code and commit views also get a listener that forwards clicks to
 * target.onClick. These three views are kept in fields so unbind can detach their listeners.
 * unbind clears every field and refuses to run a second time.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class RetrievePasswordActivity_ViewBinding<T extends RetrievePasswordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can remove the click listeners it set.
   */
  private View view2131427744;

  private View view2131427573;

  private View view2131427579;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it is reported if the id is not found
    // in the source view.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    view2131427744 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a button
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd_user_name, "field 'etUserName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve_pwd_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_retrieve_pwd_code, "field 'btnCode'", Button.class);
    view2131427573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve_pwd_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_retrieve_pwd_commit, "field 'btnCommit'", Button.class);
    view2131427579 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.etUserName = null;
    target.etCode = null;
    target.btnCode = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.btnCommit = null;

    // Removing the listeners drops their references back to the target activity.
    view2131427744.setOnClickListener(null);
    view2131427744 = null;
    view2131427573.setOnClickListener(null);
    view2131427573 = null;
    view2131427579.setOnClickListener(null);
    view2131427579 = null;

    this.target = null;
  }
}
