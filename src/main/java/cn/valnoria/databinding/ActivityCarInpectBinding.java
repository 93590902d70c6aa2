/*
 * Holds typed references to every view of the activity_car_inpect layout and to the included top
 * bar's binding, so callers read views from fields instead of looking them up by id. The static
 * tables tell mapBindings which of 30 slots each view fills, and the constructor casts those slots
 * into fields. No values are bound into these views: the dirty flag, invalidateAll,
 * hasPendingBindings and executeBindings only track whether a rebind is pending and then pass it
 * to the top bar. The static inflate and bind methods are the entry points, and bind rejects a
 * view whose tag names another layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.ui.view.RatingBar;

public class ActivityCarInpectBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Thirty slots: slot 0 is the root LinearLayout, slot 1 the included top bar, and slots 2 to
    // 29 the views registered below. This count must match the 30 passed to mapBindings in the
    // constructor, or the casts there index the wrong entries.
    sIncludes = new ViewDataBinding.IncludedLayouts(30);
    // Tells mapBindings that the view in slot 0 includes the top_bar layout, and that its binding
    // object, not a plain View, goes into slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"top_bar"},
        new int[] {1},
        new int[] {cn.valnoria.R.layout.top_bar});
    // Maps each view id to its slot. Power, security, braking, steering and car body each take
    // five consecutive slots in the order container, icon, title, content, rating bar. Power runs
    // from 5 to 9, so star_power lands in slot 9 and is cast to RatingBar for starPower.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.valnoria.R.id.iv_check_car, 2);
    sViewsWithIds.put(cn.valnoria.R.id.iv_check_car_error, 3);
    sViewsWithIds.put(cn.valnoria.R.id.light, 4);
    sViewsWithIds.put(cn.valnoria.R.id.rl_power, 5);
    sViewsWithIds.put(cn.valnoria.R.id.icon_power, 6);
    sViewsWithIds.put(cn.valnoria.R.id.title_power, 7);
    sViewsWithIds.put(cn.valnoria.R.id.content_power, 8);
    sViewsWithIds.put(cn.valnoria.R.id.star_power, 9);
    sViewsWithIds.put(cn.valnoria.R.id.rl_security, 10);
    sViewsWithIds.put(cn.valnoria.R.id.icon_security, 11);
    sViewsWithIds.put(cn.valnoria.R.id.title_security, 12);
    sViewsWithIds.put(cn.valnoria.R.id.content_security, 13);
    sViewsWithIds.put(cn.valnoria.R.id.star_security, 14);
    sViewsWithIds.put(cn.valnoria.R.id.rl_braking, 15);
    sViewsWithIds.put(cn.valnoria.R.id.icon_braking, 16);
    sViewsWithIds.put(cn.valnoria.R.id.title_braking, 17);
    sViewsWithIds.put(cn.valnoria.R.id.content_braking, 18);
    sViewsWithIds.put(cn.valnoria.R.id.star_braking, 19);
    sViewsWithIds.put(cn.valnoria.R.id.rl_steering, 20);
    sViewsWithIds.put(cn.valnoria.R.id.icon_steering, 21);
    sViewsWithIds.put(cn.valnoria.R.id.title_steering, 22);
    sViewsWithIds.put(cn.valnoria.R.id.content_steering, 23);
    sViewsWithIds.put(cn.valnoria.R.id.star_steering, 24);
    sViewsWithIds.put(cn.valnoria.R.id.rl_car_body, 25);
    sViewsWithIds.put(cn.valnoria.R.id.icon_car_body, 26);
    sViewsWithIds.put(cn.valnoria.R.id.title_car_body, 27);
    sViewsWithIds.put(cn.valnoria.R.id.content_car_body, 28);
    sViewsWithIds.put(cn.valnoria.R.id.star_car_body, 29);
  }
  // views
  @NonNull
  public final TextView contentBraking;
  @NonNull
  public final TextView contentCarBody;
  @NonNull
  public final TextView contentPower;
  @NonNull
  public final TextView contentSecurity;
  @NonNull
  public final TextView contentSteering;
  @NonNull
  public final ImageView iconBraking;
  @NonNull
  public final ImageView iconCarBody;
  @NonNull
  public final ImageView iconPower;
  @NonNull
  public final ImageView iconSecurity;
  @NonNull
  public final ImageView iconSteering;
  @NonNull
  public final ImageView ivCheckCar;
  @NonNull
  public final ImageView ivCheckCarError;
  @NonNull
  public final ImageView light;
  @Nullable
  private final TopBarBinding mboundView0;
  @NonNull
  private final LinearLayout mboundView01;
  @NonNull
  public final RelativeLayout rlBraking;
  @NonNull
  public final RelativeLayout rlCarBody;
  @NonNull
  public final RelativeLayout rlPower;
  @NonNull
  public final RelativeLayout rlSecurity;
  @NonNull
  public final RelativeLayout rlSteering;
  @NonNull
  public final RatingBar starBraking;
  @NonNull
  public final RatingBar starCarBody;
  @NonNull
  public final RatingBar starPower;
  @NonNull
  public final RatingBar starSecurity;
  @NonNull
  public final RatingBar starSteering;
  @NonNull
  public final TextView titleBraking;
  @NonNull
  public final TextView titleCarBody;
  @NonNull
  public final TextView titlePower;
  @NonNull
  public final TextView titleSecurity;
  @NonNull
  public final TextView titleSteering;
  // binding flags
  private long mDirtyFlags = -1L;

  public ActivityCarInpectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
    // never has a field to handle.
    super(bindingComponent, root, 0);
    // Walks the view tree once and returns an array of 30 holding the view or include binding at
    // each slot; each cast below relies on the slot numbers set in the static block.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
    this.contentBraking = (TextView) bindings[18];
    this.contentCarBody = (TextView) bindings[28];
    this.contentPower = (TextView) bindings[8];
    this.contentSecurity = (TextView) bindings[13];
    this.contentSteering = (TextView) bindings[23];
    this.iconBraking = (ImageView) bindings[16];
    this.iconCarBody = (ImageView) bindings[26];
    this.iconPower = (ImageView) bindings[6];
    this.iconSecurity = (ImageView) bindings[11];
    this.iconSteering = (ImageView) bindings[21];
    this.ivCheckCar = (ImageView) bindings[2];
    this.ivCheckCarError = (ImageView) bindings[3];
    this.light = (ImageView) bindings[4];
    this.mboundView0 = (TopBarBinding) bindings[1];
    // Registers the top bar binding as a child of this one, so the two bindings stay linked.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (LinearLayout) bindings[0];
    // Clears the layout tag string from the root. A later bind on this same view then fails the
    // tag check instead of building a second binding.
    this.mboundView01.setTag(null);
    this.rlBraking = (RelativeLayout) bindings[15];
    this.rlCarBody = (RelativeLayout) bindings[25];
    this.rlPower = (RelativeLayout) bindings[5];
    this.rlSecurity = (RelativeLayout) bindings[10];
    this.rlSteering = (RelativeLayout) bindings[20];
    this.starBraking = (RatingBar) bindings[19];
    this.starCarBody = (RatingBar) bindings[29];
    this.starPower = (RatingBar) bindings[9];
    this.starSecurity = (RatingBar) bindings[14];
    this.starSteering = (RatingBar) bindings[24];
    this.titleBraking = (TextView) bindings[17];
    this.titleCarBody = (TextView) bindings[27];
    this.titlePower = (TextView) bindings[7];
    this.titleSecurity = (TextView) bindings[12];
    this.titleSteering = (TextView) bindings[22];
    // Stores this binding on the root view so it can be found from the view later.
    setRootTag(root);
    // The binding starts dirty, which schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only bit 0 is ever set here. The field starts at -1 with all bits set, and
    // hasPendingBindings also reads that as pending.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The top bar is invalidated as well, so a full refresh reaches the included views.
    mboundView0.invalidateAll();
    // Schedules the rebind instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own flags first, under the same lock that writers use; the top bar is asked only
    // when those flags are clear.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for any variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the top bar, so both bindings follow one lifecycle.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared inside the lock, so a change arriving during execution sets
    // them again and is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // None of this layout's own views take bound values, so the only work is running the top bar's
    // pending bindings.
    executeBindingsOn(mboundView0);
  }

  @NonNull
  public static ActivityCarInpectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the app-wide default component when the caller supplies none.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarInpectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
      // layout parameters.
      return (ActivityCarInpectBinding)DataBindingUtil.<ActivityCarInpectBinding>inflate(inflater, cn.valnoria.R.layout.activity_car_inpect, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityCarInpectBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarInpectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // With no parent, the layout is inflated detached and then checked by bind.
      return bind(inflater.inflate(cn.valnoria.R.layout.activity_car_inpect, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityCarInpectBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCarInpectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // A view inflated from another layout, such as one tagged layout/activity_car_list_0, fails
      // here with a RuntimeException that shows the tag found; an untagged view also fails, since
      // its tag is null.
      if (!"layout/activity_car_inpect_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ActivityCarInpectBinding(bindingComponent, view);
  }
}
