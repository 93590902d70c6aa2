/*
 * Binds a SafeInfoActivity's password and PIN views to its fields and wires their clicks, then
 * undoes both in unbind. The constructor looks up each required view in source, casts it to its
 * widget type and stores it on the target. The back image and the two change buttons also get a
 * debouncing listener that forwards to target.onClick, so that one method must tell the three
 * apart by view id. Those three views are kept in this object so that unbind can detach their
 * listeners.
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

public class SafeInfoActivity_ViewBinding<T extends SafeInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value here is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the next two fields serve the same
   * purpose for the two buttons.
   */
  private View view2131427744;

  private View view2131427585;

  private View view2131427590;

  @UiThread
  public SafeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // When the id is absent from source, findRequiredView throws an exception whose message uses
    // the given text, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    view2131427744 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_safe_info_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_safe_info_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_safe_info_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_safe_info_alter_pwd, "field 'btnAlterPwd' and method 'onClick'");
    target.btnAlterPwd = Utils.castView(view, R.id.btn_safe_info_alter_pwd, "field 'btnAlterPwd'", Button.class);
    view2131427585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_safe_info_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etNewPin = Utils.findRequiredViewAsType(source, R.id.et_safe_info_new_pin, "field 'etNewPin'", EditText.class);
    target.etConfirmPin = Utils.findRequiredViewAsType(source, R.id.et_safe_info_confirm_pin, "field 'etConfirmPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_safe_info_alter_pin, "field 'btnAlterPin' and method 'onClick'");
    target.btnAlterPin = Utils.castView(view, R.id.btn_safe_info_alter_pin, "field 'btnAlterPin'", Button.class);
    view2131427590 = view;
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
    // Because this.target is nulled last, a second call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.btnAlterPwd = null;
    target.etLoginPwd = null;
    target.etNewPin = null;
    target.etConfirmPin = null;
    target.btnAlterPin = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which capture
    // the target activity.
    view2131427744.setOnClickListener(null);
    view2131427744 = null;
    view2131427585.setOnClickListener(null);
    view2131427585 = null;
    view2131427590.setOnClickListener(null);
    view2131427590 = null;

    this.target = null;
  }
}
