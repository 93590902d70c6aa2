/*
 * Binds the car info config layout, a root LinearLayout with an included top bar and a ListView,
 * exposing the list as a public field. The factories inflate or check the layout and call the
 * constructor, which fills the fields from the bindings array, links the top bar as a child
 * binding and marks everything dirty. The ListView gets no bound values here; invalidation,
 * pending checks, the lifecycle owner and passes all go to the top bar.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;

public class ActivityCarInfoConfigBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView listView;
    // 待执行绑定的脏标记
    private long mDirtyFlags = -1L;
    @Nullable
    private final TopBarBinding topBar;
    @NonNull
    private final LinearLayout rootLayout;


    static {
        // 记录 include 进来的布局
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include lives in the root (view 0) and takes slot 1; list_view takes slot 2, giving
        // the array size of 3.
        sIncludes.setIncludes(0,
                new String[] {"top_bar"},
                new int[] {1},
                // top_bar — include 的子View的 R.layout.top_bar [layout 的ID]
                new int[] {R.layout.top_bar});
        // 带 id 的子View及其在绑定数组中的下标
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 2);
    }

    public ActivityCarInfoConfigBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final 0 means no local fields are observed.
        super(bindingComponent, root, 0);
        // mapBindings()解析绑定系统中的所有子View
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.listView = (ListView) bindings[2];
        // The included layout comes back from mapBindings as its own binding, which
        // setContainedBinding ties to this one.
        this.topBar = (TopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        // LinearLayout 的索引是0
        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root no longer carries the layout tag, so bind cannot be applied to the
        // same view a second time.
        this.rootLayout.setTag(null);
        // 顶层视图的标记
        setRootTag(root);
        // 标记全部待绑定
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag this binding has; the field's initial -1 is overwritten before any
            // pass.
            this.mDirtyFlags = 0x1L;
        }
        this.topBar.invalidateAll();
        // Schedules a pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, such as 0x1 after invalidateAll, means a pass is pending here
            // regardless of the top bar.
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
        // With nothing observed, changes are never turned into dirty flags.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so an invalidateAll racing
        // with this pass is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        // The ListView is not bound here, so this only runs the top bar's pending bindings.
        executeBindingsOn(this.topBar);
    }
    // flag mapping
    // flag 0 (0x1L): null
    // end flag mapping

    @NonNull
    public static ActivityCarInfoConfigBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarInfoConfigBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate activity_car_info_config into root and build this binding,
        // using the given component.
        return DataBindingUtil.<ActivityCarInfoConfigBinding>inflate(inflater, R.layout.activity_car_info_config, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCarInfoConfigBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarInfoConfigBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_car_info_config, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCarInfoConfigBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarInfoConfigBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root view from any other layout, or this one after its tag is cleared, fails here with
        // the tag in the message.
        if (!"layout/activity_car_info_config_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCarInfoConfigBinding(bindingComponent, view);
    }
}
