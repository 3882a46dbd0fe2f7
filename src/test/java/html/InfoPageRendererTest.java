/*
 * Robolectric tests of HtmlRenderer, run with options that take their heading scale, bold and
 * centring tables from PaletteLoader and use an HtmlImageGetter for images. One test renders
 * headings, a break, a link and a sized image, then checks the text and each kind of span. The
 * other passes no link callback and checks that no spans come out at all.
 */
package html;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import app.ui.HtmlImageGetter;
import com.belnotec.bracematecore.PaletteLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoPageRendererTest {
    /**
     * The heading tables are shared with PaletteLoader, so h1 scales by 10/7 and h3 by 8/7 here.
     */
    static HtmlRenderOptions options() {
        HtmlRenderOptions options = new HtmlRenderOptions();
        options.imageGetter = new HtmlImageGetter(0, RuntimeEnvironment.getApplication(), null);
        options.headingScales = PaletteLoader.headingScales;
        options.headingBold = PaletteLoader.headingBold;
        options.headingCentred = PaletteLoader.headingCentred;
        return options;
    }

    @Test
    public void headingsLinksImagesAndBreaks() {
        // A one-element array lets the lambda record the index that the link reports.
        int[] opened = {-1};
        SpannableStringBuilder text = HtmlRenderer.render("<h1>Title</h1><br>See <a href=\"3\">about</a> <h3>more</h3>"
            + "<img src=\"logo_ao\" width=\"40%\" limits=\"24-160\">", options(), index -> opened[0] = index);
        // The br tag becomes a newline, the h3 stays inline after a space, and the img becomes the
        // object replacement character U+FFFC.
        assertEquals("Title\nSee about more\uFFFC", text.toString());

        RelativeSizeSpan[] sizes = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        assertEquals(10f / 7f, sizes[0].getSizeChange(), 0);
        assertEquals(8f / 7f, sizes[1].getSizeChange(), 0);
        assertEquals("more", text.subSequence(text.getSpanStart(sizes[1]), text.getSpanEnd(sizes[1])).toString());
        // Only h1 is bold and centred.
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // 5 is the length of "Title", so the bold span covers only the h1 text.
        assertEquals(5, text.getSpanEnd(bold[0]));
        AlignmentSpan[] centred = text.getSpans(0, text.length(), AlignmentSpan.class);
        assertEquals(1, centred.length);
        assertEquals(5, text.getSpanEnd(centred[0]));

        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("about", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(null);
        // The href "3" reaches the callback as the number 3.
        assertEquals(3, opened[0]);

        HtmlImageSpan image = text.getSpans(0, text.length(), HtmlImageSpan.class)[0];
        assertNotNull(image.drawable);
        assertTrue(image.widthInPercent);
        // A "%" after the width makes it a percentage of 40; the limits "24-160" carry no "%", so
        // they stay absolute bounds of 24 and 160.
        assertEquals(40, image.width, 0);
        assertFalse(image.limitsInPercent);
        assertEquals(24, image.minWidth, 0);
        assertEquals(160, image.maxWidth, 0);
    }

    @Test
    public void withoutStyledLinksStayPlainAndUnknownTagsAreDropped() {
        // With a null callback the link stays plain text; the b tag also adds no span, so no spans
        // of any type remain.
        SpannableStringBuilder text = HtmlRenderer.render("<b>a</b> <a href=\"1\">b</a>", options(), null);
        assertEquals("a b", text.toString());
        assertEquals(0, text.getSpans(0, text.length(), Object.class).length);
    }
}
