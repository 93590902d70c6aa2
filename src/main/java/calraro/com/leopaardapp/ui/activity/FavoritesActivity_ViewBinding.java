/*
 * Connects FavoritesActivity's fields to views in the inflated layout and routes their clicks to
 * its onClick. The constructor looks up each view by id and casts it into the matching target
 * field. For the five clickable views it also keeps a private reference and sets a
 * DebouncingOnClickListener. unbind reverses all of this: it nulls the target fields, detaches
 * each listener and drops the target, so it can run once per construction.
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

public class FavoritesActivity_ViewBinding<T extends FavoritesActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the binding as
   * released, and unbind checks it before doing anything.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the four other private View fields follow
   * the same pattern.
   */
  private View ivBackView;

  private View ivDelView;

  private View btnAllSelectView;

  private View btnDelView;

  private View tvCancelView;

  @UiThread
  public FavoritesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id bound here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five listeners forward to the same target.onClick, so that method has to tell the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_head_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_favorites, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_favorites_bottom_all_select, "field 'btnAllSelect' and method 'onClick'");
    target.btnAllSelect = Utils.castView(view, R.id.btn_favorites_bottom_all_select, "field 'btnAllSelect'", Button.class);
    btnAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorites_bottom_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_favorites_bottom_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomDel = Utils.findRequiredViewAsType(source, R.id.ll_favorites_bottom_del, "field 'llBottomDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_head_right, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_head_right, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_favorites_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivDel = null;
    target.mListView = null;
    target.btnAllSelect = null;
    target.btnDel = null;
    target.llBottomDel = null;
    target.tvCancel = null;
    target.tvHint = null;

    // Removing the listeners means the views stop holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    btnAllSelectView.setOnClickListener(null);
    btnAllSelectView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
