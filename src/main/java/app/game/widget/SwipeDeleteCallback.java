/*
 * Draws a swipe-to-delete row for a RecyclerView. While an item slides left, a red strip grows
 * behind it from the right edge, with the platform delete icon centred vertically inside.
 * Subclasses supply onSwiped. A row counts as swiped only after moving 70% of its width, and drag
 * reordering is refused.
 */
package app.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    // Swipe to the left only, no dragging
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
       return makeMovementFlags(0, ItemTouchHelper.LEFT);


    }
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            View itemView = viewHolder.itemView;

            int itemHeight = itemView.getHeight();
            // A dX of 0 with no finger down means the row has come to rest. In that case the strip
            // area is erased with the CLEAR paint instead of being painted.
            boolean isCanceled = dX == 0 && !isCurrentlyActive;
            if (isCanceled) {
                try {
                    canvas.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), this.clearPaint);
                }catch (Exception e){

                    Log.d("exce xxx","itemView.getTop():"+itemView.getTop()+" ");
                }



                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            } else {
                this.background.setColor(this.backgroundColor);
                // For example, a right edge of 1080 and a dX of -300 give a strip from x 780 to
                // 1080, which matches the gap the row leaves.
                this.background.setBounds(itemView.getRight() + (int)dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                this.background.draw(canvas);
                // The icon gets the same margin from the right edge as from the top and bottom.
                // For example, an item height of 200 and an icon height of 48 give a 76 px margin,
                // so top is itemTop + 76 and right is itemRight - 76.
                int top = itemView.getTop() + (itemHeight - this.iconHeight) / 2;
                int left = itemView.getRight() - (itemHeight - this.iconHeight) / 2 - this.iconWidth;
                int right = itemView.getRight() - (itemHeight - this.iconHeight) / 2;
                int bottom = top + this.iconHeight;
                this.deleteIcon.setBounds(left, top, right, bottom);
                this.deleteIcon.draw(canvas);
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // This is the fraction of the item's width it must travel before a release counts as a
        // swipe.
        return 0.7F;
    }

    public SwipeDeleteCallback( Context context) {
        super();

            this.context = context;
            this.background = new ColorDrawable();
            this.backgroundColor = Color.parseColor("#b80f0a");
            this.clearPaint = new Paint();
            this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The icon's intrinsic size is read once here and sets its drawn size in every row.
            this.deleteIcon = this.context.getDrawable(android.R.drawable.ic_delete);
            this.iconWidth = this.deleteIcon.getIntrinsicWidth();
            this.iconHeight = this.deleteIcon.getIntrinsicHeight();


    }

    public Context context;
    public final ColorDrawable background;
    public final int backgroundColor;
    public final Paint clearPaint;
    public final Drawable deleteIcon;
    public final int iconWidth;
    public final int iconHeight;
}
