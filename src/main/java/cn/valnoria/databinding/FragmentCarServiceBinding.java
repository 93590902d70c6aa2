/*
 * Holds direct references to the views of the car-service fragment layout and to the binding of
 * its included top bar, so callers reach views without lookups. A static table gives each view a
 * slot in an array, and the constructor lets mapBindings fill that array from the inflated tree
 * before casting each slot to its field. No variables or observable fields are bound, so a rebind
 * only clears the dirty flag and passes the work on to the top-bar binding. The static inflate and
 * bind methods are the entry points, and bind refuses any root whose tag does not name this
 * layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.ui.view.banner.MZBannerView;

public class FragmentCarServiceBinding extends ViewDataBinding {

    /**
     * Includes under the root view (index 0): the top_bar layout lands in slot 1 as its own
     * binding. The 16 given here must match the slot count passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(0,
                new String[] {"top_bar"},
                new int[] {1},
                new int[] {R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slots 2 to 15 follow the root in 0
        // and the include in 1, so a new id needs slot 16 and both counts raised to 17.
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
        sViewsWithIds.put(R.id.service_banner, 12);
        sViewsWithIds.put(R.id.service_iv1, 13);
        sViewsWithIds.put(R.id.service_iv2, 14);
        sViewsWithIds.put(R.id.service_iv3, 15);
    }
    // views
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final ImageView ivSuccess;
    /**
     * Root layout in slot 0; it is kept private and only its tag is touched.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included top bar in slot 1. Invalidation, pending checks, lifecycle changes
     * and rebinds are all passed on to it.
     */
    @Nullable
    private final cn.valnoria.common.databinding.TopBarBinding mboundView01;
    @NonNull
    public final RelativeLayout rlControlFalture;
    @NonNull
    public final RelativeLayout rlControlSuccess;
    @NonNull
    public final RelativeLayout rlControlWaite;
    @NonNull
    public final TextView seeSee;
    @NonNull
    public final MZBannerView serviceBanner;
    @NonNull
    public final ImageView serviceIv1;
    @NonNull
    public final ImageView serviceIv2;
    @NonNull
    public final ImageView serviceIv3;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvControlName;
    @NonNull
    public final TextView tvControlStatus;
    @NonNull
    public final TextView tvControlSuccessName;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll; zero means nothing is left to bind.
     */
    private long mDirtyFlags = -1L;
    public FragmentCarServiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root and puts each view found by id into its slot. For
        // example, R.id.tv_confirm maps to 7, so bindings[7] becomes tvConfirm below; a cast fails
        // if the view's type in the layout changes.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivRemove = (ImageView) bindings[9];
        this.ivSuccess = (ImageView) bindings[5];
        this.mboundView01 = (cn.valnoria.common.databinding.TopBarBinding) bindings[1];
        // Registers the include as a child so it is bound together with this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that bind checks; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.rlControlFalture = (RelativeLayout) bindings[8];
        this.rlControlSuccess = (RelativeLayout) bindings[4];
        this.rlControlWaite = (RelativeLayout) bindings[2];
        this.seeSee = (TextView) bindings[11];
        this.serviceBanner = (MZBannerView) bindings[12];
        this.serviceIv1 = (ImageView) bindings[13];
        this.serviceIv2 = (ImageView) bindings[14];
        this.serviceIv3 = (ImageView) bindings[15];
        this.tvConfirm = (TextView) bindings[7];
        this.tvControlName = (TextView) bindings[10];
        this.tvControlStatus = (TextView) bindings[3];
        this.tvControlSuccessName = (TextView) bindings[6];
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work while either this binding's flag is set or the top bar still has pending
        // bindings; the own flag is checked first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The top bar gets the same owner, so both bindings follow one lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0), so no change ever requests
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables: any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change made during the
            // rebind raises a fresh flag instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing here is bound to data; only the include's pending bindings run.
        executeBindingsOn(mboundView01);
    }
    @NonNull
    public static FragmentCarServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCarServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaches the result only when attachToRoot is true,
        // and builds this binding.
        return DataBindingUtil.<FragmentCarServiceBinding>inflate(inflater, R.layout.fragment_car_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCarServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCarServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_car_service, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCarServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCarServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact string; a null tag or one from another layout
        // throws.
        if (!"layout/fragment_car_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCarServiceBinding(bindingComponent, view);
    }
}
