/*
 * Draws a score dial. A grey 270-degree ring has a blue arc over the share the score covers, and
 * the score is written as text in the middle. setPercent stores the score and invalidates, so
 * onDraw runs again.
 */
package calraro.com.leopaardapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 体检得分表盘：一段 270 度的圆弧按得分（0-100）填色，中间写出得分
 */
public class CustomView extends View {

    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int score = 0;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xff222222);
    }

    /**
     * Shows the check score and redraws.
     */
    public void setPercent(int score) {
        this.score = score;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything scales with the smaller side. For a 240 by 300 view, size is 240, the stroke
        // is 20 and the radius is 100, so the stroke's outer edge sits 10 inside the short sides.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(stroke);
        // The whole dial in grey, then the score's share of it in blue.
        arcPaint.setColor(0xffdddddd);
        canvas.drawArc(oval, 135, 270, false, arcPaint);
        arcPaint.setColor(0xff1e88e5);
        // Starting at 135 degrees and sweeping clockwise leaves the gap at the bottom. The score
        // is clamped to 0..100 first, so 50 sweeps 135 degrees and 120 fills the whole 270.
        canvas.drawArc(oval, 135, 270 * Math.max(0, Math.min(100, score)) / 100f, false, arcPaint);
        textPaint.setTextSize(size / 4);
        canvas.drawText(score + "分", cx, cy + size / 12, textPaint);
    }
}
