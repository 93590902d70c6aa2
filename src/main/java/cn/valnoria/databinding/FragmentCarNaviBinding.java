/*
 * Binds the car navigation layout: a map view, several image buttons and text panels, and an
 * included top bar whose own binding is nested inside this one. The static tables tell mapBindings
 * where each view and the top bar go. The constructor casts them into fields and makes this
 * binding the top bar's container. Invalidation, pending checks, the lifecycle owner and rebinding
 * are each forwarded to the top bar, and a change it reports sets a dirty bit here so both are
 * refreshed in one pass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;

import com.amap.api.maps.MapView;

public class FragmentCarNaviBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 22, like the bindings array. The include sits under the view in slot 0, is named
        // top_bar, lands in slot 1 and is inflated from the top_bar layout, which is why slot 1
        // holds a TopBarBinding and not a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        // Slots 2 to 21 are found by view id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_map, 2);
        sViewsWithIds.put(R.id.rl_control_waite, 3);
        sViewsWithIds.put(R.id.tv_control_status, 4);
        sViewsWithIds.put(R.id.rl_control_success, 5);
        sViewsWithIds.put(R.id.iv_success, 6);
        sViewsWithIds.put(R.id.tv_control_success_name, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
        sViewsWithIds.put(R.id.rl_control_falture, 9);
        sViewsWithIds.put(R.id.iv_remove, 10);
        sViewsWithIds.put(R.id.tv_control_name, 11);
        sViewsWithIds.put(R.id.see_see, 12);
        sViewsWithIds.put(R.id.map_search, 13);
        sViewsWithIds.put(R.id.iv_search, 14);
        sViewsWithIds.put(R.id.cb_lounk, 15);
        sViewsWithIds.put(R.id.distributor, 16);
        sViewsWithIds.put(R.id.location, 17);
        sViewsWithIds.put(R.id.iv_car, 18);
        sViewsWithIds.put(R.id.company, 19);
        sViewsWithIds.put(R.id.home, 20);
        sViewsWithIds.put(R.id.collect, 21);
    }

    /**
     * Bit 0x1 records a change reported by the top bar, and bit 0x2 a full invalidation. Starting
     * at -1 sets every bit, so a rebind is pending from the start.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final CheckBox cbLounk;
    @NonNull
    public final ImageView collect;
    @NonNull
    public final ImageView company;
    @NonNull
    public final ImageView distributor;
    @NonNull
    public final ImageView home;
    @NonNull
    public final ImageView ivCar;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivSuccess;
    @NonNull
    public final ImageView location;
    @NonNull
    public final MapView mapMap;
    @NonNull
    public final RelativeLayout mapSearch;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlControlFalture;
    @NonNull
    public final RelativeLayout rlControlSuccess;
    @NonNull
    public final RelativeLayout rlControlWaite;
    @NonNull
    public final TextView seeSee;
    @Nullable
    public final TopBarBinding topBar;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvControlName;
    @NonNull
    public final TextView tvControlStatus;
    @NonNull
    public final TextView tvControlSuccessName;

    public FragmentCarNaviBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of local field ids; onFieldChange treats id 0 as the top bar.
        super(bindingComponent, root, 1);
        // Returns 22 slots; each cast below must match the type placed in that slot or the
        // constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.cbLounk = (CheckBox) bindings[15];
        this.collect = (ImageView) bindings[21];
        this.company = (ImageView) bindings[19];
        this.distributor = (ImageView) bindings[16];
        this.home = (ImageView) bindings[20];
        this.ivCar = (ImageView) bindings[18];
        this.ivRemove = (ImageView) bindings[10];
        this.ivSearch = (ImageView) bindings[14];
        this.ivSuccess = (ImageView) bindings[6];
        this.location = (ImageView) bindings[17];
        this.mapMap = (MapView) bindings[2];
        this.mapSearch = (RelativeLayout) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 was found through the root's layout tag, which is cleared once read.
        this.mboundView0.setTag(null);
        this.rlControlFalture = (RelativeLayout) bindings[9];
        this.rlControlSuccess = (RelativeLayout) bindings[5];
        this.rlControlWaite = (RelativeLayout) bindings[3];
        this.seeSee = (TextView) bindings[12];
        this.topBar = (TopBarBinding) bindings[1];
        // Makes this binding the container of the top bar, so the top bar's rebind requests are
        // routed through this binding.
        setContainedBinding(this.topBar);
        this.tvConfirm = (TextView) bindings[8];
        this.tvControlName = (TextView) bindings[11];
        this.tvControlStatus = (TextView) bindings[4];
        this.tvControlSuccessName = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The top bar is invalidated too, so one full rebind also refreshes the included layout.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here, since executeBindings runs it.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the top bar is observed under the same lifecycle as this
        // binding.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the top bar; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((TopBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the library that the change needs a rebind. For example, flags at 0
     * become 0x1, and hasPendingBindings turns true.
     */
    private boolean onChangeTopBar(TopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the included binding changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the local dirty bits in one locked step; no view here reads them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the top bar's pending bindings as part of this pass.
        executeBindingsOn(topBar);
    }

    @NonNull
    public static FragmentCarNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCarNaviBinding>inflate(inflater, R.layout.fragment_car_navi, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCarNaviBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are dropped, then checks the
     * tag through bind.
     */
    @NonNull
    public static FragmentCarNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_car_navi, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCarNaviBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarNaviBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying the root tag of fragment_car_navi is accepted; any other tag,
        // including null, throws.
        if (!"layout/fragment_car_navi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCarNaviBinding(bindingComponent, view);
    }
}
