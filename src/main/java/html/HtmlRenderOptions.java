package html;

import androidx.appcompat.widget.Toolbar;

import app.ui.HtmlImageGetter;

/**
 * What a render may use: the image getter for img tags and, per heading level h1 to h5, a text
 * scale (headingScales), bold (headingBold) and centring (headingCentred).
 */
public final class HtmlRenderOptions {
    public HtmlImageGetter imageGetter;
    public Toolbar toolbarView;
    public float[] headingScales;
    public boolean[] headingBold, headingCentred;
}
