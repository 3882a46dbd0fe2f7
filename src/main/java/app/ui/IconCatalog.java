package app.ui;

import com.belnotec.bracemate.R;

/**
 * The icons labels may name in img tags when read through an icon image getter (type other
 * than 0); iconLookup is built from the two arrays on first use.
 */
public final class IconCatalog {
    public static final String[] iconKeys = {"designer", "photo", "settings"};
    public static final int[] iconIds = {R.drawable.ic_designer, R.drawable.ic_photo, R.drawable.ic_settings};
    public static IconLookup iconLookup;
}
