/*
 * Binds the activity_update layout: a root LinearLayout holding an included top_bar, an input
 * field of type ContainsEmojiEditText and a bottom line view. The static tables give these views
 * four array slots, which mapBindings fills and the constructor casts into fields. Instances come
 * from inflate or bind, and bind insists on this layout's tag. The layout has no variables, so the
 * binding's own work is limited to dirty-flag bookkeeping and relaying to the top bar binding.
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
import cn.valnoria.ui.view.ContainsEmojiEditText;

public class ActivityUpdateBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ContainsEmojiEditText etInput;
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Nonzero while a rebind is pending; guarded by synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * The static tables are declared after the instance fields, but the static initializer runs
     * when the class loads, so both are ready before any constructor uses them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public ActivityUpdateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: 0 root, 1 top bar, 2 et_input, 3 bottom_line, matching the static tables
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomLine = (View) bindings[3];
        this.etInput = (ContainsEmojiEditText) bindings[2];
        this.mboundView0 = (TopBarBinding) bindings[1];
        // Makes the top bar a child binding that is rebound along with this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Drops the root's layout tag once this binding has been created from it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, because it calls into mboundView0.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // One include in the root view (index 0), tagged top_bar, placed in slot 1 and inflated
        // from R.layout.top_bar.
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.bottom_line, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The top bar is invalidated in the same call; requestRebind then schedules
        // executeBindings.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this binding's own flags are clear.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Gives the top bar the same lifecycle owner.
        this.mboundView0.setLifecycleOwner(owner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are cleared under the lock before the work runs, so a later invalidation is
            // not lost.
            this.mDirtyFlags = 0;
        }
        // Runs the top bar's pending bindings, which are the only ones this layout has.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdateBinding) DataBindingUtil.inflate(inflater, R.layout.activity_update, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the tag in bind.
        return bind(inflater.inflate(R.layout.activity_update, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or non-matching tag makes this test fail, and the method throws with the tag it
        // found.
        if ("layout/activity_update_0".equals(view.getTag())) {
            return new ActivityUpdateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
