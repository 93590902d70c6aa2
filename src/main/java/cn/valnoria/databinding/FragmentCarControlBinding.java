/*
 * Wraps the inflated car-control layout in a data-binding object that exposes its views as typed
 * final fields and passes binding work on to an embedded top-bar binding. The static block builds
 * two tables: one maps view ids to array slots, and the other puts the top_bar layout in slot 2.
 * The constructor has mapBindings fill a 32-slot array from these tables, casts each slot to its
 * field, then marks everything dirty. The dirty bits in mDirtyFlags are read and written under the
 * object's lock, and invalidation, pending checks, lifecycle and execution are all forwarded to
 * topBar too.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.widget.PullToRefreshLayout;

public class FragmentCarControlBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by synchronized(this). The start value -1 sets every bit, so
     * hasPendingBindings is true from creation. onChangeTopBar ORs in the value 1, and
     * invalidateAll overwrites the whole word with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView colderLoading;
    @NonNull
    public final CheckBox contrlColder;
    @NonNull
    public final LinearLayout contrlColderLlyt;
    @NonNull
    public final CheckBox contrlDoor;
    @NonNull
    public final LinearLayout contrlDoorLlyt;
    @NonNull
    public final CheckBox contrlHeat;
    @NonNull
    public final LinearLayout contrlHeatLlyt;
    @NonNull
    public final CheckBox contrlLighting;
    @NonNull
    public final LinearLayout contrlLightingLlyt;
    @NonNull
    public final ImageView doorLoading;
    @NonNull
    public final ImageView heatLoading;
    @NonNull
    public final ImageView ivCarAir;
    @NonNull
    public final ImageView ivCarBody;
    @NonNull
    public final ImageView ivCarDoor;
    @NonNull
    public final ImageView ivCarDoor2;
    @NonNull
    public final ImageView ivCarLight;
    @NonNull
    public final ImageView ivCarOpenWhole;
    @NonNull
    public final ImageView ivCarTop;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final ImageView ivSuccess;
    @NonNull
    public final ImageView lightingLoading;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * This is the binding of the included top_bar layout, not a plain view. invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings all call into it, so it must be
     * assigned before invalidateAll runs at the end of the constructor.
     */
    @Nullable
    public final TopBarBinding topBar;
    @NonNull
    public final PullToRefreshLayout pullToRefreshView;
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

    public FragmentCarControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable local field, and the top bar is field 0, the
        // id that onFieldChange switches on.
        super(bindingComponent, root, 1);
        // The count 32 must stay above the highest slot in both tables, which here is 31 for
        // see_see.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        // Each cast must match the view class at that slot in the layout, or construction fails
        // with a ClassCastException.
        this.colderLoading = (ImageView) bindings[11];
        this.contrlColder = (CheckBox) bindings[12];
        this.contrlColderLlyt = (LinearLayout) bindings[10];
        this.contrlDoor = (CheckBox) bindings[6];
        this.contrlDoorLlyt = (LinearLayout) bindings[4];
        this.contrlHeat = (CheckBox) bindings[15];
        this.contrlHeatLlyt = (LinearLayout) bindings[13];
        this.contrlLighting = (CheckBox) bindings[9];
        this.contrlLightingLlyt = (LinearLayout) bindings[7];
        this.doorLoading = (ImageView) bindings[5];
        this.heatLoading = (ImageView) bindings[14];
        this.ivCarAir = (ImageView) bindings[20];
        this.ivCarBody = (ImageView) bindings[3];
        this.ivCarDoor = (ImageView) bindings[17];
        this.ivCarDoor2 = (ImageView) bindings[18];
        this.ivCarLight = (ImageView) bindings[16];
        this.ivCarOpenWhole = (ImageView) bindings[21];
        this.ivCarTop = (ImageView) bindings[19];
        this.ivRemove = (ImageView) bindings[29];
        this.ivSuccess = (ImageView) bindings[25];
        this.lightingLoading = (ImageView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag held the layout name that bind checked; it is cleared once the view has
        // been mapped.
        this.rootLayout.setTag(null);
        this.pullToRefreshView = (PullToRefreshLayout) bindings[1];
        this.pullToRefreshView.setTag(null);
        this.rlControlFalture = (RelativeLayout) bindings[28];
        this.rlControlSuccess = (RelativeLayout) bindings[24];
        this.rlControlWaite = (RelativeLayout) bindings[22];
        this.seeSee = (TextView) bindings[31];
        this.topBar = (TopBarBinding) bindings[2];
        // Registers the included binding as a child of this one, so it is tied to this binding's
        // rebinds.
        setContainedBinding(this.topBar);
        this.tvConfirm = (TextView) bindings[27];
        this.tvControlName = (TextView) bindings[30];
        this.tvControlStatus = (TextView) bindings[23];
        this.tvControlSuccessName = (TextView) bindings[26];
        // Links the root view back to this binding. invalidateAll then schedules the first bind,
        // which relies on every field above already being set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 2 under the lock, invalidates the top bar as well, then
     * asks for a rebind of this binding.
     */
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 2L;
        }
        this.topBar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit; otherwise it defers to the top bar. The lock
     * covers only the read of mDirtyFlags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.topBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Hands the same owner to the top bar so both bindings observe under one lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the top bar, is handled. Any other id returns false, meaning no change
     * was recorded.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeTopBar((TopBarBinding)object, fieldId);
        default:
            return false;
        }
    }

    /**
     * A change with fieldId 0 sets bit 1 and returns true, which lets the framework queue a
     * rebind. Any other field id reports no change.
     */
    private boolean onChangeTopBar(TopBarBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads and zeroes the bits in one locked step, so a change arriving during this pass stays
     * pending for the next one. It then runs the top bar's pending bindings.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.topBar);
    }

    @NonNull
    public static FragmentCarControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class by layout id; the cast holds only while
        // fragment_car_control maps to this class.
        return (FragmentCarControlBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_car_control, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCarControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // runs on the new root.
        return bind(inflater.inflate(R.layout.fragment_car_control, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCarControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarControlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts the view only if its tag equals this layout's name exactly. Any other tag,
        // including null, throws a RuntimeException that shows the tag found.
        if (!"layout/fragment_car_control_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentCarControlBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(32);
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{2}, new int[]{R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_car_body, 3);
        sViewsWithIds.put(R.id.contrl_door_llyt, 4);
        sViewsWithIds.put(R.id.door_loading, 5);
        sViewsWithIds.put(R.id.contrl_door, 6);
        sViewsWithIds.put(R.id.contrl_lighting_llyt, 7);
        sViewsWithIds.put(R.id.lighting_loading, 8);
        sViewsWithIds.put(R.id.contrl_lighting, 9);
        sViewsWithIds.put(R.id.contrl_colder_llyt, 10);
        sViewsWithIds.put(R.id.colder_loading, 11);
        sViewsWithIds.put(R.id.contrl_colder, 12);
        sViewsWithIds.put(R.id.contrl_heat_llyt, 13);
        sViewsWithIds.put(R.id.heat_loading, 14);
        sViewsWithIds.put(R.id.contrl_heat, 15);
        sViewsWithIds.put(R.id.iv_car_light, 16);
        sViewsWithIds.put(R.id.iv_car_door, 17);
        sViewsWithIds.put(R.id.iv_car_door2, 18);
        sViewsWithIds.put(R.id.iv_car_top, 19);
        sViewsWithIds.put(R.id.iv_car_air, 20);
        sViewsWithIds.put(R.id.iv_car_open_whole, 21);
        sViewsWithIds.put(R.id.rl_control_waite, 22);
        sViewsWithIds.put(R.id.tv_control_status, 23);
        sViewsWithIds.put(R.id.rl_control_success, 24);
        sViewsWithIds.put(R.id.iv_success, 25);
        sViewsWithIds.put(R.id.tv_control_success_name, 26);
        sViewsWithIds.put(R.id.tv_confirm, 27);
        sViewsWithIds.put(R.id.rl_control_falture, 28);
        sViewsWithIds.put(R.id.iv_remove, 29);
        sViewsWithIds.put(R.id.tv_control_name, 30);
        sViewsWithIds.put(R.id.see_see, 31);
    }
}
