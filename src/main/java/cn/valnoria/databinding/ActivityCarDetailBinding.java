/*
 * Binds the car detail layout: a root LinearLayout with an included top bar, an rl_car_icon
 * RelativeLayout, an iv_car ImageView and three CommonLayout rows. It reserves one observed local
 * field, slot 0, which onFieldChange treats as the top bar and records in dirty bit 0x1. Bit 0x2
 * marks a full invalidation. The constructor maps views and sets the full flag; every binding pass
 * only forwards to the top bar.
 */
package cn.valnoria.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.widget.CommonLayout;

public class ActivityCarDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CommonLayout carLisenceNo;
    @NonNull
    public final CommonLayout carMode;
    @NonNull
    public final CommonLayout carNo;
    @NonNull
    public final ImageView ivCar;
    @NonNull
    public final RelativeLayout rlCarIcon;
    @Nullable
    public final TopBarBinding topBar;
    // 待执行绑定的脏标记
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // 记录 include 进来的布局
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Size 7: root at 0, top bar at 1, and the five views with ids at slots 2 to 6.
        sIncludes.setIncludes(0,
                new String[] {"top_bar"},
                new int[] {1},
                // top_bar — include 的子View的 R.layout.top_bar [layout 的ID]
                new int[] {R.layout.top_bar});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_car_icon, 2);
        sViewsWithIds.put(R.id.iv_car, 3);
        sViewsWithIds.put(R.id.car_mode, 4);
        sViewsWithIds.put(R.id.car_no, 5);
        sViewsWithIds.put(R.id.car_lisence_no, 6);
    }

    public ActivityCarDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 reserves one observed local field, the slot that onFieldChange handles as the top
        // bar.
        super(bindingComponent, root, 1);
        // mapBindings()解析绑定系统中的所有子View
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        // car_lisence_no sits in slot 6 though it is read first; each read must use the slot the
        // id map gives.
        this.carLisenceNo = (CommonLayout) bindings[6];
        this.carMode = (CommonLayout) bindings[4];
        this.carNo = (CommonLayout) bindings[5];
        this.ivCar = (ImageView) bindings[3];
        // LinearLayout 的索引是0
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlCarIcon = (RelativeLayout) bindings[2];
        this.topBar = (TopBarBinding) bindings[1];
        // Registering the included binding as contained ties its rebinding to this one.
        setContainedBinding(this.topBar);

        // 顶层视图的标记
        setRootTag(root);
        // 标记全部待绑定
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit here is 0x2, because 0x1 is reserved for top bar changes.
            this.mDirtyFlags = 0x2L;
        }
        this.topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        // 检查 include 的绑定是否有待执行的绑定
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, so any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((TopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopBar(TopBarBinding TopBar, int fieldId) {
        // 0 表示全部字段
        if (fieldId == 0) {
            // Sets bit 0x1 under the lock; after invalidateAll's 0x2 the flags read 0x3.
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property of the top bar leaves the flags untouched and reports no
        // change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Example: flags of 0x3 are copied into the local and reset to 0, so
            // hasPendingBindings then depends on the top bar alone.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        // No view here has a bound expression, so forwarding to the top bar is the whole pass.
        executeBindingsOn(this.topBar);
    }
    // flag mapping
    // flag 0 (0x1L): topBar
    // flag 1 (0x2L): null
    // end flag mapping

    @NonNull
    public static ActivityCarDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCarDetailBinding>inflate(inflater, R.layout.activity_car_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCarDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflating detached and going through bind applies the same tag check as binding an
        // existing view.
        return bind(inflater.inflate(R.layout.activity_car_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCarDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag does not name activity_car_detail throws before any field is set.
        if (!"layout/activity_car_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCarDetailBinding(bindingComponent, view);
    }
}
