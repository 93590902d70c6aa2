/*
 * Looks up each required view of a CarCheckActivity inside a source view, casts it to its widget
 * type and stores it in the matching field of the target. It also routes clicks on the back icon
 * and the start button to the target's onClick. The constructor does all the binding in one pass.
 * unbind undoes it by nulling every field, detaching both click listeners and dropping the target,
 * so it may succeed only once per binding.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.ui.widget.CustomView;

public class CarCheckActivity_ViewBinding<T extends CarCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can still remove its click listener after the target's fields
   * have been nulled.
   */
  private View view2131427744;

  /**
   * Holds the start button for the same reason, so its listener can be removed in unbind.
   */
  private View view2131427441;

  @UiThread
  public CarCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that failure, so a layout without this id stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    view2131427744 = view;
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    target.mPanelView = Utils.findRequiredViewAsType(source, R.id.panelView, "field 'mPanelView'", CustomView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", XLHRatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", XLHRatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", XLHRatingBar.class);
    target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", XLHRatingBar.class);
    target.ratingBar5 = Utils.findRequiredViewAsType(source, R.id.ratingBar5, "field 'ratingBar5'", XLHRatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_check_start, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = Utils.castView(view, R.id.btn_check_start, "field 'btnCheck'", Button.class);
    view2131427441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here keeps a second call from reaching the
    // listener fields below, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.mPanelView = null;
    target.mSeekBar = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.ratingBar4 = null;
    target.ratingBar5 = null;
    target.btnCheck = null;

    // Clearing the listeners drops the anonymous classes that captured target, so these views stop
    // referring to the activity.
    view2131427744.setOnClickListener(null);
    view2131427744 = null;
    view2131427441.setOnClickListener(null);
    view2131427441 = null;

    this.target = null;
  }
}
