/*
 * Binds CarInfoActivity's back image, title, vehicle list and hint views from a source layout, and
 * sends back-image clicks to the activity's onClick. unbind sets those fields to null, removes the
 * back listener and drops the target. A second call to unbind throws.
 */
package calraro.com.leopaardapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calraro.com.leopaardapp.R;


public class CarInfoActivity_ViewBinding<T extends CarInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Only the back image takes clicks, so it is the only view kept for removing its listener.
     */
    private View ivBackView;

    @UiThread
    public CarInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's onClick takes no arguments, so the clicked view is not passed on.
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_car_info, "field 'mListView'", ListView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_car_info_hint, "field 'tvHint'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target shows the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.mListView = null;
        target.tvHint = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
