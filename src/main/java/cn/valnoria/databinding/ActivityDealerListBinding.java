/*
 * Binds the dealer list screen layout to typed fields: a map view, a recycler list, several text,
 * checkbox and linear layout views, and an included top bar. mapBindings fills a fifteen-slot
 * array from a static id table. The constructor casts each slot to its field, registers the top
 * bar as a contained binding and marks everything dirty. Invalidation, pending checks, the
 * lifecycle owner and binding execution all act on this binding's flag and are then passed to the
 * top bar. bind accepts only a view tagged with this layout.
 */
package cn.valnoria.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;

import com.amap.api.maps.TextureMapView;

public class ActivityDealerListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView dealerListView;
    public final TextureMapView mapMap;
    public final CheckBox mapSearchCollect;
    public final TextView mapSearchCollectText;
    public final CheckBox mapSearchSubscribe;
    public final TextView mapSearchSubscribeText;
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    private long mDirtyFlags;
    public final TextView poiAddress;
    public final TextView poiKm;
    public final LinearLayout poiLocatedCollectLlyt;
    public final TextView poiLocatedPostPoi;
    public final LinearLayout poiLocatedSubscribeLlyt;
    public final TextView poiName;
    public final LinearLayout singlePoiLlyt;

    static {
        // Fifteen slots: 0 is the RelativeLayout root, 1 the top_bar binding, and 2 to 14 the
        // views listed below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These slot numbers must agree with the indices the constructor reads; changing one side
        // alone casts the wrong view or throws ClassCastException.
        sparseIntArray.put(R.id.map_map, 2);
        sViewsWithIds.put(R.id.dealer_list_view, 3);
        sViewsWithIds.put(R.id.single_poi_llyt, 4);
        sViewsWithIds.put(R.id.poi_name, 5);
        sViewsWithIds.put(R.id.poi_km, 6);
        sViewsWithIds.put(R.id.poi_address, 7);
        sViewsWithIds.put(R.id.poi_located_subscribe_llyt, 8);
        sViewsWithIds.put(R.id.map_search_subscribe, 9);
        sViewsWithIds.put(R.id.map_search_subscribe_text, 10);
        sViewsWithIds.put(R.id.poi_located_collect_llyt, 11);
        sViewsWithIds.put(R.id.map_search_collect, 12);
        sViewsWithIds.put(R.id.map_search_collect_text, 13);
        sViewsWithIds.put(R.id.poi_located_post_poi, 14);
    }

    public ActivityDealerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // For example, bindings[2] holds the view with id map_map because the table above put it
        // at slot 2.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.dealerListView = (RecyclerView) bindings[3];
        // TextureMapView is the AMap SDK map view; this binding only exposes it.
        this.mapMap = (TextureMapView) bindings[2];
        this.mapSearchCollect = (CheckBox) bindings[12];
        this.mapSearchCollectText = (TextView) bindings[13];
        this.mapSearchSubscribe = (CheckBox) bindings[9];
        this.mapSearchSubscribeText = (TextView) bindings[10];
        this.mboundView0 = (TopBarBinding) bindings[1];
        // Lets the base class treat the top bar as a child binding of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.poiAddress = (TextView) bindings[7];
        this.poiKm = (TextView) bindings[6];
        this.poiLocatedCollectLlyt = (LinearLayout) bindings[11];
        this.poiLocatedPostPoi = (TextView) bindings[14];
        this.poiLocatedSubscribeLlyt = (LinearLayout) bindings[8];
        this.poiName = (TextView) bindings[5];
        this.singlePoiLlyt = (LinearLayout) bindings[4];
        // Keeps this binding on the root view for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Without this, the top bar would keep its old values when the screen is invalidated.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flag first, under the lock; the top bar is queried only after the lock is
            // released.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included top bar follows the same lifecycle.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked, so no field change marks this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared in one locked step, so an invalidation during binding stays for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the top bar has bindings to run; this layout sets no values itself.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityDealerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDealerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityDealerListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_dealer_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDealerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDealerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passing null as parent means no parent layout params apply; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_dealer_list, null, false), component);
    }

    @NonNull
    public static ActivityDealerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDealerListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view from another layout has a different tag and ends in the exception.
        if ("layout/activity_dealer_list_0".equals(view.getTag())) {
            return new ActivityDealerListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
