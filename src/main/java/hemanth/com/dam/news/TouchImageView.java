/*
 * Shows a drawable through an image matrix that fit resets to the whole image centred, then lets
 * pinches scale it and drags move it. zoom tracks the scale applied on top of that fit, and both
 * the pinch clamp and the drag test read it. Every change to matrix ends in keepInView or fit,
 * which pass it to setImageMatrix. fit runs again whenever setImageDrawable is called or the view
 * size changes, which drops any zoom.
 */
package hemanth.com.dam.news;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user can pinch to zoom, between 1x (the image fitted to the view) and the
 * maximum given to setMaxZoom, and drag while zoomed in.
 */
public class TouchImageView extends ImageView {

    public Matrix matrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    public float zoom = 1f;
    public float maxZoom = 3f;
    public float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the wanted zoom to 1..maxZoom, then divides by the current zoom to get
                // the step. At zoom 2.5 with maxZoom 3 and a gesture factor of 1.5, 3.75 becomes
                // 3, so factor is 1.2.
                float factor = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor())) / zoom;
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from ImageView's constructor, before this class's fields exist.
        if (matrix != null) {
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Fits the whole image in the view, centred, at zoom 1. */
    public void fit() {
        Drawable drawable = getDrawable();
        matrix.reset();
        zoom = 1f;
        // Before layout (width 0), or for a drawable with no intrinsic size, the matrix stays
        // reset; onSizeChanged runs fit again once the view has a size.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // After a finger lifts, dragging goes on from a finger that stays down.
                index = event.getActionMasked() == MotionEvent.ACTION_DOWN || index != 0 ? 0 : 1;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY update even when not dragging, so a drag that starts after a
                // pinch doesn't jump.
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInView();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    /** Centres the image along an axis where it is smaller than the view, else keeps it filling. */
    public void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(bounds);
            matrix.postTranslate(shift(bounds.left, bounds.right, getWidth()), shift(bounds.top, bounds.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    public float shift(float start, float end, float size) {
        // Smaller than the view: an image at 10..90 in a view of 200 moves by (200-10-90)/2 = 50,
        // to 60..140.
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        // Larger than the view: a gap at the start (20..520 in 400) moves by -20, a gap at the end
        // by size - end, and no gap by 0.
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
