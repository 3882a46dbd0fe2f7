/*
 * Imitates the ads SDK's banner view; pause and resume only flip a flag here, while the SDK's
 * versions also pause and resume the ad's own processing.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

// Stand-in for the ads SDK's banner view (AdView): without a network a load shows a plain
// 320x50 dp placeholder ad and reports it loaded on the main thread.
public class AdFrameView extends FrameLayout {
    public AdRequestWrapper request;
    public boolean paused;
    private AdListener listener;

    public AdFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestWrapper request) {
        this.request = request;
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.DKGRAY);
        ad.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(ad, new LayoutParams((int) (320 * density), (int) (50 * density), Gravity.CENTER));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
