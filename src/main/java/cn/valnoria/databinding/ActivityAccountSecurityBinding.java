/*
 * Binds the account security layout, a root LinearLayout with an included top bar and two
 * CommonLayout rows, setting_login_psd and setting_pin, exposed as fields. The factories inflate
 * or check the layout and pass its root to the constructor, which fills the fields from the
 * bindings array and flags everything dirty. All later binding work is forwarded to the top bar,
 * since the layout declares no variables.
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

public class ActivityAccountSecurityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final TopBarBinding topBar;
    @NonNull
    public final CommonLayout settingLoginPsd;
    @NonNull
    public final CommonLayout settingPin;
    // 待执行绑定的脏标记
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;


    static {
        // 记录 include 进来的布局
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // With size 4 the bindings array holds the root at 0, the top bar's binding at 1, and the
        // two rows at 2 and 3 as the id map below assigns them.
        sIncludes.setIncludes(0,
                new String[] {"top_bar"},
                new int[] {1},
                // top_bar — include 的子View的 R.layout.top_bar [layout 的ID]
                new int[] {R.layout.top_bar});
        // 带 id 的子View及其在绑定数组中的下标
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_login_psd, 2);
        sViewsWithIds.put(R.id.setting_pin, 3);
    }

    public ActivityAccountSecurityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final 0 means no local fields are observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // mapBindings()解析绑定系统中的所有子View
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.topBar = (TopBarBinding) bindings[1];
        // Registering the top bar as contained lets its rebinding be driven from this binding.
        setContainedBinding(this.topBar);
        // LinearLayout 的索引是0
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the layout tag after mapping leaves the root with only the tag set by
        // setRootTag below.
        this.rootLayout.setTag(null);
        // 2个CommonLayout
        this.settingLoginPsd = (CommonLayout) bindings[2];
        this.settingPin = (CommonLayout) bindings[3];
        // 顶层视图的标记
        setRootTag(root);
        // 标记全部待绑定
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // From here until the next pass the flags read 0x1; the initial -1 never survives the
            // constructor.
            this.mDirtyFlags = 0x1L;
        }
        this.topBar.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        // 检查 include 的绑定是否有待执行的绑定
        if (this.topBar.hasPendingBindings()) {
            // Reached only when this binding is clean, so a pending pass in the top bar alone
            // still counts.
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
        synchronized (this) {
            // The local copy is taken under the lock so the read and the reset cannot interleave
            // with invalidateAll.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        // Nothing but the top bar has bound values, so the pass only runs its pending bindings.
        executeBindingsOn(this.topBar);
    }
    // flag mapping
    // flag 0 (0x1L): null
    // end flag mapping

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAccountSecurityBinding>inflate(inflater, R.layout.activity_account_security, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflating with no parent and no attachment, then going through bind, keeps the tag check
        // on this path too.
        return bind(inflater.inflate(R.layout.activity_account_security, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The tag must name activity_account_security, so a root view from another layout throws
        // here before any field is set.
        if (!"layout/activity_account_security_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountSecurityBinding(bindingComponent, view);
    }
}
