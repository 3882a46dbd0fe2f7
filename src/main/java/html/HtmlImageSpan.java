package html;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Inline image whose size HtmlTextView sets on measuring: width and its min/max limits are either
 * percent of the text width or dp. By default it takes the full width.
 */
public final class HtmlImageSpan extends ImageSpan {
    public final Drawable drawable;
    public float width = 100, minWidth = 0, maxWidth = 100;
    public boolean widthInPercent = true, limitsInPercent = true;

    public HtmlImageSpan(Drawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }
}
