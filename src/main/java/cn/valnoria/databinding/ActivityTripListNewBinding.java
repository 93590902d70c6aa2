/*
 * Binds the activity_trip_list_new layout: a root LinearLayout with an included top_bar, a
 * calendar layout and calendar view, and five LinearLayouts found by id. The static initializer
 * fixes a slot for each view in a nine-entry array, the constructor fills that array through
 * mapBindings and casts each slot to its field, and bind or inflate create the instance after
 * checking the root's layout tag. Nothing in the layout is bound to data, so invalidation, pending
 * checks, execution and the lifecycle owner are only passed through to the top bar binding.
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

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.ui.view.calendar.CalendarLayout;
import cn.valnoria.ui.view.calendar.CalendarView;

public class ActivityTripListNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CalendarLayout calendarLayout;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final LinearLayout linearView;
    @NonNull
    public final LinearLayout llColorful;
    @NonNull
    public final LinearLayout llFlyme;
    @NonNull
    public final LinearLayout llIndex;
    @NonNull
    public final LinearLayout llSimple;
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Pending-work flags; nonzero means a rebind is due. Every read and write happens while
     * holding this object's lock.
     */
    private long mDirtyFlags;

    public ActivityTripListNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll at the end of the constructor sets the value to 1.
        this.mDirtyFlags = -1;
        // Nine slots: 0 is the root, 1 the top bar include, and 2 to 8 the views in sViewsWithIds;
        // for example R.id.ll_colorful is mapped to 8, so llColorful is read from bindings[8].
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.calendarLayout = (CalendarLayout) bindings[2];
        this.calendarView = (CalendarView) bindings[3];
        this.linearView = (LinearLayout) bindings[4];
        this.llColorful = (LinearLayout) bindings[8];
        this.llFlyme = (LinearLayout) bindings[5];
        this.llIndex = (LinearLayout) bindings[7];
        this.llSimple = (LinearLayout) bindings[6];
        this.mboundView0 = (TopBarBinding) bindings[1];
        // Registers the include as a child binding so its rebinds are driven from this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once the binding has been built from it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Placed last because it dereferences mboundView0, which is only assigned a few lines
        // earlier.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root view (index 0) contains one include tagged top_bar, bound into slot 1 from
        // R.layout.top_bar.
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendarLayout, 2);
        sViewsWithIds.put(R.id.calendarView, 3);
        sViewsWithIds.put(R.id.linearView, 4);
        sViewsWithIds.put(R.id.ll_flyme, 5);
        sViewsWithIds.put(R.id.ll_simple, 6);
        sViewsWithIds.put(R.id.ll_index, 7);
        sViewsWithIds.put(R.id.ll_colorful, 8);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidates the top bar as well, then requestRebind schedules executeBindings.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's flags are clear; the top bar's state decides the
        // result.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The top bar follows the same lifecycle owner as this binding.
        this.mboundView0.setLifecycleOwner(owner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock before the work means an invalidation raised during this
            // pass is kept for the next one.
            this.mDirtyFlags = 0;
        }
        // Only the included top bar has bindings to run.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityTripListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTripListNewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_trip_list_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTripListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_trip_list_new, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTripListNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripListNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or foreign tag fails this comparison and the method throws, reporting the tag
        // it found.
        if ("layout/activity_trip_list_new_0".equals(view.getTag())) {
            return new ActivityTripListNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
