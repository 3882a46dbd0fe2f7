package share;

import android.content.Intent;

/**
 * Told by a ShareProvider which app the user chose to share with.
 */
public interface ShareTargetListener {
    /**
     * Gets the share intent with the chosen app's component, to fill in. Returns true when it has
     * started the intent itself, so that the provider starts nothing more.
     */
    boolean prepareShareIntent(Intent intent);
}
