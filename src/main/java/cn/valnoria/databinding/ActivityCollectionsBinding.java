/*
 * Binds the activity_collections layout, giving typed fields for a RecyclerView, two buttons and
 * the included top bar's binding. Five slots are filled by mapBindings from the static tables and
 * then cast into fields in the constructor. A rebind binds no values of its own: it clears the
 * dirty flag and runs the top bar's pending work. The static inflate and bind methods create
 * instances, and bind checks the view's tag before building one.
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

public class ActivityCollectionsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: root LinearLayout in 0, top bar binding in 1, collect_listview in 2, jia in 3
    // and company in 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"top_bar"},
        new int[] {1},
        new int[] {cn.valnoria.R.layout.top_bar});
    // These slot numbers are the indexes the constructor reads from the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.valnoria.R.id.collect_listview, 2);
    sViewsWithIds.put(cn.valnoria.R.id.jia, 3);
    sViewsWithIds.put(cn.valnoria.R.id.company, 4);
  }
  // views
  @NonNull
  public final android.widget.Button company;
  @NonNull
  public final android.support.v7.widget.RecyclerView collectListview;
  @NonNull
  public final android.widget.Button jia;
  @Nullable
  private final TopBarBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  // binding flags
  private long mDirtyFlags = -1L;

  public ActivityCollectionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count of 5 must match the size given to IncludedLayouts.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    // The view in slot 2 is a RecyclerView, so this cast fails if the layout declares a ListView
    // there.
    this.collectListview = (android.support.v7.widget.RecyclerView) bindings[2];
    this.company = (android.widget.Button) bindings[4];
    this.jia = (android.widget.Button) bindings[3];
    this.mboundView0 = (TopBarBinding) bindings[1];
    // Makes the top bar binding a child of this binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag, so a second bind on the same view throws.
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag; the starting -1 also counts as pending.
        mDirtyFlags = 0x1L;
    }
    // Invalidates the top bar too, then schedules one rebind.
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
    // Asked only after this binding's own flags are found to be zero.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the top bar the same lifecycle owner.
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
        // Clearing the flags under the lock keeps a concurrent invalidate for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The buttons and the list have no bound values, so only the top bar's bindings run.
    executeBindingsOn(mboundView0);
  }

  @NonNull
  public static ActivityCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // Goes through DataBindingUtil with the given component, or the default one when the shorter
      // overload is used.
      return (ActivityCollectionsBinding)DataBindingUtil.<ActivityCollectionsBinding>inflate(inflater, cn.valnoria.R.layout.activity_collections, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflates without a parent, then relies on bind for the tag check.
      return bind(inflater.inflate(cn.valnoria.R.layout.activity_collections, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityCollectionsBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCollectionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // A tag other than layout/activity_collections_0, or no tag at all, causes a
      // RuntimeException naming the tag found.
      if (!"layout/activity_collections_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ActivityCollectionsBinding(bindingComponent, view);
  }
}
