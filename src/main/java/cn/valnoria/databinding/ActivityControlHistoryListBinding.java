/*
 * Binds the control history list layout to typed fields: a pull-to-refresh container, the list
 * view inside it and an included top bar. mapBindings fills a four-slot array, and the constructor
 * casts those slots to fields and registers the top bar as a contained binding. Dirty state is a
 * single flag on this binding. Invalidation, pending checks, the lifecycle owner and binding
 * execution are each forwarded to the top bar, so both refresh together. bind accepts only a view
 * tagged with this layout.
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
import cn.valnoria.ui.view.CarControlListView;
import cn.valnoria.widget.PullToRefreshLayout;

public class ActivityControlHistoryListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final CarControlListView historyListview;
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    private long mDirtyFlags;
    public final PullToRefreshLayout pullToRefreshView;

    static {
        // Four slots; the top_bar include sits in the root at slot 0 and its binding goes to slot
        // 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"top_bar"}, new int[]{2}, new int[]{R.layout.top_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the list view is found by id; mapBindings locates the pull-to-refresh view at slot
        // 1 through its tag.
        sparseIntArray.put(R.id.history_listview, 3);
    }

    public ActivityControlHistoryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll below narrows the flag to 1.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.historyListview = (CarControlListView) bindings[3];
        this.mboundView0 = (TopBarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.pullToRefreshView = (PullToRefreshLayout) bindings[1];
        // Clearing the tag that mapBindings used to find this view leaves its tag free for other
        // uses.
        this.pullToRefreshView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidates the top bar as well; its dirty state is separate from this binding's.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // True while the top bar still has work, even if this binding's own flag is clear.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included top bar observes the same lifecycle owner.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the top bar's pending bindings; this layout has no expressions of its own to apply.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityControlHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityControlHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true, the inflated view is added to root before the binding is
        // returned.
        return (ActivityControlHistoryListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_control_history_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityControlHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityControlHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_control_history_list, null, false), component);
    }

    @NonNull
    public static ActivityControlHistoryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityControlHistoryListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws for any view whose tag was not set by this layout, reporting the tag it found.
        if ("layout/activity_control_history_list_0".equals(view.getTag())) {
            return new ActivityControlHistoryListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
