/*
 * Holds typed references to the views of the car detail layout, so callers read fields instead of
 * looking views up by id. A binding is made either by one of the inflate overloads or by bind on a
 * view that is already inflated. The bind path checks the root tag and then calls the constructor.
 * The constructor has the library walk the view tree once, casts each slot into a final field and
 * marks the binding dirty. No variable is stored and no field is observed, so a rebind only clears
 * the dirty flag and writes to no view.
 */
package cn.valnoria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valnoria.R;
import cn.valnoria.ui.view.MyTextView;

public class FragmentCarDetailNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view resource id to the slot in the bindings array where mapBindings puts that
        // view. Slots here run from 2 to 44, and slots 0 and 1 have no entry because those views
        // are found by their layout tags instead. A new id needs an entry here and a field read
        // from the same slot. The array size passed to mapBindings must stay one above the largest
        // slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_icon, 2);
        sViewsWithIds.put(R.id.menu_notices, 3);
        sViewsWithIds.put(R.id.car_lisence_no_llyt, 4);
        sViewsWithIds.put(R.id.car_lisence_no, 5);
        sViewsWithIds.put(R.id.ll_car_no, 6);
        sViewsWithIds.put(R.id.car_lisence_no_tv, 7);
        sViewsWithIds.put(R.id.iv_top_down, 8);
        sViewsWithIds.put(R.id.iv_car, 9);
        sViewsWithIds.put(R.id.main_update_time, 10);
        sViewsWithIds.put(R.id.iv_location_address, 11);
        sViewsWithIds.put(R.id.main_location_address, 12);
        sViewsWithIds.put(R.id.car_detail_km_llyt, 13);
        sViewsWithIds.put(R.id.car_detail_km, 14);
        sViewsWithIds.put(R.id.car_detail_km_hint, 15);
        sViewsWithIds.put(R.id.iv_electric_oil, 16);
        sViewsWithIds.put(R.id.iv_plug, 17);
        sViewsWithIds.put(R.id.car_detail_oil_llyt, 18);
        sViewsWithIds.put(R.id.car_detail_oil, 19);
        sViewsWithIds.put(R.id.car_detail_oil_hint, 20);
        sViewsWithIds.put(R.id.car_detail_oil_text, 21);
        sViewsWithIds.put(R.id.car_info_config_left, 22);
        sViewsWithIds.put(R.id.car_detail_total_km_llyt, 23);
        sViewsWithIds.put(R.id.car_detail_total_km, 24);
        sViewsWithIds.put(R.id.car_detail_total_km_hint, 25);
        sViewsWithIds.put(R.id.left_tab_tv, 26);
        sViewsWithIds.put(R.id.car_info_config_right, 27);
        sViewsWithIds.put(R.id.car_detail_aver_llyt, 28);
        sViewsWithIds.put(R.id.car_detail_aver, 29);
        sViewsWithIds.put(R.id.car_detail_aver_hint, 30);
        sViewsWithIds.put(R.id.car_detail_aver_text, 31);
        sViewsWithIds.put(R.id.car_detail_service, 32);
        sViewsWithIds.put(R.id.car_detail_recommend, 33);
        sViewsWithIds.put(R.id.car_detail_others, 34);
        sViewsWithIds.put(R.id.rl_control_waite, 35);
        sViewsWithIds.put(R.id.tv_control_status, 36);
        sViewsWithIds.put(R.id.rl_control_success, 37);
        sViewsWithIds.put(R.id.iv_success, 38);
        sViewsWithIds.put(R.id.tv_control_success_name, 39);
        sViewsWithIds.put(R.id.tv_confirm, 40);
        sViewsWithIds.put(R.id.rl_control_falture, 41);
        sViewsWithIds.put(R.id.iv_remove, 42);
        sViewsWithIds.put(R.id.tv_control_name, 43);
        sViewsWithIds.put(R.id.see_see, 44);
    }
    /**
     * Bit set of pending work. Starting at -1 sets every bit, so hasPendingBindings reports true
     * before the first rebind. invalidateAll narrows it to the single bit 0x1, which
     * executeBindings clears to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final MyTextView carDetailAver;
    @NonNull
    public final MyTextView carDetailAverHint;
    @NonNull
    public final android.widget.LinearLayout carDetailAverLlyt;
    @NonNull
    public final android.widget.TextView carDetailAverText;
    @NonNull
    public final MyTextView carDetailKm;
    @NonNull
    public final MyTextView carDetailKmHint;
    @NonNull
    public final android.widget.LinearLayout carDetailKmLlyt;
    @NonNull
    public final MyTextView carDetailOil;
    @NonNull
    public final MyTextView carDetailOilHint;
    @NonNull
    public final android.widget.LinearLayout carDetailOilLlyt;
    @NonNull
    public final android.widget.TextView carDetailOilText;
    @NonNull
    public final android.support.v7.widget.RecyclerView carDetailOthers;
    @NonNull
    public final android.widget.TextView carDetailRecommend;
    @NonNull
    public final android.widget.TextView carDetailService;
    @NonNull
    public final MyTextView carDetailTotalKm;
    @NonNull
    public final MyTextView carDetailTotalKmHint;
    @NonNull
    public final android.widget.LinearLayout carDetailTotalKmLlyt;
    @NonNull
    public final android.widget.RelativeLayout carInfoConfigLeft;
    @NonNull
    public final android.widget.RelativeLayout carInfoConfigRight;
    @NonNull
    public final android.widget.Spinner carLisenceNo;
    @NonNull
    public final android.widget.LinearLayout carLisenceNoLlyt;
    @NonNull
    public final android.widget.TextView carLisenceNoTv;
    @NonNull
    public final android.widget.ImageView ivCar;
    @NonNull
    public final android.widget.ImageView ivElectricOil;
    @NonNull
    public final android.widget.ImageView ivLocationAddress;
    @NonNull
    public final android.widget.ImageView ivPlug;
    @NonNull
    public final android.widget.ImageView ivRemove;
    @NonNull
    public final android.widget.ImageView ivSuccess;
    @NonNull
    public final android.widget.ImageView ivTopDown;
    @NonNull
    public final android.widget.TextView leftTabTv;
    @NonNull
    public final android.widget.LinearLayout llCarNo;
    @NonNull
    public final android.widget.TextView mainLocationAddress;
    @NonNull
    public final android.widget.TextView mainUpdateTime;
    /**
     * The root layout of the fragment, kept private; it fills slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView menuIcon;
    @NonNull
    public final android.widget.ImageView menuNotices;
    @NonNull
    public final cn.valnoria.widget.PullToRefreshLayout pullScrollView;
    @NonNull
    public final android.widget.RelativeLayout rlControlFalture;
    @NonNull
    public final android.widget.RelativeLayout rlControlSuccess;
    @NonNull
    public final android.widget.RelativeLayout rlControlWaite;
    @NonNull
    public final android.widget.TextView seeSee;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvControlName;
    @NonNull
    public final android.widget.TextView tvControlStatus;
    @NonNull
    public final android.widget.TextView tvControlSuccessName;

    /**
     * Expects the root of an inflated fragment_car_detail_new layout; bind checks that and this
     * constructor does not.
     */
    public FragmentCarDetailNewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields: nothing in this layout is watched, which is
        // why onFieldChange has no case.
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 45 slots, one for each slot number used below. Each
        // cast must match the view's type in the layout, or the constructor throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.carDetailAver = (MyTextView) bindings[29];
        this.carDetailAverHint = (MyTextView) bindings[30];
        this.carDetailAverLlyt = (android.widget.LinearLayout) bindings[28];
        this.carDetailAverText = (android.widget.TextView) bindings[31];
        this.carDetailKm = (MyTextView) bindings[14];
        this.carDetailKmHint = (MyTextView) bindings[15];
        this.carDetailKmLlyt = (android.widget.LinearLayout) bindings[13];
        this.carDetailOil = (MyTextView) bindings[19];
        this.carDetailOilHint = (MyTextView) bindings[20];
        this.carDetailOilLlyt = (android.widget.LinearLayout) bindings[18];
        this.carDetailOilText = (android.widget.TextView) bindings[21];
        this.carDetailOthers = (android.support.v7.widget.RecyclerView) bindings[34];
        this.carDetailRecommend = (android.widget.TextView) bindings[33];
        this.carDetailService = (android.widget.TextView) bindings[32];
        this.carDetailTotalKm = (MyTextView) bindings[24];
        this.carDetailTotalKmHint = (MyTextView) bindings[25];
        this.carDetailTotalKmLlyt = (android.widget.LinearLayout) bindings[23];
        this.carInfoConfigLeft = (android.widget.RelativeLayout) bindings[22];
        this.carInfoConfigRight = (android.widget.RelativeLayout) bindings[27];
        this.carLisenceNo = (android.widget.Spinner) bindings[5];
        this.carLisenceNoLlyt = (android.widget.LinearLayout) bindings[4];
        this.carLisenceNoTv = (android.widget.TextView) bindings[7];
        this.ivCar = (android.widget.ImageView) bindings[9];
        this.ivElectricOil = (android.widget.ImageView) bindings[16];
        this.ivLocationAddress = (android.widget.ImageView) bindings[11];
        this.ivPlug = (android.widget.ImageView) bindings[17];
        this.ivRemove = (android.widget.ImageView) bindings[42];
        this.ivSuccess = (android.widget.ImageView) bindings[38];
        this.ivTopDown = (android.widget.ImageView) bindings[8];
        this.leftTabTv = (android.widget.TextView) bindings[26];
        this.llCarNo = (android.widget.LinearLayout) bindings[6];
        this.mainLocationAddress = (android.widget.TextView) bindings[12];
        this.mainUpdateTime = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and, below, the refresh layout were located through their layout tags, so those
        // tags are cleared once their slots are filled.
        this.mboundView0.setTag(null);
        this.menuIcon = (android.widget.ImageView) bindings[2];
        this.menuNotices = (android.widget.ImageView) bindings[3];
        this.pullScrollView = (cn.valnoria.widget.PullToRefreshLayout) bindings[1];
        this.pullScrollView.setTag(null);
        this.rlControlFalture = (android.widget.RelativeLayout) bindings[41];
        this.rlControlSuccess = (android.widget.RelativeLayout) bindings[37];
        this.rlControlWaite = (android.widget.RelativeLayout) bindings[35];
        this.seeSee = (android.widget.TextView) bindings[44];
        this.tvConfirm = (android.widget.TextView) bindings[40];
        this.tvControlName = (android.widget.TextView) bindings[43];
        this.tvControlStatus = (android.widget.TextView) bindings[36];
        this.tvControlSuccessName = (android.widget.TextView) bindings[39];
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it for
        // that view later.
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty with bit 0x1 under the object lock, then asks the library to
     * schedule executeBindings. The lock pairs with the one in executeBindings, so a flag set
     * after a rebind has taken the flags is kept for the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, read under the same lock that invalidateAll and
     * executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and reports it as set, but stores nothing because the binding holds
     * no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Called when an observed field changes. With no observed fields there is no case, so it
     * returns false and never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits in one locked step, and no view expression reads them. A
     * rebind therefore only brings hasPendingBindings back to false: after the constructor the
     * flags are 0x1, and after this call they are 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default DataBindingComponent; root and attachToRoot behave as for
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentCarDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCarDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate with the given parent, so the root's layout parameters come
        // from root even when attachToRoot is false.
        return android.databinding.DataBindingUtil.<FragmentCarDetailNewBinding>inflate(inflater, cn.valnoria.R.layout.fragment_car_detail_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCarDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout parameters from XML are not applied, then goes
     * through bind and its tag check.
     */
    @NonNull
    public static FragmentCarDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.valnoria.R.layout.fragment_car_detail_new, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCarDetailNewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCarDetailNewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, for example a view from
        // another layout or a root whose tag this class has already cleared. The message shows the
        // tag that was found, which may be null.
        if (!"layout/fragment_car_detail_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCarDetailNewBinding(bindingComponent, view);
    }
}
