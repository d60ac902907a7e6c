/*
 * Draws a half ring on the right side of the view: a wider background arc, then a narrower arc
 * over it whose length follows scorePercent. Both arcs are bounded by maxWidth and maxHeight
 * rather than the view's measured size. Callers set these and scorePercent before the view draws,
 * since all three default to 0.
 */
package app.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class ProgressRingView extends View {


    /**
     * Sweep angle for the score arc. The minus sign makes drawArc run counterclockwise from the
     * bottom, so 100 gives -180 and fills the right half, while 50 gives -90 and stops at three
     * o'clock.
     */
    public final float getEnd() {
        return -this.scorePercent * 1.8f;
    }

    public final float getMaxHeight() {
        return this.maxHeight;
    }

    public final float getMaxWidth() {
        return this.maxWidth;
    }

    public final float getScorePercent() {
        return this.scorePercent;
    }

    public final void setMaxHeight(float value) {
        this.maxHeight = value;
    }

    public final void setMaxWidth(float value) {
        this.maxWidth = value;
    }

    public final void setScorePercent(float value) {
        this.scorePercent = value;
    }

    @Override
    public void onDraw(Canvas canvas) {
            int inset = 26;
            super.onDraw(canvas);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            int lineSize = 45;
            paint.setColor(Color.parseColor("#aaaaaa"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineSize);
            // Half of the 45 px stroke is 22.5 px, so the 26 px inset keeps the arc inside the
            // maxWidth by maxHeight box.
            RectF bounds = new RectF(inset, inset, this.getMaxWidth() - inset, this.getMaxHeight() - inset);
            canvas.drawArc(bounds, 90.0F, -180.0F, false, paint);

            // The 41 px score stroke is 4 px narrower than the 45 px track, leaving 2 px of track
            // visible along each edge.
            lineSize = 41;
            paint.setColor(Color.parseColor("#3abcfa"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineSize);
            bounds = new RectF(inset, inset, this.getMaxWidth() - inset, this.getMaxHeight() - inset);
            canvas.drawArc(bounds, 90.0F, this.getEnd(), false, paint);
    }


    public ProgressRingView( Context context) {
        super(context);

    }


    public float maxWidth;
    public float maxHeight;
    public float scorePercent;

}
