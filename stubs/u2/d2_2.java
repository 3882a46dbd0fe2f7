package u2;

import android.os.Bundle;

// Stand-in for the ads SDK's internal ad request: the extras an AdRequest carries.
public final class d2_2 {
    public final Bundle extras;

    public d2_2(Bundle extras) {
        this.extras = extras;
    }
}
