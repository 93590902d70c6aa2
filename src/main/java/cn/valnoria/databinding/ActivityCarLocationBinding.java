/*
 * Binds the activity_car_location layout: a map view, a place card with name, distance and address
 * texts, a collect checkbox with its label, a start_navi text and the included top bar. The static
 * tables place these in eleven slots, and the constructor casts each slot into a field. The
 * binding holds no data of its own: its dirty flag and executeBindings only drive the top bar's
 * pending bindings. inflate and bind build instances, and bind first checks that the view carries
 * this layout's tag.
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
import android.widget.TextView;

import cn.valnoria.common.databinding.TopBarBinding;

public class ActivityCarLocationBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: slot 0 is the root RelativeLayout, slot 1 the top bar binding, and slots 2 to
    // 10 the views mapped below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The include sits on the root in slot 0, and its binding object fills slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"top_bar"},
        new int[] {1},
        new int[] {cn.valnoria.R.layout.top_bar});
    // Each id maps to one slot, and the constructor's casts must use the same numbers; map_map is
    // slot 2 and is cast to the AMap TextureMapView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.valnoria.R.id.map_map, 2);
    sViewsWithIds.put(cn.valnoria.R.id.single_poi_llyt, 3);
    sViewsWithIds.put(cn.valnoria.R.id.poi_name, 4);
    sViewsWithIds.put(cn.valnoria.R.id.poi_km, 5);
    sViewsWithIds.put(cn.valnoria.R.id.poi_address, 6);
    sViewsWithIds.put(cn.valnoria.R.id.poi_located_collect_llyt, 7);
    sViewsWithIds.put(cn.valnoria.R.id.map_search_collect, 8);
    sViewsWithIds.put(cn.valnoria.R.id.map_search_collect_text, 9);
    sViewsWithIds.put(cn.valnoria.R.id.start_navi, 10);
  }
  // views
  @NonNull
  public final com.amap.api.maps.TextureMapView mapMap;
  @NonNull
  public final android.widget.CheckBox mapSearchCollect;
  @NonNull
  public final TextView mapSearchCollectText;
  @Nullable
  private final TopBarBinding mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView01;
  @NonNull
  public final TextView poiAddress;
  @NonNull
  public final TextView poiKm;
  @NonNull
  public final LinearLayout poiLocatedCollectLlyt;
  @NonNull
  public final TextView poiName;
  @NonNull
  public final LinearLayout singlePoiLlyt;
  @NonNull
  public final TextView startNavi;
  // binding flags
  private long mDirtyFlags = -1L;

  public ActivityCarLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Returns eleven entries, each the view or include binding stored at that slot.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.mapMap = (com.amap.api.maps.TextureMapView) bindings[2];
    // mapSearchCollect comes from slot 8 and is a CheckBox, not a plain View, so the layout must
    // keep that widget type.
    this.mapSearchCollect = (android.widget.CheckBox) bindings[8];
    this.mapSearchCollectText = (TextView) bindings[9];
    this.mboundView0 = (TopBarBinding) bindings[1];
    // Links the top bar binding to this one as its child.
    setContainedBinding(this.mboundView0);
    // The root here is a RelativeLayout, unlike the LinearLayout roots of the other layouts.
    this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
    // With the tag string gone, bind on this root again would be rejected.
    this.mboundView01.setTag(null);
    this.poiAddress = (TextView) bindings[6];
    this.poiKm = (TextView) bindings[5];
    this.poiLocatedCollectLlyt = (LinearLayout) bindings[7];
    this.poiName = (TextView) bindings[4];
    this.singlePoiLlyt = (LinearLayout) bindings[3];
    this.startNavi = (TextView) bindings[10];
    setRootTag(root);
    // Starts dirty, so a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; the initial -1 also counts as pending.
        mDirtyFlags = 0x1L;
    }
    // Invalidates the included top bar as well, then schedules one rebind.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The top bar is checked only when this binding's own flags are already zero.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is kept; the call reports true whatever id is passed.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The same owner goes to the top bar.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Read and reset under the lock so a concurrent invalidate is kept for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the top bar has bindings to run; the map and place views are set elsewhere.
    executeBindingsOn(mboundView0);
  }

  @NonNull
  public static ActivityCarLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // Inflates through DataBindingUtil, which attaches the layout to root only when attachToRoot
      // is true.
      return (ActivityCarLocationBinding)DataBindingUtil.<ActivityCarLocationBinding>inflate(inflater, cn.valnoria.R.layout.activity_car_location, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityCarLocationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflates with no parent, not attached, then hands the view to bind.
      return bind(inflater.inflate(cn.valnoria.R.layout.activity_car_location, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityCarLocationBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Rejects a view whose tag is not layout/activity_car_location_0, including one with no tag,
      // by throwing a RuntimeException that shows the tag it found.
      if (!"layout/activity_car_location_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ActivityCarLocationBinding(bindingComponent, view);
  }
}
