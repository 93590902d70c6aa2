/*
 * Gives typed access to the activity_car_list layout: its root LinearLayout, the included top
 * bar's binding and the car_list ListView. mapBindings fills three slots and the constructor casts
 * them into fields. No data is bound here, so a rebind only clears the dirty flag and runs the top
 * bar's pending bindings. Callers get an instance through inflate or bind, and bind checks the
 * view's layout tag first.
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

import cn.valnoria.common.databinding.TopBarBinding;

public class ActivityCarListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root in 0, the top bar binding in 1 and car_list in 2; the constructor
    // passes the same count to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"top_bar"},
        new int[] {1},
        new int[] {cn.valnoria.R.layout.top_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.valnoria.R.id.car_list, 2);
  }
  // views
  @NonNull
  public final android.widget.ListView carList;
  @Nullable
  private final TopBarBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  // binding flags
  private long mDirtyFlags = -1L;

  public ActivityCarListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array has three entries, indexed by the slot numbers from the static block.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.carList = (android.widget.ListView) bindings[2];
    this.mboundView0 = (TopBarBinding) bindings[1];
    // Makes the top bar binding a child of this one.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // Removing the layout tag makes a repeat bind on this root fail the tag check.
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 marks a full refresh; the -1 start value also counts as pending.
        mDirtyFlags = 0x1L;
    }
    // Invalidating the top bar too makes the refresh reach the included views.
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
    // Reached only when this binding's own flags are zero.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Keeps no variables and returns true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The top bar uses the same lifecycle owner as this binding.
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
        // Swapping the flags to zero under the lock keeps updates that arrive mid-execution for
        // the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The ListView gets no bound values, so only the top bar's bindings run.
    executeBindingsOn(mboundView0);
  }

  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      return (ActivityCarListBinding)DataBindingUtil.<ActivityCarListBinding>inflate(inflater, cn.valnoria.R.layout.activity_car_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflated without a parent, so bind then checks the tag.
      return bind(inflater.inflate(cn.valnoria.R.layout.activity_car_list, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityCarListBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Any view whose tag is not this layout's string, including a null tag, causes a
      // RuntimeException that names the tag it found.
      if (!"layout/activity_car_list_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ActivityCarListBinding(bindingComponent, view);
  }
}
