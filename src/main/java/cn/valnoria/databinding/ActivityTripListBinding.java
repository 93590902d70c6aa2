/*
 * Binds the activity_trip_list layout. Its root LinearLayout holds an included top_bar, a
 * year-month text, a calendar layout and calendar view, a drop-down row with an icon, a grouped
 * recycler view inside its own LinearLayout, and a plain view. sViewsWithIds and sIncludes give
 * each of these a fixed slot in a ten-entry array, which the constructor reads back into typed
 * fields. inflate and bind create instances, and bind rejects any view that lacks this layout's
 * tag. With no variables and no observed fields, rebinding only relays to the contained top bar
 * binding.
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
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.ui.view.calendar.CalendarLayout;
import cn.valnoria.ui.view.calendar.CalendarView;
import cn.valnoria.ui.view.group.GroupRecyclerView;

public class ActivityTripListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View aboveView;
    @NonNull
    public final CalendarLayout calendarLayout;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final ImageView ivDropDown;
    @NonNull
    public final LinearLayout llDropDown;
    @NonNull
    public final LinearLayout llRecyclerView;
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final GroupRecyclerView recyclerView;
    @NonNull
    public final TextView tvYearMonth;
    /**
     * Nonzero while a rebind is pending. Guarded by synchronized(this) in invalidateAll,
     * hasPendingBindings and executeBindings.
     */
    private long mDirtyFlags;

    public ActivityTripListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 10 covers the root (slot 0), the top bar (slot 1) and the eight id-mapped views
        // (slots 2 to 9). Fields are assigned in name order, not slot order: aboveView comes first
        // but reads the last slot, 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.aboveView = (View) bindings[9];
        this.calendarLayout = (CalendarLayout) bindings[3];
        this.calendarView = (CalendarView) bindings[4];
        this.ivDropDown = (ImageView) bindings[7];
        this.llDropDown = (LinearLayout) bindings[6];
        this.llRecyclerView = (LinearLayout) bindings[5];
        this.mboundView0 = (TopBarBinding) bindings[1];
        // Makes the top bar binding a child of this one so it is rebound with it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once the binding owns it.
        this.mboundView01.setTag(null);
        this.recyclerView = (GroupRecyclerView) bindings[8];
        this.tvYearMonth = (TextView) bindings[2];
        setRootTag(root);
        // Runs only after mboundView0 is set, since it calls into that binding.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // One include inside the root view (index 0): tag top_bar, slot 1, layout
        // R.layout.top_bar.
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_year_month, 2);
        sViewsWithIds.put(R.id.calendarLayout, 3);
        sViewsWithIds.put(R.id.calendarView, 4);
        sViewsWithIds.put(R.id.ll_recyclerView, 5);
        sViewsWithIds.put(R.id.ll_drop_down, 6);
        sViewsWithIds.put(R.id.iv_drop_down, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.above_view, 9);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The top bar is invalidated together with this binding; requestRebind then schedules a
        // pass that runs executeBindings.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear here, so the answer depends only on whether the top bar still has
        // pending work.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The top bar gets the same owner as this binding.
        this.mboundView0.setLifecycleOwner(owner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this layout observes no fields.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock so a new invalidation during this pass re-marks the binding.
            this.mDirtyFlags = 0;
        }
        // The only bound work is the include's, so its pending bindings are run from here.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityTripListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's id; the result is cast because that
        // helper returns a general binding type.
        return (ActivityTripListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_trip_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTripListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then validates the root's tag in bind.
        return bind(inflater.inflate(R.layout.activity_trip_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTripListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails here and a RuntimeException naming the tag is
        // thrown.
        if ("layout/activity_trip_list_0".equals(view.getTag())) {
            return new ActivityTripListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
