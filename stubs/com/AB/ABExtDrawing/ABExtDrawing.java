// Stand-in for the ABExtDrawing library: paths drawn with a paint on a B4A canvas.
package com.AB.ABExtDrawing;

import android.graphics.Paint;
import android.graphics.Path;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ABExtDrawing {
    public static class ABPath {
        final Path path = new Path();

        public void reset() {
            path.reset();
        }

        public void moveTo(float x, float y) {
            path.moveTo(x, y);
        }

        public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            path.cubicTo(x1, y1, x2, y2, x3, y3);
        }
    }

    public static class ABPaint {
        Paint paint;

        public void Initialize() {
            paint = new Paint();
        }

        public void SetStrokeWidth(float width) {
            paint.setStrokeWidth(width);
        }

        public void SetAntiAlias(boolean antiAlias) {
            paint.setAntiAlias(antiAlias);
        }

        public void SetStyle(int style) {
            paint.setStyle(Paint.Style.values()[style]);
        }

        public void SetFlags(int flags) {
            paint.setFlags(flags);
        }

        public void SetColor(int color) {
            paint.setColor(color);
        }

        public void SetShadowLayer(float radius, float dx, float dy, int color) {
            paint.setShadowLayer(radius, dx, dy, color);
        }
    }

    public void drawPath(CanvasWrapper canvas, ABPath path, ABPaint paint) {
        canvas.getObject().drawPath(path.path, paint.paint);
        canvas.Invalidate();
    }
}
