/*
 * Gives code that uses the activity_verfication_login_password layout typed access to its views,
 * among them a Captcha widget and a PwdEditText. The constructor maps the tree into thirteen
 * slots: slot 0 is the root RelativeLayout, slot 1 is the included top bar's binding, and slots 2
 * to 12 are the views in the id table. The top bar is also registered as the one observed field. A
 * whole-object change it reports sets a dirty bit, and the next pass flushes it. The page has no
 * variables or expressions of its own.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.widget.PwdEditText;
import cn.valnoria.widget.captcha.Captcha;

/**
 *<p>文件描述：验证登录密码页面binding
 */
public class ActivityVerficationLoginPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final Captcha captCha;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final RelativeLayout llInputPhone;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView mobile;
    @NonNull
    public final RelativeLayout rlPicVer;
    @NonNull
    public final RelativeLayout rlSmsVer;
    @NonNull
    public final TextView servicePhone;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView time;
    /**
     * Public binding of the included top bar, which is also the local field 0 that onFieldChange
     * watches.
     */
    @Nullable
    public final TopBarBinding topBar;
    @NonNull
    public final PwdEditText verCode;
    /**
     * Bit value 1 marks a top bar change and 2 a full invalidation; the constructor replaces the
     * initial -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityVerficationLoginPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observable local field: the top bar, handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Thirteen slots, matching the IncludedLayouts size and the highest id slot, which is 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottomLine = (View)bindings[4];
        this.captCha = (Captcha)bindings[6];
        this.etInput = (EditText)bindings[3];
        this.llInputPhone = (RelativeLayout)bindings[2];
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mobile = (TextView)bindings[8];
        this.rlPicVer = (RelativeLayout)bindings[5];
        this.rlSmsVer = (RelativeLayout)bindings[7];
        this.servicePhone = (TextView)bindings[12];
        this.text = (TextView)bindings[11];
        this.time = (TextView)bindings[9];
        this.topBar = (TopBarBinding)bindings[1];
        // Registers the top bar as a child binding, so this binding's passes and lifecycle changes
        // reach it.
        this.setContainedBinding(this.topBar);
        this.verCode = (PwdEditText)bindings[10];
        this.setRootTag(root);
        // Must run after every field is assigned, because invalidateAll dereferences topBar.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 rather than OR-ing it in, so a pending 1 becomes 2; either value is
            // nonzero, so a pass still follows.
            this.mDirtyFlags = 2L;
        }

        this.topBar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work when this binding's bits are set or the top bar has its own work
        // queued.
        if (this.topBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the top bar; any other id reports no change.
        switch(localFieldId) {
        case 0:
            return this.onChangeTopBar((TopBarBinding)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeTopBar(TopBarBinding TopBar, int fieldId) {
        // Only fieldId 0, the whole-object change, dirties this binding; a specific property id
        // returns false, so no pass is requested.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                // ORs in bit 1 so a pending full invalidation survives; for example, flags of 2
                // become 3.
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The bits are snapshotted and reset under the lock the writers use, and the pass only
            // flushes the top bar, whichever bit was set.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.topBar);
    }

    /**
     * No variables exist, so every id is ignored and reported as set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @NonNull
    public static ActivityVerficationLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerficationLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVerficationLoginPasswordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_verfication_login_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVerficationLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerficationLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_verfication_login_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVerficationLoginPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerficationLoginPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag fails the equals test and throws; the message shows the tag
        // that was actually found.
        if (!"layout/activity_verfication_login_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityVerficationLoginPasswordBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        // Ids map to slots 2 through 12, and the constructor casts each slot to a widget type, so
        // a view of any other type throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_input_phone, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.bottom_line, 4);
        sViewsWithIds.put(R.id.rl_pic_ver, 5);
        sViewsWithIds.put(R.id.captCha, 6);
        sViewsWithIds.put(R.id.rl_sms_ver, 7);
        sViewsWithIds.put(R.id.mobile, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(R.id.ver_code, 10);
        sViewsWithIds.put(R.id.text, 11);
        sViewsWithIds.put(R.id.service_phone, 12);
    }
}
