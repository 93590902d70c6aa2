/*
 * Connects MainActivity's annotated fields to the views found in source by ID; a missing view or a
 * view of the wrong type throws. Both buttons are wired to the target's onClick through a listener
 * that drops rapid repeat clicks. unbind nulls every bound field, detaches both click listeners
 * and throws if it is called a second time.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.ui.widget.CircleMenuToMainLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so that unbind can remove their click listeners.
   */
  private View btnMessageView;

  private View btnTopView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.main_map, "field 'mMapView'", MapView.class);
    target.mCircleMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_menulayout, "field 'mCircleMenuLayout'", CircleMenuToMainLayout.class);
    target.ivLeftTitle = Utils.findRequiredViewAsType(source, R.id.iv_main_title, "field 'ivLeftTitle'", ImageView.class);
    target.tvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_main_content, "field 'tvLeftContent'", TextView.class);
    View view;
    // This ID is looked up once and serves both the btnMessage field and the onClick handler.
    view = Utils.findRequiredView(source, R.id.btn_main_message, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = Utils.castView(view, R.id.btn_main_message, "field 'btnMessage'", Button.class);
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_main_car_num, "field 'tvCarNum'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.id_circle_menu_item_center, "field 'ivSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_main_top, "field 'btnTop' and method 'onClick'");
    target.btnTop = Utils.castView(view, R.id.btn_main_top, "field 'btnTop'", Button.class);
    btnTopView = view;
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
    // target is null only after an earlier unbind, so a repeat call fails instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mCircleMenuLayout = null;
    target.ivLeftTitle = null;
    target.tvLeftContent = null;
    target.btnMessage = null;
    target.tvCarNum = null;
    target.ivSetting = null;
    target.btnTop = null;

    // Detaching the listener releases the anonymous class that holds target.
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnTopView.setOnClickListener(null);
    btnTopView = null;

    this.target = null;
  }
}
