package html;

/**
 * Receives the taps on links in rendered labels; the link's href is the section index.
 */
public interface Styled {
    void openSection(int index);
}
