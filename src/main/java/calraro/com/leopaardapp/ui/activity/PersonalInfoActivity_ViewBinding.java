/*
 * Connects PersonalInfoActivity to its layout: it finds each annotated view by id, casts it, and
 * stores it in the matching field of the activity. The constructor also attaches debounced click
 * listeners to the back, right-text and edit views, and each listener forwards to the activity's
 * onClick. Those three views are kept in private fields so that unbind can detach their listeners
 * after the activity's fields are cleared. unbind sets every bound field to null and can run only
 * once.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These references hold the clickable views independently of the target fields, which unbind
   * sets to null first.
   */
  private View viewIvHeadBack;
  private View viewTvHeadRight;
  private View viewIvHeadDel;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps, because the plain View is also needed for
    // setOnClickListener and for the saved reference.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    viewIvHeadBack = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use the combined find-and-cast helper and are not kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_head_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_head_right, "field 'tvRight'", TextView.class);
    viewTvHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_head_del, "field 'ivDel'", ImageView.class);
    viewIvHeadDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_name, "field 'tvName'", TextView.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_personal_info_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_personal_info_woman, "field 'rbWoman'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_personal_info_sex, "field 'rgSex'", RadioGroup.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_address, "field 'tvAddress'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_name1, "field 'tvName1'", TextView.class);
    target.tvTel1 = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_tel1, "field 'tvTel1'", TextView.class);
    target.etName2 = Utils.findRequiredViewAsType(source, R.id.et_personal_info_name2, "field 'etName2'", EditText.class);
    target.etTel2 = Utils.findRequiredViewAsType(source, R.id.et_personal_info_tel2, "field 'etTel2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so calling it a second time throws here instead
    // of failing on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivDel = null;
    target.tvName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rgSex = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvName1 = null;
    target.tvTel1 = null;
    target.etName2 = null;
    target.etTel2 = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // listener classes.
    viewIvHeadBack.setOnClickListener(null);
    viewIvHeadBack = null;
    viewTvHeadRight.setOnClickListener(null);
    viewTvHeadRight = null;
    viewIvHeadDel.setOnClickListener(null);
    viewIvHeadDel = null;

    // Clearing target marks this binding as used, which the check at the start of unbind relies
    // on.
    this.target = null;
  }
}
