package home;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracematecore.HostState;

/**
 * Host configuration of the home screen; activity is the screen the info pages act on.
 */
public abstract class HomeState extends HostState {
    public final ActivityHome activity;

    public HomeState(ActivityHome activity) {
        this.activity = activity;
    }
}
