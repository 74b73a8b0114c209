// Stand-in for the ScratchView scratch-card library (not served): a grey cover scratched away by the finger; scratched share kept on a 20x20 cell grid and reported when the finger lifts.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {

    public interface a_2 {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private static final int GRID = 20;
    private static final int COVER_COLOR = Color.GRAY;

    private final boolean[][] scratched = new boolean[GRID][GRID];
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cover;
    private Canvas coverCanvas;
    private a_2 revealListener;
    private float lastX, lastY;
    private float reportedPercent;
    private boolean revealed;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setRevealListener(a_2 revealListener) {
        this.revealListener = revealListener;
    }

    public void clear() {
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                scratched[i][j] = true;
            }
        }
        revealed = true;
        if (coverCanvas != null) {
            coverCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            cover = null;
            coverCanvas = null;
            return;
        }
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        coverCanvas.drawColor(COVER_COLOR);
        Paint cellPaint = new Paint();
        cellPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                if (scratched[i][j]) {
                    coverCanvas.drawRect(i * w / (float) GRID, j * h / (float) GRID,
                            (i + 1) * w / (float) GRID, (j + 1) * h / (float) GRID, cellPaint);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                scratch(lastX, lastY, x, y);
                break;
            case MotionEvent.ACTION_UP:
                scratch(lastX, lastY, x, y);
                report();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void scratch(float x0, float y0, float x1, float y1) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0 || revealed) {
            return;
        }
        float radius = Math.min(w, h) / 6f;
        if (coverCanvas != null) {
            erasePaint.setStrokeWidth(2 * radius);
            coverCanvas.drawLine(x0, y0, x1, y1, erasePaint);
        }
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                if (!scratched[i][j]) {
                    float cx = (i + 0.5f) * w / GRID;
                    float cy = (j + 0.5f) * h / GRID;
                    scratched[i][j] = distanceToSegment(cx, cy, x0, y0, x1, y1) <= radius;
                }
            }
        }
        invalidate();
    }

    private void report() {
        if (revealed) {
            return;
        }
        int count = 0;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                if (scratched[i][j]) {
                    count++;
                }
            }
        }
        float percent = count / (float) (GRID * GRID);
        if (percent != reportedPercent) {
            reportedPercent = percent;
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, percent);
            }
        }
        if (count == GRID * GRID) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
    }

    private static float distanceToSegment(float px, float py, float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float lengthSquared = dx * dx + dy * dy;
        float t = lengthSquared == 0 ? 0 : ((px - x0) * dx + (py - y0) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        float nearestX = x0 + t * dx;
        float nearestY = y0 + t * dy;
        return (float) Math.hypot(px - nearestX, py - nearestY);
    }
}
