/*
 * Binds the car control layout: a root LinearLayout with an included top bar and seven Buttons
 * exposed as public fields. The constructor reads each button from its slot in the bindings array,
 * attaches the top bar as a child binding and marks itself dirty. Invalidation, pending checks,
 * the lifecycle owner and binding passes all go to the top bar; the buttons get no bound values
 * here.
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
import android.widget.Button;
import android.widget.LinearLayout;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;

public class ActivityCarControlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button airConditionHeat;
    @NonNull
    public final Button airConditionRefrigerate;
    @NonNull
    public final Button airConditionTurnOff;
    @NonNull
    public final Button flashLightWhistle;
    @NonNull
    public final Button lock;
    @Nullable
    private final TopBarBinding topBar;
    @NonNull
    public final Button startEngine;
    @NonNull
    public final Button unlock;
    // 待执行绑定的脏标记
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;


    static {
        // 记录 include 进来的布局
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // A size of 9 covers the root at slot 0, the included top bar at slot 1 and the seven
        // buttons with ids at slots 2 to 8.
        sIncludes.setIncludes(0,
                new String[] {"top_bar"},
                new int[] {1},
                // top_bar — include 的子View的 R.layout.top_bar [layout 的ID]
                new int[] {R.layout.top_bar});

        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot; unlock takes 7 and startEngine 8, so the constructor's
        // reads must match these numbers, not the field order.
        sViewsWithIds.put(R.id.airConditionHeat, 2);
        sViewsWithIds.put(R.id.airConditionRefrigerate, 3);
        sViewsWithIds.put(R.id.airConditionTurnOff, 4);
        sViewsWithIds.put(R.id.flashLightWhistle, 5);
        sViewsWithIds.put(R.id.lock, 6);
        sViewsWithIds.put(R.id.unlock, 7);
        sViewsWithIds.put(R.id.startEngine, 8);
    }

    public ActivityCarControlBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // mapBindings()解析绑定系统中的所有子View
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.airConditionHeat = (Button) bindings[2];
        this.airConditionRefrigerate = (Button) bindings[3];
        this.airConditionTurnOff = (Button) bindings[4];
        this.flashLightWhistle = (Button) bindings[5];
        this.lock = (Button) bindings[6];
        // The include's slot holds a TopBarBinding, not a View, which setContainedBinding then
        // links to this binding.
        this.topBar = (TopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        // LinearLayout 的索引是0
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a second call to bind on this view throws.
        this.rootLayout.setTag(null);
        this.startEngine = (Button) bindings[8];
        this.unlock = (Button) bindings[7];
        // 顶层视图的标记
        setRootTag(root);
        // 标记全部待绑定
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1, with all 64 bits set, so a fresh binding reports just 0x1
            // as pending.
            this.mDirtyFlags = 0x1L;
        }
        // The included binding keeps separate flags and must be invalidated by itself.
        this.topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flags are 0x1 and this returns true; after a
            // pass they are 0 and the top bar decides.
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
        // Passing the owner on keeps the top bar under the same lifecycle.
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so every change report is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and resetting the flags under one lock ensures an invalidation arriving after
        // this point is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        // The buttons have no bound expressions, so the pass consists only of the top bar's
        // pending bindings.
        executeBindingsOn(this.topBar);
    }
    // flag mapping
    // flag 0 (0x1L): null
    // end flag mapping

    @NonNull
    public static ActivityCarControlBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarControlBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_car_control and builds this binding from it, attaching
        // to root only when asked.
        return DataBindingUtil.<ActivityCarControlBinding>inflate(inflater, R.layout.activity_car_control, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCarControlBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarControlBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_car_control, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCarControlBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarControlBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name activity_car_control, before the constructor
        // maps anything.
        if (!"layout/activity_car_control_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCarControlBinding(bindingComponent, view);
    }
}
