/*
 * Connects CarControlActivity's fields to views in a source layout and forwards two of those
 * views' clicks to the activity. The constructor looks up each view by id, casts it and stores it
 * in the target's field. The back image and the check-car button both call target.onClick with the
 * view that was clicked. unbind undoes these steps and may run only once per binding.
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
import calraro.com.leopaardapp.ui.widget.CircleMenuToCollectionLayout;


/**
 * The type parameter lets this binding also fill in a subclass of CarControlActivity.
 */
public class CarControlActivity_ViewBinding<T extends CarControlActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here as well, so unbind can detach their listeners after the
     * target's fields have been set to null.
     */
    private View ivBackView;
    private View btnCheckCarView;

    @UiThread
    public CarControlActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string becomes part of
        // that error's message.
        view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_head_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener turns quick repeated taps into a single doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
        target.mCircleMenuLayout = Utils.findRequiredViewAsType(source, R.id.cl_collection_view, "field 'mCircleMenuLayout'", CircleMenuToCollectionLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_collection_car_check, "field 'btnCheckCar' and method 'onClick'");
        target.btnCheckCar = Utils.castView(view, R.id.btn_collection_car_check, "field 'btnCheckCar'", Button.class);
        btnCheckCarView = view;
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
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.mCircleMenuLayout = null;
        target.btnCheckCar = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // to the target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnCheckCarView.setOnClickListener(null);
        btnCheckCarView = null;

        this.target = null;
    }
}
