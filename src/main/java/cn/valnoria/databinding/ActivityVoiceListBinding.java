/*
 * Gives code that uses the activity_voice_list layout access to its root LinearLayout and to the
 * binding of the included top bar, the only two slots mapBindings fills. The page has no
 * variables, expressions, observed fields or views mapped by id. Invalidation, the pending check,
 * the lifecycle owner and each pass are therefore all handed to the top bar binding. Instances
 * come from the static inflate overloads or from bind.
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

/**
 *<p>文件描述：语音列表页面Binding
 */
public class ActivityVoiceListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included top bar, taken from slot 1; every lifecycle call below is forwarded
     * to it.
     */
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Each pass clears this to 0, and invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityVoiceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots are mapped, 0 for the root and 1 for the include; sViewsWithIds is null
        // because no other view is mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (TopBarBinding)bindings[1];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        // Removes the layout marker from the top-level view's plain tag before setRootTag records
        // this binding on the root.
        this.mboundView01.setTag(null);
        this.setRootTag(root);
        // Leaves the flag at 1 and the top bar dirty, so the first pass binds it.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Both bindings are marked dirty before the single rebind request.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending top bar work still reports true even when this binding's own flag is clear.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Zero fields were passed to super, so nothing is observed and every change is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Because the read and the reset happen under one lock, a later invalidateAll starts a
            // fresh pending state.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.mboundView0);
    }

    /**
     * Any variable id is accepted and ignored, and true is returned for all of them.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @NonNull
    public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_voice_list, attaches it to root when
        // attachToRoot is true, and returns the binding it creates for that layout.
        return (ActivityVoiceListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_voice_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is returned unattached after bind verifies its tag.
        return bind(inflater.inflate(R.layout.activity_voice_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVoiceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view's tag equals this layout's marker exactly; a null tag fails too.
        if (!"layout/activity_voice_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityVoiceListBinding(bindingComponent, view);
        }
    }

    static {
        // The size 2 matches mapBindings, and the top_bar include inside slot 0 fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        sViewsWithIds = null;
    }
}
