/*
 * Arranges icon-and-text items on a circle around an optional centre child declared in XML, and
 * keeps one item showing its pressed icon. onFinishInflate finds the centre and wires it to
 * itemCenterClick. setMenuItemIconsAndTexts then adds one child per slot. A tap on an item runs
 * select before the listener, so the new icon is already set when itemSelected and itemClick run.
 */
package calraro.com.leopaardapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.utils.StrUtil;

/**
 * 首页圆形菜单：菜单项均匀排在中心项（id_circle_menu_item_center）周围的圆上。
 * An item with an empty text is a separator: it shows its icon turned along the radius and takes
 * no taps. A tap on an item shows its pressed icon, then calls itemSelected and itemClick.
 */
public class CircleMenuToMainLayout extends ViewGroup {

    /**
     * The three arrays are kept by reference, and onLayout and select read them by slot.
     */
    private int[] mItemImgs;
    private int[] mItemImgsPressed;
    private String[] mItemTexts;
    /**
     * The slot showing its pressed icon. Slot 0 at first, as the home screen's description starts
     * with it.
     */
    private int mSelected = 0;
    private View mCenterView;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemSelected(View view, int pos);

        void itemCenterClick(View view);
    }

    public CircleMenuToMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The centre is one of the XML children, so it is looked up here once inflation is done. A
        // layout without it simply has no centre tap.
        mCenterView = findViewById(R.id.id_circle_menu_item_center);
        if (mCenterView != null) {
            mCenterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.itemCenterClick(v);
                    }
                }
            });
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    /**
     * The three arrays are read by the same slot index; slot 0 sits at the top, the others follow
     * clockwise.
     */
    public void setMenuItemIconsAndTexts(int[] icons, int[] pressedIcons, String[] texts) {
        // icons sets the slot count. pressedIcons and texts must be at least as long, or the loop
        // throws ArrayIndexOutOfBoundsException.
        mItemImgs = icons;
        mItemImgsPressed = pressedIcons;
        mItemTexts = texts;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mItemImgs.length; i++) {
            final int pos = i;
            View view = inflater.inflate(R.layout.circle_menu_item, this, false);
            ImageView iv = (ImageView) view.findViewById(R.id.id_circle_menu_item_image);
            TextView tv = (TextView) view.findViewById(R.id.id_circle_menu_item_text);
            // Only the slot equal to mSelected starts with its pressed icon.
            iv.setImageResource(pos == mSelected ? mItemImgsPressed[pos] : mItemImgs[pos]);
            // An empty text marks a separator: its text is hidden and it gets no listener, so taps
            // on it do nothing.
            if (StrUtil.isEmpty(mItemTexts[pos])) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setText(mItemTexts[pos]);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(pos);
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.itemSelected(v, pos);
                            mOnMenuItemClickListener.itemClick(v, pos);
                        }
                    }
                });
            }
            // The Integer tag stores the slot, so select and onLayout can find an item by it
            // instead of by child order, which begins with the XML children.
            view.setTag(pos);
            addView(view);
        }
    }

    /**
     * Goes over every tagged child: the slot equal to pos gets its pressed icon and all others get
     * their normal one. pos then becomes mSelected.
     */
    private void select(int pos) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Integer) {
                int slot = (Integer) child.getTag();
                ImageView iv = (ImageView) child.findViewById(R.id.id_circle_menu_item_image);
                iv.setImageResource(slot == pos ? mItemImgsPressed[slot] : mItemImgs[slot]);
            }
        }
        mSelected = pos;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Items may take up to a quarter of the square's side. The centre instead is measured
        // against the parent's own specs and its layout params, so it can be larger.
        int itemSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mCenterView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(itemSpec, itemSpec);
            }
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = getMeasuredWidth();
        int centre = size / 2;
        float radius = size / 2f - size / 8f;
        // Before setMenuItemIconsAndTexts there are no tagged children, so a count of 0 never
        // reaches the angle division.
        int count = mItemImgs == null ? 0 : mItemImgs.length;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mCenterView) {
                child.layout(centre - w / 2, centre - h / 2, centre + w / 2, centre + h / 2);
            } else if (child.getTag() instanceof Integer) {
                int slot = (Integer) child.getTag();
                // In degrees, with slot 0 at -90 (the top) and later slots clockwise. Example:
                // with 8 slots, slot 2 gives 0°, the right side.
                double angle = -90 + 360.0 * slot / count;
                int x = centre + (int) (radius * Math.cos(Math.toRadians(angle)));
                int y = centre + (int) (radius * Math.sin(Math.toRadians(angle)));
                if (StrUtil.isEmpty(mItemTexts[slot])) {
                    // A separator is turned by angle + 90 so it points along the radius: 0° at the
                    // top, 90° at the right. For slot 1 of 8 that is -45 + 90 = 45°.
                    child.setRotation((float) angle + 90);
                }
                // Each item is centred on its point of the circle, using its measured size.
                child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
            }
        }
    }
}
