/*
 * Binds a HomeActivity's view fields to views found by id under a source view, and sends clicks on
 * the home button to the activity's onClick. The constructor looks up each required view and casts
 * it to its field's type. It keeps the home button so that unbind can later remove that button's
 * listener. unbind then clears every field and the target, and a second call throws.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View btnHomeView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // string names the field in that error.
    target.tvPont = Utils.findRequiredViewAsType(source, R.id.btn_home_1, "field 'tvPont'", Button.class);
    target.tvPont2 = Utils.findRequiredViewAsType(source, R.id.btn_home_2, "field 'tvPont2'", TextView.class);
    target.tvPont3 = Utils.findRequiredViewAsType(source, R.id.btn_home_3, "field 'tvPont3'", TextView.class);
    target.tvPont4 = Utils.findRequiredViewAsType(source, R.id.btn_home_4, "field 'tvPont4'", TextView.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rb_home_car, "field 'rbCar'", RadioButton.class);
    target.rbMap = Utils.findRequiredViewAsType(source, R.id.rb_home_map, "field 'rbMap'", RadioButton.class);
    target.rbSetting = Utils.findRequiredViewAsType(source, R.id.rb_home_setting, "field 'rbSetting'", RadioButton.class);
    target.rgMenuBar = Utils.findRequiredViewAsType(source, R.id.rg_home_menu_bar, "field 'rgMenuBar'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_home_home, "field 'btnHome' and method 'onClick'");
    target.btnHome = Utils.castView(view, R.id.btn_home_home, "field 'btnHome'", Button.class);
    // This reference is kept because unbind clears target.btnHome but still needs the view to
    // remove its listener.
    btnHomeView = view;
    // The debouncing listener drops a repeat click that comes in before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so clearing can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPont = null;
    target.tvPont2 = null;
    target.tvPont3 = null;
    target.tvPont4 = null;
    target.rbCar = null;
    target.rbMap = null;
    target.rbSetting = null;
    target.rgMenuBar = null;
    target.btnHome = null;

    // Removing the listener drops the anonymous class's reference to the target, so the button no
    // longer holds the activity.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;

    this.target = null;
  }
}
