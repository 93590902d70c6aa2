/*
 * Gives code that uses the activity_update_password layout typed access to its views. The
 * constructor walks the inflated tree once and fills a six-slot array: slot 0 is the top-level
 * LinearLayout, slot 1 is the binding of the included top bar, and slots 2 to 5 are the views
 * listed in the id table. The page has no variables, expressions or observed fields. Invalidation,
 * the pending check, the lifecycle owner and each pass therefore all forward to the top bar
 * binding.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;

/**
 *<p>文件描述：修改登录密码页面binding
 */
public class ActivityUpdatePasswordBinding extends ViewDataBinding {
    /**
     * Inside slot 0 there is one include named top_bar, inflated from R.layout.top_bar, and its
     * binding goes into slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * mapBindings fills slots 2 to 5 from this id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final Button confirmUpdate;
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final EditText newPasswordEt;
    @NonNull
    public final EditText originalPasswordEt;
    /**
     * Nonzero means a pass is pending; the constructor's invalidateAll replaces the initial -1
     * with 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityUpdatePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The six slots are the root, the top bar include and four views with ids, and this count
        // must match the sizes in the static tables.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomLine = (View)bindings[4];
        this.confirmUpdate = (Button)bindings[5];
        this.mboundView0 = (TopBarBinding)bindings[1];
        // Registering the top bar as a child lets this binding's passes and lifecycle changes
        // reach it.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        // Clears the layout marker string from the top-level view's plain tag; setRootTag below
        // stores this binding on the root instead.
        this.mboundView01.setTag(null);
        this.newPasswordEt = (EditText)bindings[3];
        this.originalPasswordEt = (EditText)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // The top bar is invalidated as well, because this binding's own pass only flushes it and
        // sets none of its values.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Returns true while this binding's flag is set or the top bar still has work, and false
        // only when both are settled.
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
     * Returns false for every id, since the super call registered zero observable fields.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The flags are read and cleared under the same lock invalidateAll uses, so an
            // invalidation that arrives after the clear sets them again rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.mboundView0);
    }

    /**
     * The layout declares no variables, so any id and value are ignored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdatePasswordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_update_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent means the root's layout_ attributes are not applied against any
        // parent; the view then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_update_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with exactly this layout's marker string; any other tag,
        // including null, fails equals and throws with the tag in the message.
        if (!"layout/activity_update_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityUpdatePasswordBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.original_password_et, 2);
        sViewsWithIds.put(R.id.new_password_et, 3);
        sViewsWithIds.put(R.id.bottom_line, 4);
        sViewsWithIds.put(R.id.confirm_update, 5);
    }
}
