/*
 * Records touch strokes into one Path, drawn as an 8-pixel black stroke with round caps and joins
 * on a white background, and tracks the bounding box of the points it touches. The listener is
 * told when a stroke starts, when a finger lifts and when the pad is cleared. save() redraws the
 * pad onto a fresh bitmap through onDraw, can crop it to the tracked box widened by a margin, and
 * writes it as a PNG. clear() resets both the path and the touched flag, so the box starts over
 * with the next stroke.
 */
package com.galdador.ehealth.autherization.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The signing pad: the finger's strokes are drawn in black on white. save() writes the pad as a PNG file, cut to the
 * strokes plus a margin when asked.
 */
public class LinePathView extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener listener;
    private boolean touched;
    /**
     * The bounding box in view coordinates of the stroke points since the last clear; it only
     * means something while touched is true.
     */
    private float left, top, right, bottom;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    /** Whether anything was drawn since the last clear. */
    public boolean getTouched() {
        return touched;
    }

    /** Empties the pad; notify tells the listener (onClear). */
    public void clear(boolean notify) {
        path.reset();
        touched = false;
        invalidate();
        if (notify && listener != null) {
            listener.onClear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The box is seeded only at the first down after a clear, so later strokes widen
                // the existing box instead of replacing it.
                if (!touched) {
                    left = right = x;
                    top = bottom = y;
                }
                path.moveTo(x, y);
                if (listener != null) {
                    listener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                touched = true;
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onSigned();
                }
                break;
            default:
                // Other actions, such as cancel, return false without a redraw, which leaves the
                // event to other handlers.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    /**
     * Writes the pad to file as a PNG (replacing what is there, an empty folder too). clearBlank cuts it to the
     * strokes with blank pixels of margin on each side.
     */
    public void save(String file, boolean clearBlank, int blank) throws IOException {
        // Math.max with 1 stops createBitmap from failing when the view has not been laid out yet
        // and reports a size of zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        onDraw(canvas);
        if (clearBlank && touched) {
            // Crop example: with a box from left 50 to right 250 and top 40 to bottom 140, blank
            // 20 and a 300x200 view, x is 30, y is 20, w is min(270,300)-30 = 240 and h is
            // min(160,200)-20 = 140. Margins are clamped at the bitmap's edges.
            int x = Math.max((int) left - blank, 0);
            int y = Math.max((int) top - blank, 0);
            int w = Math.min((int) right + blank, bitmap.getWidth()) - x;
            int h = Math.min((int) bottom + blank, bitmap.getHeight()) - y;
            // A box that is empty after clamping, for example from a negative margin wider than
            // the strokes, skips the crop, because createBitmap throws on a non-positive size.
            if (w > 0 && h > 0) {
                bitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
            }
        }
        File target = new File(file);
        // A directory at the target path is removed so the stream can create a file there;
        // File.delete only succeeds on an empty directory, and otherwise the FileOutputStream
        // throws.
        if (target.isDirectory()) {
            target.delete();
        }
        // try-with-resources closes the stream even if compress throws; PNG is lossless, so the
        // quality value 100 has no effect.
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
