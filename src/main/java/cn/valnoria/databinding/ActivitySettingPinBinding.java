/*
 * Holds typed references to the views of the activity_setting_pin layout and wraps its included
 * top_bar layout as a public nested TopBarBinding. The root LinearLayout is exposed as mainView.
 * It follows the same pattern as ActivityProfileBinding: one local observer on topBar sets bit 0x1
 * when topBar reports field 0, invalidateAll sets bit 0x2, and invalidation, pending checks,
 * lifecycle owner and executeBindings all forward to topBar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.widget.PwdEditText;

public class ActivitySettingPinBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: the root at 0, the include at 1 and three ids at 2 to 4. setIncludes routes the
        // top_bar include on index 0 into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {1},
            new int[] {cn.valnoria.R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_sms_ver, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.pin_code, 4);
    }
    // views
    @NonNull
    public final LinearLayout mainView;
    @NonNull
    public final PwdEditText pinCode;
    @NonNull
    public final RelativeLayout rlSmsVer;
    @NonNull
    public final TextView text;
    /**
     * Filled from slot 1. Every method below dereferences it without a null check, so the include
     * must exist in the layout.
     */
    @Nullable
    public final TopBarBinding topBar;

    private long mDirtyFlags = -1;
    public ActivitySettingPinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field observer, at index 0, for topBar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mainView = (LinearLayout) bindings[0];
        // The root's tag has already been checked by bind; clearing it here leaves setRootTag to
        // link the root to this binding.
        this.mainView.setTag(null);
        this.pinCode = (PwdEditText) bindings[4];
        this.rlSmsVer = (RelativeLayout) bindings[2];
        this.text = (TextView) bindings[3];
        this.topBar = (TopBarBinding) bindings[1];
        // Makes topBar a child binding that is rebound with this one.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only; bit 0x1 is set by onChangeTopBar.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the top bar as well.
        topBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar also counts as pending here.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the top bar on the same owner.
        topBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the topBar observer; other indexes return false.
                return onChangeTopBar((TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(TopBarBinding TopBar, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; other field ids return false and change
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // After the bits are cleared, the only work is running the top bar's pending bindings.
        executeBindingsOn(topBar);
    }
    @NonNull
    public static ActivitySettingPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingPinBinding)DataBindingUtil.<ActivitySettingPinBinding>inflate(inflater, cn.valnoria.R.layout.activity_setting_pin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.valnoria.R.layout.activity_setting_pin, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingPinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingPinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs, or is null, throws a RuntimeException that shows the tag
        // found.
        if (!"layout/activity_setting_pin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingPinBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
}
