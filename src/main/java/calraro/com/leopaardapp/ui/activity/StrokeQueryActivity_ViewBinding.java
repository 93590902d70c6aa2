/*
 * Connects StrokeQueryActivity's view fields to the views of its content and sends taps on eight
 * of them to the activity's onClick; unbind undoes both. The constructor looks up each view by id
 * and casts it into the matching field. For each clickable view it also keeps the view in a
 * private field and attaches a listener. unbind clears the same fields in the same groups. Call
 * the constructor once, then unbind once: a second unbind throws.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;

/**
 * Binds the title bar, the query button and the six start and end time fields; the button, the
 * time fields and the back button call onClick.
 */
public class StrokeQueryActivity_ViewBinding<T extends StrokeQueryActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each view* field keeps a clickable view so unbind can still remove its listener after the
   * activity's own field has been nulled. The title has no such field because it gets no listener.
   */
  private View viewIvHeadBack;

  private View viewBtnStrokeQuery;

  private View viewTvStrokeQueryStartMonth;

  private View viewTvStrokeQueryStartDay;

  private View viewTvStrokeQueryStartTime;

  private View viewTvStrokeQueryEndMonth;

  private View viewTvStrokeQueryEndDay;

  private View viewTvStrokeQueryEndTime;

  /**
   * Runs on the main thread, with source being the view that holds all nine ids.
   * Utils.findRequiredView and castView throw an IllegalStateException naming the field if an id
   * is missing or the view has another class, so a layout change fails here and not at first use.
   */
  @UiThread
  public StrokeQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    viewIvHeadBack = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread re-enables it, so a quick double tap reaches onClick once. Every listener hands over
    // the tapped view, so onClick must tell the eight views apart by the one it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is found and typed in one call, since no listener needs the untyped view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_stroke_query, "field 'btnStrokeQuery' and method 'onClick'");
    target.btnStrokeQuery = Utils.castView(view, R.id.btn_stroke_query, "field 'btnStrokeQuery'", Button.class);
    viewBtnStrokeQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six time fields each get their own listener, and all of them send to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_stroke_query_start_month, "field 'tvStartMonth' and method 'onClick'");
    target.tvStartMonth = Utils.castView(view, R.id.tv_stroke_query_start_month, "field 'tvStartMonth'", TextView.class);
    viewTvStrokeQueryStartMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stroke_query_start_day, "field 'tvStartDay' and method 'onClick'");
    target.tvStartDay = Utils.castView(view, R.id.tv_stroke_query_start_day, "field 'tvStartDay'", TextView.class);
    viewTvStrokeQueryStartDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stroke_query_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_stroke_query_start_time, "field 'tvStartTime'", TextView.class);
    viewTvStrokeQueryStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stroke_query_end_month, "field 'tvEndMonth' and method 'onClick'");
    target.tvEndMonth = Utils.castView(view, R.id.tv_stroke_query_end_month, "field 'tvEndMonth'", TextView.class);
    viewTvStrokeQueryEndMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stroke_query_end_day, "field 'tvEndDay' and method 'onClick'");
    target.tvEndDay = Utils.castView(view, R.id.tv_stroke_query_end_day, "field 'tvEndDay'", TextView.class);
    viewTvStrokeQueryEndDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stroke_query_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_stroke_query_end_time, "field 'tvEndTime'", TextView.class);
    viewTvStrokeQueryEndTime = view;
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

    // The activity's fields are cleared first. Then each listener is removed before its view
    // reference is dropped: the listener holds the activity, so a view that outlives the activity
    // would otherwise keep it reachable.
    target.ivBack = null;
    target.tvTitle = null;
    target.btnStrokeQuery = null;
    target.tvStartMonth = null;
    target.tvStartDay = null;
    target.tvStartTime = null;
    target.tvEndMonth = null;
    target.tvEndDay = null;
    target.tvEndTime = null;

    viewIvHeadBack.setOnClickListener(null);
    viewIvHeadBack = null;
    viewBtnStrokeQuery.setOnClickListener(null);
    viewBtnStrokeQuery = null;
    viewTvStrokeQueryStartMonth.setOnClickListener(null);
    viewTvStrokeQueryStartMonth = null;
    viewTvStrokeQueryStartDay.setOnClickListener(null);
    viewTvStrokeQueryStartDay = null;
    viewTvStrokeQueryStartTime.setOnClickListener(null);
    viewTvStrokeQueryStartTime = null;
    viewTvStrokeQueryEndMonth.setOnClickListener(null);
    viewTvStrokeQueryEndMonth = null;
    viewTvStrokeQueryEndDay.setOnClickListener(null);
    viewTvStrokeQueryEndDay = null;
    viewTvStrokeQueryEndTime.setOnClickListener(null);
    viewTvStrokeQueryEndTime = null;

    // Cleared last, which marks this binding as used up.
    this.target = null;
  }
}
