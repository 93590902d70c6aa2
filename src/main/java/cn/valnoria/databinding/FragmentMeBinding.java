/*
 * Holds direct references to the views of the "me" fragment layout (status panels, the profile row
 * with avatar, user name and current car, the icon row, and the settings and help entries) plus
 * the binding of its included top bar. A static table assigns each view an array slot, and the
 * constructor lets mapBindings fill a 23-slot array before casting each slot to its field. No
 * variables or observable fields are bound, so invalidation, pending checks, lifecycle changes and
 * rebinds only touch the dirty flag and forward to the top-bar binding. inflate and bind are the
 * entry points, and bind checks the root's tag first.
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
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.widget.CommonLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentMeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The top_bar include sits under the root (index 0) in slot 1. The 23 here must equal the
        // count passed to mapBindings.
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(0,
                new String[] {"top_bar"},
                new int[] {1},
                new int[] {R.layout.top_bar});
        // Slots 2 to 22 follow the root in 0 and the include in 1; the first nine ids match the
        // status panel slots used by the car-service binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_control_waite, 2);
        sViewsWithIds.put(R.id.tv_control_status, 3);
        sViewsWithIds.put(R.id.rl_control_success, 4);
        sViewsWithIds.put(R.id.iv_success, 5);
        sViewsWithIds.put(R.id.tv_control_success_name, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
        sViewsWithIds.put(R.id.rl_control_falture, 8);
        sViewsWithIds.put(R.id.iv_remove, 9);
        sViewsWithIds.put(R.id.tv_control_name, 10);
        sViewsWithIds.put(R.id.see_see, 11);
        // Profile and menu entries start at slot 12, e.g. R.id.bg_avatar is 13 and R.id.user_name
        // is 14.
        sViewsWithIds.put(R.id.me_person_llyt, 12);
        sViewsWithIds.put(R.id.bg_avatar, 13);
        sViewsWithIds.put(R.id.user_name, 14);
        sViewsWithIds.put(R.id.current_car, 15);
        sViewsWithIds.put(R.id.me_order_llyt, 16);
        sViewsWithIds.put(R.id.me_trip_icon, 17);
        sViewsWithIds.put(R.id.me_page_icon, 18);
        sViewsWithIds.put(R.id.me_voice_icon, 19);
        sViewsWithIds.put(R.id.me_car_icon, 20);
        sViewsWithIds.put(R.id.me_setting_llyt, 21);
        sViewsWithIds.put(R.id.help_explain, 22);
    }
    // views
    @NonNull
    public final SimpleDraweeView bgAvatar;
    @NonNull
    public final TextView currentCar;
    @NonNull
    public final CommonLayout helpExplain;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final ImageView ivSuccess;
    /**
     * Root layout in slot 0; private because only its tag is cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included top bar in slot 1; every invalidate, pending check, lifecycle change
     * and rebind is forwarded to it.
     */
    @Nullable
    private final cn.valnoria.common.databinding.TopBarBinding mboundView01;
    @NonNull
    public final TextView meCarIcon;
    @NonNull
    public final LinearLayout meOrderLlyt;
    @NonNull
    public final TextView mePageIcon;
    @NonNull
    public final LinearLayout mePersonLlyt;
    @NonNull
    public final LinearLayout meSettingLlyt;
    @NonNull
    public final TextView meTripIcon;
    @NonNull
    public final TextView meVoiceIcon;
    @NonNull
    public final RelativeLayout rlControlFalture;
    @NonNull
    public final RelativeLayout rlControlSuccess;
    @NonNull
    public final RelativeLayout rlControlWaite;
    @NonNull
    public final TextView seeSee;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvControlName;
    @NonNull
    public final TextView tvControlStatus;
    @NonNull
    public final TextView tvControlSuccessName;
    @NonNull
    public final TextView userName;

    /**
     * Every bit is set at first, so a pending bind is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills each slot from the tree under root; R.id.help_explain in slot 22 is
        // cast to CommonLayout, and any type change in the layout breaks that cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.bgAvatar = (SimpleDraweeView) bindings[13];
        this.currentCar = (TextView) bindings[15];
        this.helpExplain = (CommonLayout) bindings[22];
        this.ivRemove = (ImageView) bindings[9];
        this.ivSuccess = (ImageView) bindings[5];
        this.mboundView01 = (cn.valnoria.common.databinding.TopBarBinding) bindings[1];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that bind checked; setRootTag below stores this binding on the root.
        this.mboundView0.setTag(null);
        this.meCarIcon = (TextView) bindings[20];
        this.meOrderLlyt = (LinearLayout) bindings[16];
        this.mePageIcon = (TextView) bindings[18];
        this.mePersonLlyt = (LinearLayout) bindings[12];
        this.meSettingLlyt = (LinearLayout) bindings[21];
        this.meTripIcon = (TextView) bindings[17];
        this.meVoiceIcon = (TextView) bindings[19];
        this.rlControlFalture = (RelativeLayout) bindings[8];
        this.rlControlSuccess = (RelativeLayout) bindings[4];
        this.rlControlWaite = (RelativeLayout) bindings[2];
        this.seeSee = (TextView) bindings[11];
        this.tvConfirm = (TextView) bindings[7];
        this.tvControlName = (TextView) bindings[10];
        this.tvControlStatus = (TextView) bindings[3];
        this.tvControlSuccessName = (TextView) bindings[6];
        this.userName = (TextView) bindings[14];
        setRootTag(root);
        // Marks everything dirty, including the top bar, and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here, even when this binding's own flag is
        // zero.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the top bar the same owner so both follow one lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields (0 passed to the constructor), so nothing ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared: any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flag together means a change made during this rebind sets a
            // new flag rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the include has bindings to run; this layout binds no data itself.
        executeBindingsOn(mboundView01);
    }
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and
        // returns this binding.
        return DataBindingUtil.<FragmentMeBinding>inflate(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_me, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; a null or foreign tag throws a
        // RuntimeException.
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeBinding(bindingComponent, view);
    }
}
