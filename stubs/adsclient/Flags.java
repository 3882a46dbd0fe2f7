package adsclient;

import android.content.Context;

// Stand-in for the ads SDK's flag list and its loading.
public final class Flags {
    public static final Flag BACKGROUND_INIT = new Flag(Boolean.FALSE);

    // Loads the server-sent flag values; without a network there are none and every flag keeps
    // its default.
    public static void load(Context context) {
    }
}
