/*
 * Holds typed references to the views of the activity_setting layout and wraps its included
 * top_bar layout as a private nested TopBarBinding in mboundView0. The constructor passes 0 local
 * field observers, so, unlike ActivityProfileBinding, changes inside the nested binding never set
 * flags here. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings still
 * forward to it. The inflate and bind overloads finish in a tag check before the constructor maps
 * six slots.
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
import cn.valnoria.widget.CommonLayout;

public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots: the root at 0, the include at 1 and four ids at 2 to 5. The include's binding
        // takes slot 1, as recorded by setIncludes on index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {1},
            new int[] {cn.valnoria.R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update_password, 2);
        sViewsWithIds.put(R.id.feedback_llyt, 3);
        sViewsWithIds.put(R.id.about_llyt, 4);
        sViewsWithIds.put(R.id.logout_btn, 5);
    }
    // views
    @NonNull
    public final CommonLayout aboutLlyt;
    @NonNull
    public final CommonLayout feedbackLlyt;
    @NonNull
    public final Button logoutBtn;
    /**
     * Filled from slot 1, the included binding, while mboundView01 holds the root from slot 0. The
     * methods below call it without null checks.
     */
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final CommonLayout updatePassword;

    private long mDirtyFlags = -1;
    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local field observers; this is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.aboutLlyt = (CommonLayout) bindings[4];
        this.feedbackLlyt = (CommonLayout) bindings[3];
        this.logoutBtn = (Button) bindings[5];
        this.mboundView0 = (TopBarBinding) bindings[1];
        // Makes the top bar a child binding that is rebound with this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.updatePassword = (CommonLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no observed fields there is only one flag bit, 0x1.
                mDirtyFlags = 0x1L;
        }
        // Invalidates the nested binding as well, so a full refresh reaches the top bar.
        mboundView0.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding's own pending work keeps this binding pending.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local bits are cleared without further use; the only binding work is the nested one's.
        executeBindingsOn(mboundView0);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding)DataBindingUtil.<ActivitySettingBinding>inflate(inflater, cn.valnoria.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is detached, and then checks the tag.
        return bind(inflater.inflate(cn.valnoria.R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws, naming the tag found.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
