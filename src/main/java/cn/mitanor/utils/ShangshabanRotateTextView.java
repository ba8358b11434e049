/*
 * Rotates the canvas by -45 degrees about the view's centre, lets TextView draw into the turned
 * canvas, then restores it. Only the drawing turns; the measured layout bounds stay upright, so
 * corners of long text can fall outside them.
 */
package cn.mitanor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn turned 45 degrees to the left about its centre, as a corner ribbon.
 */
public class ShangshabanRotateTextView extends TextView {

    public ShangshabanRotateTextView(Context context) {
        super(context);
    }

    public ShangshabanRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShangshabanRotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-45, getWidth() / 2f, getHeight() / 2f);
        // Restore undoes the rotation so nothing drawn after this view is turned.
        super.onDraw(canvas);
        canvas.restore();
    }
}
