/*
 * Wraps the inflated car-detail layout in a data-binding object whose only job is to expose its
 * views as typed final fields. The static block maps layout view ids to slots 2 to 45. The
 * constructor has mapBindings fill a 46-slot array, casts each slot to its field and marks the
 * binding dirty. There are no observed fields, variables or included bindings, so the dirty flags
 * are the only state: invalidateAll sets them, executeBindings clears them, and hasPendingBindings
 * reports whether they are non-zero. Instances come from the inflate overloads or from bind, which
 * checks the root view's tag first.
 */
package cn.valnoria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.ui.view.MyTextView;
import cn.valnoria.widget.PullToRefreshLayout;

public class FragmentCarDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by synchronized(this). The start value -1 sets every bit, so
     * hasPendingBindings is true from creation until the first executeBindings; invalidateAll sets
     * the value 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final MyTextView carDetailAver;
    @NonNull
    public final MyTextView carDetailAverHint;
    @NonNull
    public final LinearLayout carDetailAverLlyt;
    @NonNull
    public final TextView carDetailAverText;
    @NonNull
    public final MyTextView carDetailKm;
    @NonNull
    public final MyTextView carDetailKmHint;
    @NonNull
    public final LinearLayout carDetailKmLlyt;
    @NonNull
    public final MyTextView carDetailOil;
    @NonNull
    public final MyTextView carDetailOilHint;
    @NonNull
    public final LinearLayout carDetailOilLlyt;
    @NonNull
    public final TextView carDetailOilText;
    @NonNull
    public final RecyclerView carDetailOthers;
    @NonNull
    public final TextView carDetailRecommend;
    @NonNull
    public final TextView carDetailService;
    @NonNull
    public final MyTextView carDetailTotalKm;
    @NonNull
    public final MyTextView carDetailTotalKmHint;
    @NonNull
    public final LinearLayout carDetailTotalKmLlyt;
    @NonNull
    public final RelativeLayout carInfoConfigLeft;
    @NonNull
    public final RelativeLayout carInfoConfigRight;
    @NonNull
    public final Spinner carLisenceNo;
    @NonNull
    public final LinearLayout carLisenceNoLlyt;
    @NonNull
    public final TextView carLisenceNoTv;
    @NonNull
    public final ImageView ivCar;
    @NonNull
    public final ImageView ivElectricOil;
    @NonNull
    public final ImageView ivLocationAddress;
    @NonNull
    public final ImageView ivPlug;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final ImageView ivSuccess;
    @NonNull
    public final ImageView ivTopDown;
    @NonNull
    public final TextView leftTabTv;
    @NonNull
    public final LinearLayout llCarNo;
    @NonNull
    public final TextView mainLocationAddress;
    @NonNull
    public final TextView mainUpdateTime;
    /**
     * Slot 0, the root view passed to the constructor, kept private and typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ImageView menuNotices;
    /**
     * Slot 1, which has no id entry in sViewsWithIds; the constructor clears its tag after
     * mapping, the same as the root's.
     */
    @NonNull
    public final PullToRefreshLayout pullScrollView;
    @NonNull
    public final RelativeLayout rlControlFalture;
    @NonNull
    public final RelativeLayout rlControlSuccess;
    @NonNull
    public final RelativeLayout rlControlWaite;
    @NonNull
    public final TextView seeSee;
    /**
     * A plain RelativeLayout found through the top_bar id in slot 38, not a nested binding; no
     * binding call is forwarded to it.
     */
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvControlName;
    @NonNull
    public final TextView tvControlStatus;
    @NonNull
    public final TextView tvControlSuccessName;

    public FragmentCarDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are reserved, which is why onFieldChange can return false
        // for every input.
        super(bindingComponent, root, 0);
        // The count 46 covers slots 0 and 1 plus 2 to 45 from sViewsWithIds. It must stay above
        // the largest index in the table, which is 45 for menu_notices.
        Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        // Each cast must match the view class at that slot in the layout, or construction fails
        // with a ClassCastException.
        this.carDetailAver = (MyTextView) bindings[22];
        this.carDetailAverHint = (MyTextView) bindings[23];
        this.carDetailAverLlyt = (LinearLayout) bindings[21];
        this.carDetailAverText = (TextView) bindings[24];
        this.carDetailKm = (MyTextView) bindings[7];
        this.carDetailKmHint = (MyTextView) bindings[8];
        this.carDetailKmLlyt = (LinearLayout) bindings[6];
        this.carDetailOil = (MyTextView) bindings[12];
        this.carDetailOilHint = (MyTextView) bindings[13];
        this.carDetailOilLlyt = (LinearLayout) bindings[11];
        this.carDetailOilText = (TextView) bindings[14];
        this.carDetailOthers = (RecyclerView) bindings[27];
        this.carDetailRecommend = (TextView) bindings[26];
        this.carDetailService = (TextView) bindings[25];
        this.carDetailTotalKm = (MyTextView) bindings[17];
        this.carDetailTotalKmHint = (MyTextView) bindings[18];
        this.carDetailTotalKmLlyt = (LinearLayout) bindings[16];
        this.carInfoConfigLeft = (RelativeLayout) bindings[15];
        this.carInfoConfigRight = (RelativeLayout) bindings[20];
        this.carLisenceNo = (Spinner) bindings[41];
        this.carLisenceNoLlyt = (LinearLayout) bindings[40];
        this.carLisenceNoTv = (TextView) bindings[43];
        this.ivCar = (ImageView) bindings[2];
        this.ivElectricOil = (ImageView) bindings[9];
        this.ivLocationAddress = (ImageView) bindings[4];
        this.ivPlug = (ImageView) bindings[10];
        this.ivRemove = (ImageView) bindings[35];
        this.ivSuccess = (ImageView) bindings[31];
        this.ivTopDown = (ImageView) bindings[44];
        this.leftTabTv = (TextView) bindings[19];
        this.llCarNo = (LinearLayout) bindings[42];
        this.mainLocationAddress = (TextView) bindings[5];
        this.mainUpdateTime = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag held the layout name that bind checked; it is cleared now that the view
        // is mapped.
        this.rootLayout.setTag(null);
        this.menuIcon = (ImageView) bindings[39];
        this.menuNotices = (ImageView) bindings[45];
        this.pullScrollView = (PullToRefreshLayout) bindings[1];
        this.pullScrollView.setTag(null);
        this.rlControlFalture = (RelativeLayout) bindings[34];
        this.rlControlSuccess = (RelativeLayout) bindings[30];
        this.rlControlWaite = (RelativeLayout) bindings[28];
        this.seeSee = (TextView) bindings[37];
        this.topBar = (RelativeLayout) bindings[38];
        this.tvConfirm = (TextView) bindings[33];
        this.tvControlName = (TextView) bindings[36];
        this.tvControlStatus = (TextView) bindings[29];
        this.tvControlSuccessName = (TextView) bindings[32];
        // Links the root view back to this binding. invalidateAll then marks the binding dirty,
        // and it must come after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the bits to 1 under the lock and asks for a rebind. With no variables, the resulting
     * executeBindings only clears the bits again.
     */
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True only while mDirtyFlags is non-zero. With no child bindings, nothing else can keep it
     * pending.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields, every change report is ignored and returns false, so no rebind is
     * ever triggered from this path.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the bits under the lock. No view is updated, so this only ends the pending state that
     * hasPendingBindings reports.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class by layout id; the cast holds only while
        // fragment_car_detail maps to this class.
        return (FragmentCarDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_car_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes through bind, so the tag
        // check also runs here.
        return bind(inflater.inflate(R.layout.fragment_car_detail, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCarDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts the view only when its tag equals this layout's name exactly. Any other tag,
        // including null, throws a RuntimeException that shows the tag found.
        if (!"layout/fragment_car_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentCarDetailBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run in table order from 2 up to 45, and the constructor reads each one back
        // with the matching cast.
        sViewsWithIds.put(R.id.iv_car, 2);
        sViewsWithIds.put(R.id.main_update_time, 3);
        sViewsWithIds.put(R.id.iv_location_address, 4);
        sViewsWithIds.put(R.id.main_location_address, 5);
        sViewsWithIds.put(R.id.car_detail_km_llyt, 6);
        sViewsWithIds.put(R.id.car_detail_km, 7);
        sViewsWithIds.put(R.id.car_detail_km_hint, 8);
        sViewsWithIds.put(R.id.iv_electric_oil, 9);
        sViewsWithIds.put(R.id.iv_plug, 10);
        sViewsWithIds.put(R.id.car_detail_oil_llyt, 11);
        sViewsWithIds.put(R.id.car_detail_oil, 12);
        sViewsWithIds.put(R.id.car_detail_oil_hint, 13);
        sViewsWithIds.put(R.id.car_detail_oil_text, 14);
        sViewsWithIds.put(R.id.car_info_config_left, 15);
        sViewsWithIds.put(R.id.car_detail_total_km_llyt, 16);
        sViewsWithIds.put(R.id.car_detail_total_km, 17);
        sViewsWithIds.put(R.id.car_detail_total_km_hint, 18);
        sViewsWithIds.put(R.id.left_tab_tv, 19);
        sViewsWithIds.put(R.id.car_info_config_right, 20);
        sViewsWithIds.put(R.id.car_detail_aver_llyt, 21);
        sViewsWithIds.put(R.id.car_detail_aver, 22);
        sViewsWithIds.put(R.id.car_detail_aver_hint, 23);
        sViewsWithIds.put(R.id.car_detail_aver_text, 24);
        sViewsWithIds.put(R.id.car_detail_service, 25);
        sViewsWithIds.put(R.id.car_detail_recommend, 26);
        sViewsWithIds.put(R.id.car_detail_others, 27);
        sViewsWithIds.put(R.id.rl_control_waite, 28);
        sViewsWithIds.put(R.id.tv_control_status, 29);
        sViewsWithIds.put(R.id.rl_control_success, 30);
        sViewsWithIds.put(R.id.iv_success, 31);
        sViewsWithIds.put(R.id.tv_control_success_name, 32);
        sViewsWithIds.put(R.id.tv_confirm, 33);
        sViewsWithIds.put(R.id.rl_control_falture, 34);
        sViewsWithIds.put(R.id.iv_remove, 35);
        sViewsWithIds.put(R.id.tv_control_name, 36);
        sViewsWithIds.put(R.id.see_see, 37);
        sViewsWithIds.put(R.id.top_bar, 38);
        sViewsWithIds.put(R.id.menu_icon, 39);
        sViewsWithIds.put(R.id.car_lisence_no_llyt, 40);
        sViewsWithIds.put(R.id.car_lisence_no, 41);
        sViewsWithIds.put(R.id.ll_car_no, 42);
        sViewsWithIds.put(R.id.car_lisence_no_tv, 43);
        sViewsWithIds.put(R.id.iv_top_down, 44);
        sViewsWithIds.put(R.id.menu_notices, 45);
    }
}
