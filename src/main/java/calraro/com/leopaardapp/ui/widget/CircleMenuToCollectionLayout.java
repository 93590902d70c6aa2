/*
 * Arranges TextView items evenly around a circle inside a square, sized from the smaller side it
 * is offered. setMenuItemIconsAndTexts adds one child per string and binds that string's index
 * into the child's click listener. onMeasure and onLayout then size and place the children.
 */
package calraro.com.leopaardapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calraro.com.leopaardapp.R;

/**
 * 车辆控制圆形菜单：每个文字项均匀排在圆上，第 0 项在正上方，其余顺时针排列。
 * A tap on an item calls itemClick with its index in the texts array. This layout has no centre
 * item, so itemCenterClick is never called.
 */
public class CircleMenuToCollectionLayout extends ViewGroup {

    private OnMenuItemClickListener mOnMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    public CircleMenuToCollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    public void setMenuItemIconsAndTexts(String[] texts) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < texts.length; i++) {
            final int pos = i;
            TextView tv = (TextView) inflater.inflate(R.layout.circle_menu_collection_item, this, false);
            tv.setText(texts[i]);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.itemClick(v, pos);
                    }
                }
            });
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is the smaller of the two offered sizes, and each item is forced to a quarter
        // of it.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int itemSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = getMeasuredWidth();
        int centre = size / 2;
        // The radius is 3/8 of the side, so the outer edge of a quarter-side item meets the
        // square's edge. Example: side 400 gives centre 200, radius 150 and items 100 wide. With 4
        // items, item 0 at -90° centres on (200, 50) and spans 150–250 by 0–100; item 1 at 0°
        // centres on (350, 200).
        float radius = size / 2f - size / 8f;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int half = child.getMeasuredWidth() / 2;
            // Angles grow clockwise on screen because y points down.
            double angle = Math.toRadians(-90 + 360.0 * i / count);
            int x = centre + (int) (radius * Math.cos(angle));
            int y = centre + (int) (radius * Math.sin(angle));
            child.layout(x - half, y - half, x + half, y + half);
        }
    }
}
