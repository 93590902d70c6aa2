/*
 * Binds the activity_trip_detail layout: a root LinearLayout holding an included top_bar layout, a
 * map, two image views, a prompt text, a radio group of three buttons, start and stop buttons and
 * a trip text. The static tables tell mapBindings which array slot each view lands in, and the
 * constructor casts those slots into fields. The static inflate and bind methods are the ways to
 * get an instance. The layout declares no variables, so rebinding only passes invalidation, the
 * lifecycle owner and pending work on to the included top bar binding.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valnoria.R;
import cn.valnoria.common.databinding.TopBarBinding;

import com.amap.api.maps.MapView;

public class ActivityTripDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnTripStart;
    @NonNull
    public final Button btnTripStop;
    @NonNull
    public final ImageView ivStart;
    @NonNull
    public final ImageView ivStop;
    @NonNull
    public final MapView map;
    @Nullable
    private final TopBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbHalfSpeed;
    @NonNull
    public final RadioButton rbNormalSpeed;
    @NonNull
    public final RadioButton rbTwoSpeed;
    @NonNull
    public final TextView tvPrompt;
    @NonNull
    public final TextView tvtrip;
    /**
     * Bit set of pending binding work; any nonzero value means a rebind is due, and it is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags;

    public ActivityTripDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set for now; invalidateAll at the end of the constructor replaces this with 1.
        this.mDirtyFlags = -1;
        // Fills a 13-slot array. Slot 0 is the root, slot 1 the included top bar binding, and
        // slots 2 to 12 the views found by id through sViewsWithIds; for example R.id.map is
        // mapped to 2, so the MapView is cast from bindings[2].
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnTripStart = (Button) bindings[10];
        this.btnTripStop = (Button) bindings[11];
        this.ivStart = (ImageView) bindings[4];
        this.ivStop = (ImageView) bindings[3];
        this.map = (MapView) bindings[2];
        this.mboundView0 = (TopBarBinding) bindings[1];
        // Registers the include as a child binding so it takes part in this binding's rebind
        // cycle.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so the root no longer carries that marker once
        // it is bound.
        this.mboundView01.setTag(null);
        this.radioGroup = (RadioGroup) bindings[6];
        this.rbHalfSpeed = (RadioButton) bindings[7];
        this.rbNormalSpeed = (RadioButton) bindings[8];
        this.rbTwoSpeed = (RadioButton) bindings[9];
        this.tvPrompt = (TextView) bindings[5];
        this.tvtrip = (TextView) bindings[12];
        setRootTag(root);
        // Must stay last because it dereferences mboundView0, so every field has to be assigned
        // before it runs.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Index 0 (the root) holds one include tagged top_bar. Its binding goes into slot 1 and it
        // is inflated from R.layout.top_bar; the count 13 matches the array size in the
        // constructor.
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 2);
        sViewsWithIds.put(R.id.iv_stop, 3);
        sViewsWithIds.put(R.id.iv_start, 4);
        sViewsWithIds.put(R.id.tv_prompt, 5);
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.rb_half_speed, 7);
        sViewsWithIds.put(R.id.rb_normal_speed, 8);
        sViewsWithIds.put(R.id.rb_two_speed, 9);
        sViewsWithIds.put(R.id.btn_trip_start, 10);
        sViewsWithIds.put(R.id.btn_trip_stop, 11);
        sViewsWithIds.put(R.id.tvtrip, 12);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Marks the top bar dirty too, so both refresh in the same pass; requestRebind then
        // schedules executeBindings.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks the own flags under the lock first; only when they are clear does the
            // included binding decide the answer.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Hands the same owner down so the top bar follows the same lifecycle.
        this.mboundView0.setLifecycleOwner(owner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the flags under the lock before doing any work, so an invalidation that
            // arrives during the pass sets them again and is not lost.
            this.mDirtyFlags = 0;
        }
        // No views here take bound values, so the only work is running the top bar's pending
        // bindings.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTripDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_trip_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_trip_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTripDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTripDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or names another layout fails this check, and the call throws
        // with the tag it found.
        if ("layout/activity_trip_detail_0".equals(view.getTag())) {
            return new ActivityTripDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
