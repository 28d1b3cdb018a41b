/*
 * Draws its image through a rounded-rectangle clip that onDraw rebuilds from the current width and
 * height on every frame.
 */
package ru.ralvadex.russianarmyweapons.Storage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture is clipped to rounded corners.
 */
public class CornerImageView extends AppCompatImageView {

    /**
     * Eight dp in pixels; field initializers run after the super constructor, so getResources is
     * already usable here.
     */
    public float cornerRadius = 8 * getResources().getDisplayMetrics().density;
    public Path clipPath = new Path();

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The one Path object is reset and refilled, so a resize between frames is picked up.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping before super.onDraw clips the picture; View.draw paints the background before
        // onDraw, so the background keeps square corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
