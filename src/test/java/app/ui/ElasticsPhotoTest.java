/*
 * Robolectric tests for the elastics photo screen. The screen is reached both from an info-page
 * action and from the launch extra startAction 9. Tapping the photo shows it in a full-screen
 * dialog that back dismisses, and the photo fragment stays shown.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.R;
import com.belnotec.bracematecore.PageNavigationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ElasticsPhotoTest {
    /**
     * Idles the main looper first so pending fragment transactions commit before the container is
     * read.
     */
    private static Fragment shown(ActivityHome home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static ActivityHome startWithAction9() {
        // A startAction extra of 9 makes ActivityHome open the photo directly at launch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class).putExtra("startAction", 9);
        return Robolectric.buildActivity(ActivityHome.class, intent).setup().get();
    }

    @Test
    public void infoPageActionOpensPhoto() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        PageNavigationFragment page = (PageNavigationFragment) shown(home);
        // Section indices past the palette groups are the page's actions, so groups.size() + 8 is
        // action 8, which opens the photo.
        page.openSection(PageNavigationFragment.paletteLoader.groups.size() + 8);
        assertTrue(shown(home) instanceof ElasticsPhotoFragment);
    }

    @Test
    public void startAction9OpensPhoto() {
        assertTrue(shown(startWithAction9()) instanceof ElasticsPhotoFragment);
    }

    @Test
    public void tapShowsPhotoFullScreenAndBackReturns() {
        ActivityHome home = startWithAction9();
        ElasticsPhotoFragment photo = (ElasticsPhotoFragment) shown(home);
        photo.binding.photoView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Back only closes the dialog: the same fragment instance is still in the container
        // afterwards.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertSame(photo, shown(home));
    }
}
