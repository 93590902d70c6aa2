/*
 * Binds AlarmInfoFragment's fields to their views by id and sends clicks on the two bottom buttons
 * to its onClick. The constructor looks up each view in source and fails if one is missing or of
 * the wrong type. It keeps the two buttons so unbind can detach their listeners. unbind clears
 * every bound field and the target, and a second call throws.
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

public class AlarmInfoFragment_ViewBinding<T extends AlarmInfoFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131427675;

  private View view2131427676;

  @UiThread
  public AlarmInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_alarm_info, "field 'mListView'", ListView.class);
    // The message names both the field and the method, since this view serves both.
    view = Utils.findRequiredView(source, R.id.btn_alarm_message_bottom_all_select, "field 'btnAllSelect' and method 'onClick'");
    target.btnAllSelect = Utils.castView(view, R.id.btn_alarm_message_bottom_all_select, "field 'btnAllSelect'", Button.class);
    view2131427675 = view;
    // ButterKnife's listener ignores further clicks until the current one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm_message_bottom_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_alarm_message_bottom_del, "field 'btnDel'", Button.class);
    view2131427676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_alarm_message_bottom_del, "field 'llDel'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message_hint, "field 'tvHint'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.custom_alarm_view, "field 'refreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.btnAllSelect = null;
    target.btnDel = null;
    target.llDel = null;
    target.tvHint = null;
    target.refreshView = null;

    // Detaching the listeners stops the buttons from holding the fragment after unbind.
    view2131427675.setOnClickListener(null);
    view2131427675 = null;
    view2131427676.setOnClickListener(null);
    view2131427676 = null;

    this.target = null;
  }
}
