/*
 * Holds typed references to the views of the activity_profile layout and wraps its included
 * top_bar layout as a nested TopBarBinding. Construction maps the view tree into 15 slots, with
 * slot 1 holding that nested binding rather than a view, and registers it as a child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to topBar,
 * which keeps the two bindings in step. One local observer watches topBar: a change it reports
 * sets bit 0x1, while invalidateAll sets bit 0x2.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.widget.CommonLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots: the root at 0, the include at 1 and thirteen ids at 2 to 14. setIncludes on
        // index 0 says the root holds one include, tagged top_bar, whose binding goes into slot 1
        // and uses layout top_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {1},
            new int[] {cn.valnoria.R.layout.top_bar});
        // Ids start at slot 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.iv_editor, 4);
        sViewsWithIds.put(R.id.headavatar_arrow, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.nick_name, 7);
        sViewsWithIds.put(R.id.sex, 8);
        sViewsWithIds.put(R.id.mobile, 9);
        sViewsWithIds.put(R.id.address, 10);
        sViewsWithIds.put(R.id.contacts_1, 11);
        sViewsWithIds.put(R.id.contacts_1_phone, 12);
        sViewsWithIds.put(R.id.contacts_2, 13);
        sViewsWithIds.put(R.id.contacts_2_phone, 14);
    }
    // views
    @NonNull
    public final CommonLayout address;
    @NonNull
    public final CommonLayout contacts1;
    @NonNull
    public final CommonLayout contacts1Phone;
    @NonNull
    public final CommonLayout contacts2;
    @NonNull
    public final CommonLayout contacts2Phone;
    @NonNull
    public final ImageView headavatarArrow;
    @NonNull
    public final SimpleDraweeView ivAvatar;
    @NonNull
    public final ImageView ivEditor;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CommonLayout mobile;
    @NonNull
    public final CommonLayout nickName;
    @NonNull
    public final RelativeLayout rlAvatar;
    @NonNull
    public final CommonLayout sex;
    /**
     * Holds an included binding rather than a view. The methods below call it without null checks,
     * so they rely on the include being present in the layout.
     */
    @Nullable
    public final TopBarBinding topBar;
    @NonNull
    public final CommonLayout userName;

    /**
     * -1 sets every bit until invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;
    public ActivityProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of local field observers. Index 0 is the one that onFieldChange
        // dispatches to onChangeTopBar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.address = (CommonLayout) bindings[10];
        this.contacts1 = (CommonLayout) bindings[11];
        this.contacts1Phone = (CommonLayout) bindings[12];
        this.contacts2 = (CommonLayout) bindings[13];
        this.contacts2Phone = (CommonLayout) bindings[14];
        this.headavatarArrow = (ImageView) bindings[5];
        this.ivAvatar = (SimpleDraweeView) bindings[3];
        this.ivEditor = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobile = (CommonLayout) bindings[9];
        this.nickName = (CommonLayout) bindings[7];
        this.rlAvatar = (RelativeLayout) bindings[2];
        this.sex = (CommonLayout) bindings[8];
        this.topBar = (TopBarBinding) bindings[1];
        // Registers topBar as a child, so it is rebound together with this binding.
        setContainedBinding(this.topBar);
        this.userName = (CommonLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, leaving bit 0x1 for changes that topBar reports.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so a full refresh also covers the top bar.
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
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner as this one.
        topBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observed topBar; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(TopBarBinding TopBar, int fieldId) {
        // Only field id 0 marks this binding dirty, setting bit 0x1, and returns true. Any other
        // field id returns false and leaves the flags unchanged.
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
        // The local bits are read and cleared but not used to update views, because no view here
        // is bound to an expression.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work is running the nested binding's pending bindings.
        executeBindingsOn(topBar);
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityProfileBinding)DataBindingUtil.<ActivityProfileBinding>inflate(inflater, cn.valnoria.R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent before the tag check in bind.
        return bind(inflater.inflate(cn.valnoria.R.layout.activity_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, including a null tag, and reports the tag
        // that was found.
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
}
