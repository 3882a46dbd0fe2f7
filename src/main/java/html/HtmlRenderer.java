/*
 * Converts label markup into a styled SpannableStringBuilder in one pass over the tag matches.
 * Text between tags is copied as is, and br and img are emitted on the spot. Every other opening
 * tag pushes its output offset and href onto a stack. A closing tag pops the newest entry and
 * spans the output from that offset to the current end: as a link when it closes an a and styled
 * is given, or with heading styling when it closes h1 to h5.
 */
package html;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders the label markup: h1 to h5 headings styled by the options' tables, a href="N" links
 * that open section N, img src="name" width="40%" limits="24-160" (% or dp) and br. Other tags
 * are dropped; text between tags is kept as written.
 */
public final class HtmlRenderer {
    /**
     * Group 1 is the slash of a closing tag, group 2 the name and group 3 the rest, where the
     * attributes are.
     */
    static final Pattern TAG = Pattern.compile("<(/?)(\\w+)([^>]*)>");
    /**
     * Only double-quoted values are read.
     */
    static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** styled may be null, in which case links are shown as plain text. */
    public static SpannableStringBuilder render(String text, HtmlRenderOptions options, final Styled styled) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        // Open tags as {start offset, href}; closing tags pop them in order.
        ArrayDeque<Object[]> open = new ArrayDeque<>();
        Matcher tag = TAG.matcher(text);
        int last = 0;
        while (tag.find()) {
            out.append(text, last, tag.start());
            last = tag.end();
            String name = tag.group(2);
            HashMap<String, String> attributes = new HashMap<>();
            for (Matcher attribute = ATTRIBUTE.matcher(tag.group(3)); attribute.find(); )
                attributes.put(attribute.group(1), attribute.group(2));
            // br and img are never pushed, so they need no closing tag; a written <br/> also fits,
            // its slash landing in group 3.
            if (name.equals("br")) {
                out.append('\n');
            } else if (name.equals("img")) {
                HtmlImageSpan span = new HtmlImageSpan(options.imageGetter.getDrawable(attributes.get("src")));
                String width = attributes.get("width"), limits = attributes.get("limits");
                if (width != null) {
                    span.widthInPercent = width.endsWith("%");
                    // For width="40%" this gives widthInPercent true and width 40.
                    span.width = Float.parseFloat(width.replace("%", ""));
                }
                if (limits != null) {
                    span.limitsInPercent = limits.endsWith("%");
                    // Only the end of the string decides the unit: "24-160" gives dp limits 24 and
                    // 160.
                    String[] range = limits.replace("%", "").split("-");
                    span.minWidth = Float.parseFloat(range[0]);
                    span.maxWidth = Float.parseFloat(range[1]);
                }
                int start = out.length();
                out.append('\uFFFC');
                out.setSpan(span, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (tag.group(1).isEmpty()) {
                open.push(new Object[] {out.length(), attributes.get("href")});
            } else {
                // Pops the newest entry whatever the closing name is; with nothing open, pop
                // throws NoSuchElementException.
                Object[] opened = open.pop();
                int start = (Integer) opened[0], end = out.length();
                if (name.equals("a") && styled != null) {
                    // The href is parsed only here, when the link closes, and must be a whole
                    // number.
                    final int section = Integer.parseInt((String) opened[1]);
                    out.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            styled.openSection(section);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (name.matches("h[1-5]")) {
                    // h3 gives index 2 into each of the three heading tables.
                    int level = name.charAt(1) - '1';
                    out.setSpan(new RelativeSizeSpan(options.headingScales[level]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (options.headingBold[level])
                        out.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (options.headingCentred[level])
                        out.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        out.append(text, last, text.length());
        return out;
    }
}
