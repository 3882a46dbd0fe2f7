package appbar;

/**
 * The app bar behavior's host; the app bar's Up arrow reaches it as onNavigateBack.
 */
public interface ScrollCallback {
    void onNavigateBack();
}
