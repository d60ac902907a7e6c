/*
 * Draws a half ring on the left side of the view: a track drawn clockwise from the bottom, then a
 * narrower score arc over it sized by scorePercent. The arc rectangle is inset 26 px from maxWidth
 * and maxHeight. Callers set these and scorePercent before drawing, because all three default to
 * 0.
 */
package app.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

// This is custom component to show ring percentage bar
public final class ScoreRingView extends View {
    /**
     * A positive sweep runs clockwise from the bottom (90 degrees) through nine o'clock. For
     * example, 100 gives 180 and reaches the top, and 50 gives 90.
     */
    public final float getEnd() {
        return this.scorePercent * 1.8f;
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
    public void onDraw( Canvas canvas) {
            // Half of the 45 px track stroke is 22.5 px, so this inset keeps the ring inside the
            // box. The 41 px score stroke then leaves 2 px of track showing on each side.
            int inset = 26;
            super.onDraw(canvas);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#b4b4b4"));
            paint.setStyle(Paint.Style.STROKE);
            int backgroundLineWidth = 45;
            paint.setStrokeWidth(backgroundLineWidth);
            RectF bounds = new RectF(inset, inset, getMaxWidth() - inset, getMaxHeight() - inset);
            canvas.drawArc(bounds, 90.0F, 180.0F, false, paint);
            int scoreLineWidth = 41;
            paint.setColor(Color.parseColor("#ffe726"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(scoreLineWidth);
            canvas.drawArc(new RectF(inset, inset, getMaxWidth() - inset, getMaxHeight() - inset), 90.0F, this.getEnd(), false, paint);
    }

    public ScoreRingView(Context context) {
        super(context);
    }

    public float maxWidth;
    public float maxHeight;
    public float scorePercent;


}
