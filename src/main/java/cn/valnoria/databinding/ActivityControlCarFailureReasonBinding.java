/*
 * Binds the failure-reason screen layout to typed fields for four views found by id and one
 * included top bar. mapBindings fills a six-slot array from a static id table, and the constructor
 * casts the slots to fields and marks everything dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's dirty flag and then pass the
 * call on to the top bar, so both stay in step. bind rejects any view not tagged with this layout.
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

public class ActivityControlCarFailureReasonBinding extends ViewDataBinding {
    /**
     * Records one top_bar include inside slot 0, the root, whose binding lands in slot 1; the size
     * 6 matches the slot count the constructor passes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 5, so mapBindings places each id'd view at a fixed index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView content;
    public final TextView controlCarHintTv;
    public final TextView controlCarTv;
    public final ImageView ivLens;
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * 1 means a full rebind is pending and 0 means none; it is only read or written inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content, 2);
        sViewsWithIds.put(R.id.iv_lens, 3);
        sViewsWithIds.put(R.id.control_car_hint_tv, 4);
        sViewsWithIds.put(R.id.control_car_tv, 5);
    }

    public ActivityControlCarFailureReasonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root LinearLayout, slot 1 the top bar binding and slots 2 to 5 the views
        // named in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (TextView) bindings[2];
        this.controlCarHintTv = (TextView) bindings[4];
        this.controlCarTv = (TextView) bindings[5];
        this.ivLens = (ImageView) bindings[3];
        this.mboundView0 = (TopBarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The top bar keeps its own dirty flag, so without this call it would not rebind along
        // with the screen.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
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
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked, so no field change ever marks this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step keeps a request made during binding for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // This layout binds no variables, so the only work is flushing the top bar's pending
        // bindings.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityControlCarFailureReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityControlCarFailureReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityControlCarFailureReasonBinding) DataBindingUtil.inflate(inflater, R.layout.activity_control_car_failure_reason, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityControlCarFailureReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityControlCarFailureReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then relies on bind's tag check to confirm the view came from
        // this layout.
        return bind(inflater.inflate(R.layout.activity_control_car_failure_reason, null, false), component);
    }

    @NonNull
    public static ActivityControlCarFailureReasonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityControlCarFailureReasonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view from another layout carries a different tag and reaches the exception.
        if ("layout/activity_control_car_failure_reason_0".equals(view.getTag())) {
            return new ActivityControlCarFailureReasonBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
