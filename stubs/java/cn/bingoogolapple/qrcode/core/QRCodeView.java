// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core), written from this app's calls; not the library.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A plain stand-in for the camera scanner view: no camera is opened. It shows a dark preview
 * area (with the scan frame after startSpotAndShowRect()) and keeps the camera/spot state the
 * app drives. A scanned text arrives through {@link #deliverScanResult(String)}, which plays the
 * part of the decoder: while the camera is started and spotting, it stops spotting and hands the
 * text to the delegate's onScanQRCodeSuccess on the main thread.
 */
public class QRCodeView extends View {

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean cameraStarted;
    private boolean spotting;
    private boolean showRect;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * @param cameraFacing Camera.CameraInfo.CAMERA_FACING_BACK or _FRONT; no camera is opened
     */
    public void startCamera(int cameraFacing) {
        cameraStarted = true;
    }

    public void stopCamera() {
        spotting = false;
        showRect = false;
        cameraStarted = false;
        invalidate();
    }

    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showRect = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Hands a scanned text to the delegate as a decoded frame would. Returns false, doing
     * nothing, when the camera is not started, spotting is off or no delegate is set.
     */
    public boolean deliverScanResult(final String result) {
        if (!cameraStarted || !spotting || delegate == null) {
            return false;
        }
        spotting = false;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delegate.onScanQRCodeSuccess(result);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) {
                        delegate.onScanQRCodeSuccess(result);
                    }
                }
            });
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRect) {
            float size = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - size) / 2;
            float top = (getHeight() - size) / 2;
            canvas.drawRect(left, top, left + size, top + size, paint);
        }
    }
}
