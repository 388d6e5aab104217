/*
 * Lets a view be dragged with the finger. On press it records where the touch sits relative to the
 * view's top-left corner. On each move it lays the view out again so that offset is kept.
 */
package com.branedor.mfriends;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    final  DabangActivity activity;
    int[] dragOffset;

    DragTouchListener(DabangActivity activity) {
        this.activity = activity;
        dragOffset = new int[] { 0, 0 };

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean moved = false;
        int action = event.getAction();
        int posX = (int) event.getRawX();
        int posY = (int) event.getRawY();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Raw screen coordinates keep the offset stable while the view moves under the finger;
            // e.g. a touch at x 300 on a view whose left is 250 stores 50, and a move to x 400
            // puts its left at 350.
            dragOffset[0] = posX - v.getLeft();
            dragOffset[1] = posY - v.getTop();
            break;
        case MotionEvent.ACTION_MOVE:
            v.layout(posX - dragOffset[0], posY - dragOffset[1], (posX + v.getWidth()) - dragOffset[0], (posY - dragOffset[1]) + v.getHeight());
            break;
        }
        if (posX != (int) event.getRawX() || posY != (int) event.getRawY()) {
            moved = true;
        }
        return moved;
    }
}
