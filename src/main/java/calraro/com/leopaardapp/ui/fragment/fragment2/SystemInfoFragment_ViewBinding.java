/*
 * Links SystemInfoFragment's annotated fields to views in the inflated layout and sends clicks on
 * the two bottom buttons to its onClick; unbind reverses all of it.
 */
package calraro.com.leopaardapp.ui.fragment.fragment2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import calraro.com.leopaardapp.R;

public class SystemInfoFragment_ViewBinding<T extends SystemInfoFragment> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View allSelectView;

  private View delView;

  @UiThread
  public SystemInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view missing from source fails with an exception naming the field, instead of leaving it
    // null.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_system_info, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_system_message_bottom_all_select, "field 'btnAllSelect' and method 'onClick'");
    target.btnAllSelect = Utils.castView(view, R.id.btn_system_message_bottom_all_select, "field 'btnAllSelect'", Button.class);
    allSelectView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_system_message_bottom_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_system_message_bottom_del, "field 'btnDel'", Button.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_system_message_bottom_del, "field 'llDel'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_system_message_hint, "field 'tvHint'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.custom_system_view, "field 'refreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.btnAllSelect = null;
    target.btnDel = null;
    target.llDel = null;
    target.tvHint = null;
    target.refreshView = null;

    // Clearing the listeners drops the buttons' references back to the fragment.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    delView.setOnClickListener(null);
    delView = null;

    this.target = null;
  }
}
