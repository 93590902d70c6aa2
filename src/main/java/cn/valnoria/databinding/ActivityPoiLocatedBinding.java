/*
 * Holds typed references to the views of the activity_poi_located layout, so callers can reach
 * each one without looking it up. The static inflate and bind methods either inflate the layout or
 * check the tag on a view that is already inflated. The constructor then has mapBindings walk the
 * view tree into a slot array and copies each slot into its field. The layout binds no variables,
 * so the only state is a dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnoria.R;

import com.amap.api.maps.TextureMapView;

public class ActivityPoiLocatedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids use 1 to 16, and the constructor reads the same numbers back; for example,
     * R.id.mapview lands in slot 6 and becomes mapview.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_back_iv, 1);
        sViewsWithIds.put(R.id.poi_input_rllt, 2);
        sViewsWithIds.put(R.id.top_menu_lyt, 3);
        sViewsWithIds.put(R.id.top_menu_iv, 4);
        sViewsWithIds.put(R.id.map_search_edit, 5);
        sViewsWithIds.put(R.id.mapview, 6);
        sViewsWithIds.put(R.id.more_list, 7);
        sViewsWithIds.put(R.id.poi_list, 8);
        sViewsWithIds.put(R.id.single_poi_llyt, 9);
        sViewsWithIds.put(R.id.poi_name, 10);
        sViewsWithIds.put(R.id.poi_km, 11);
        sViewsWithIds.put(R.id.poi_address, 12);
        sViewsWithIds.put(R.id.poi_located_collect_llyt, 13);
        sViewsWithIds.put(R.id.map_search_collect, 14);
        sViewsWithIds.put(R.id.map_search_collect_text, 15);
        sViewsWithIds.put(R.id.poi_located_post_poi, 16);
    }
    // views
    @NonNull
    public final CheckBox mapSearchCollect;
    @NonNull
    public final TextView mapSearchCollectText;
    @NonNull
    public final TextView mapSearchEdit;
    @NonNull
    public final TextureMapView mapview;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView moreList;
    @NonNull
    public final TextView poiAddress;
    @NonNull
    public final RelativeLayout poiInputRllt;
    @NonNull
    public final TextView poiKm;
    @NonNull
    public final RecyclerView poiList;
    @NonNull
    public final LinearLayout poiLocatedCollectLlyt;
    @NonNull
    public final TextView poiLocatedPostPoi;
    @NonNull
    public final TextView poiName;
    @NonNull
    public final LinearLayout singlePoiLlyt;
    @NonNull
    public final ImageView topBackIv;
    @NonNull
    public final ImageView topMenuIv;
    @NonNull
    public final LinearLayout topMenuLyt;

    /**
     * Starts at -1, which sets every bit, so the binding counts as pending before construction
     * ends; invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;
    public ActivityPoiLocatedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 is the slot count: the root at index 0 plus the 16 ids registered above. The count
        // must stay one larger than the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mapSearchCollect = (CheckBox) bindings[14];
        this.mapSearchCollectText = (TextView) bindings[15];
        this.mapSearchEdit = (TextView) bindings[5];
        this.mapview = (TextureMapView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // bind has already checked this tag; it is cleared here, and setRootTag below associates
        // this binding with the root view instead.
        this.mboundView0.setTag(null);
        this.moreList = (RecyclerView) bindings[7];
        this.poiAddress = (TextView) bindings[12];
        this.poiInputRllt = (RelativeLayout) bindings[2];
        this.poiKm = (TextView) bindings[11];
        this.poiList = (RecyclerView) bindings[8];
        this.poiLocatedCollectLlyt = (LinearLayout) bindings[13];
        this.poiLocatedPostPoi = (TextView) bindings[16];
        this.poiName = (TextView) bindings[10];
        this.singlePoiLlyt = (LinearLayout) bindings[9];
        this.topBackIv = (ImageView) bindings[1];
        this.topMenuIv = (ImageView) bindings[4];
        this.topMenuLyt = (LinearLayout) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so executeBindings runs at least
        // once after construction.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings,
        // which may run later from a scheduled rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local field observers, so nothing can arrive here: the
        // switch has no cases and every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock. With no expressions to apply, a call
        // only ends the pending state that hasPendingBindings reports.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPoiLocatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPoiLocatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only if attachToRoot is true,
        // and returns the binding for that layout.
        return (ActivityPoiLocatedBinding)DataBindingUtil.<ActivityPoiLocatedBinding>inflate(inflater, cn.valnoria.R.layout.activity_poi_located, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPoiLocatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPoiLocatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root returned is detached, and then passes through the
        // tag check in bind.
        return bind(inflater.inflate(cn.valnoria.R.layout.activity_poi_located, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPoiLocatedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPoiLocatedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag comes from the layout file. A view from another layout fails the check,
        // and so does a view with a null tag, because equals(null) is false; the RuntimeException
        // names the tag that was found.
        if (!"layout/activity_poi_located_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPoiLocatedBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
