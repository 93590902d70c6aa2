/*
 * Binds the about screen's layout, a root LinearLayout holding an included top bar and a
 * version_detail row, and exposes those views as fields. The static factories inflate or receive
 * the root view and pass it to the constructor. The constructor maps the views by index, attaches
 * the top bar as a child binding and marks everything dirty. Invalidation, the pending check, the
 * lifecycle owner and each binding pass are forwarded to the top bar, since the layout has no
 * variables of its own.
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

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.widget.CommonLayout;

public class ActivityAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final TopBarBinding topBar;
    @NonNull
    public final CommonLayout versionDetail;
    // 待执行绑定的脏标记
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;


    static {
        // 记录 include 进来的布局
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside view 0, the root, takes slot 1 of the bindings array and is
        // inflated from top_bar; the size of 3 counts the root, the include and version_detail at
        // slot 2.
        sIncludes.setIncludes(0,
                new String[] {"top_bar"},
                new int[] {1},
                // top_bar — include 的子View的 R.layout.top_bar [layout 的ID]
                new int[] {R.layout.top_bar});
        // 带 id 的子View及其在绑定数组中的下标
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.version_detail, 2);
    }

    public ActivityAboutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // mapBindings()解析绑定系统中的所有子View
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        // Slot 1 holds the included layout's own binding object rather than a view, and
        // registering it as contained ties its rebinding to this one.
        this.topBar = (TopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        // LinearLayout 的索引是0
        this.rootLayout = (LinearLayout) bindings[0];
        // The root still carries the layout tag checked in bind; with it cleared, calling bind
        // again on the same view fails that check.
        this.rootLayout.setTag(null);
        this.versionDetail = (CommonLayout) bindings[2];
        // 顶层视图的标记
        setRootTag(root);
        // 标记全部待绑定
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1, which had every bit set, with the single flag 0x1 that
            // executeBindings later clears.
            this.mDirtyFlags = 0x1L;
        }
        // The top bar tracks its own flags, so it has to be invalidated separately before the
        // rebind is scheduled.
        this.topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // While the flag is 0x1 this returns true at once; once a pass has cleared it to 0,
            // the answer comes from the top bar alone.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step keeps any flag set by another thread
        // after this point for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        executeBindingsOn(this.topBar);
    }
    // flag mapping
    // flag 0 (0x1L): null
    // end flag mapping

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The expected tag is the one the layout's root receives at inflation, so a view from
        // another layout, or one already bound here, ends in the exception.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
