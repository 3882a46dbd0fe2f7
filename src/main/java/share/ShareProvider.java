package share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.view.ActionProvider;

/**
 * The app's own share provider: its app bar item opens a sub-menu of the apps that take the share
 * intent. The chosen app's intent goes to the listener, and the provider starts that same intent
 * through its context unless the listener returns true.
 */
public class ShareProvider extends ActionProvider implements MenuItem.OnMenuItemClickListener {
    public Intent shareIntent;
    public ShareTargetListener listener;

    public ShareProvider(Context context) {
        super(context);
    }

    public void setShareIntent(Intent intent) {
        shareIntent = intent;
    }

    public void setShareTargetListener(ShareTargetListener listener) {
        this.listener = listener;
    }

    /**
     * No view of its own, so the item shows its icon and opens the sub-menu.
     */
    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    /**
     * Lists the apps each time the sub-menu opens; every item carries its own copy of the share
     * intent with that app's component.
     */
    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        subMenu.clear();
        PackageManager packageManager = getContext().getPackageManager();
        for (ResolveInfo info : packageManager.queryIntentActivities(shareIntent, 0)) {
            Intent target = new Intent(shareIntent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            subMenu.add(info.loadLabel(packageManager))
                    .setIcon(info.loadIcon(packageManager))
                    .setIntent(target)
                    .setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = item.getIntent();
        if (listener == null || !listener.prepareShareIntent(intent))
            getContext().startActivity(intent);
        return true;
    }
}
