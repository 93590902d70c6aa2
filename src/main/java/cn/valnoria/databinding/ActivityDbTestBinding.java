/*
 * Binds the database test layout to its list view and two buttons, giving typed access to each.
 * With no includes and no observable fields, the binding keeps only its own dirty flag. The
 * constructor maps the views and marks everything dirty, invalidateAll sets the flag and requests
 * a rebind, and executeBindings just clears it. bind refuses views that lack this layout's tag.
 */
package cn.valnoria.databinding;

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
import android.widget.ListView;

import cn.valnoria.R;

public class ActivityDbTestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Button addprime;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    public final ListView memberList;
    public final Button mulsend;

    static {
        // This layout has no includes, so mapBindings receives null for the include table.
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Id'd views fill slots 1 to 3; slot 0 is the root LinearLayout.
        sparseIntArray.put(R.id.member_list, 1);
        sViewsWithIds.put(R.id.addprime, 2);
        sViewsWithIds.put(R.id.mulsend, 3);
    }

    public ActivityDbTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots, matching the root plus the three ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.addprime = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag read during mapping, leaving the root's tag free.
        this.mboundView0.setTag(null);
        this.memberList = (ListView) bindings[1];
        this.mulsend = (Button) bindings[3];
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, the answer depends only on this flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Only resets the flag under the lock; the layout has no expressions to apply.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityDbTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDbTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityDbTestBinding) DataBindingUtil.inflate(inflater, R.layout.activity_db_test, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDbTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDbTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated without a parent, then checked by bind's tag test.
        return bind(inflater.inflate(R.layout.activity_db_test, null, false), component);
    }

    @NonNull
    public static ActivityDbTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDbTestBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, or none at all, ends in the exception below.
        if ("layout/activity_db_test_0".equals(view.getTag())) {
            return new ActivityDbTestBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
