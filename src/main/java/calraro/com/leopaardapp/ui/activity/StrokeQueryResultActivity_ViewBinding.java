/*
 * Connects a StrokeQueryResultActivity's view fields to views found under the given source view,
 * and sends clicks on five of them to the activity's onClick. The constructor looks each view up
 * by id and fails if it is absent or of the wrong type. It keeps each clickable view in its own
 * field so that unbind can detach its listener later. unbind nulls the activity's view fields,
 * clears the five listeners and drops the target; calling it a second time throws
 * IllegalStateException.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

/**
 * Generic over T so that subclasses of the activity bind the same way; it writes the target's
 * fields directly, so those fields cannot be private.
 */
public class StrokeQueryResultActivity_ViewBinding<T extends StrokeQueryResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds one clickable view so unbind can remove its listener; the
   * constructor sets them and unbind nulls them.
   */
  private View view2131427744;

  private View view2131427747;

  private View view2131427746;

  private View view2131427465;

  private View view2131427466;

  @UiThread
  public StrokeQueryResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, raised when the view is missing or,
    // in castView, of another type.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    view2131427744 = view;
    // Every clickable view forwards to the same target.onClick, which must tell them apart by view
    // id; the debouncing listener drops a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no field in this
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_head_del, "field 'ivDel'", ImageView.class);
    view2131427747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_stroke_query_result, "field 'mListView'", ListView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_stroke_query_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_head_right, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_head_right, "field 'tvCancel'", TextView.class);
    view2131427746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stroke_bottom_all_select, "field 'btnAllSelect' and method 'onClick'");
    target.btnAllSelect = Utils.castView(view, R.id.btn_stroke_bottom_all_select, "field 'btnAllSelect'", Button.class);
    view2131427465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stroke_bottom_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_stroke_bottom_del, "field 'btnDel'", Button.class);
    view2131427466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_stroke_bottom_del, "field 'llDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws here instead of failing
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivDel = null;
    target.mListView = null;
    target.tvHint = null;
    target.tvCancel = null;
    target.btnAllSelect = null;
    target.btnDel = null;
    target.llDel = null;

    // The anonymous listeners capture the final target, so clearing them stops these views from
    // keeping the activity reachable after unbind.
    view2131427744.setOnClickListener(null);
    view2131427744 = null;
    view2131427747.setOnClickListener(null);
    view2131427747 = null;
    view2131427746.setOnClickListener(null);
    view2131427746 = null;
    view2131427465.setOnClickListener(null);
    view2131427465 = null;
    view2131427466.setOnClickListener(null);
    view2131427466 = null;

    this.target = null;
  }
}
