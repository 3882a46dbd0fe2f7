/*
 * Runs the brace designer screen. It edits pages of 32 int values in a pager, picks colour groups
 * from a palette list, draws through a shared BraceRenderer, and saves or shares the result as a
 * JPEG. onActivityCreated must run before the options menu is built, because it sets activity and
 * config, which the menu, share and save paths all read. The design is kept in three places: the
 * view-state Bundle, the braces_design.sav file in app storage, and default preferences for the
 * palette group and model id. A fresh start with no Bundle reads the file and preferences instead.
 * Menu actions go through onMenuAction, and the share target chosen in ShareProvider comes back
 * through prepareShareIntent.
 */
package com.belnotec.bracematecore;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.AspectPagerBinding;
import common.ButtonClickListener;
import render.BraceRenderer;
import share.ShareProvider;
import share.ShareTargetListener;
import ui.DesignerConfig;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DesignerFragment extends BaseViewStateFragment implements BackHandler, PageMarker, ShareTargetListener {
    public AspectPagerBinding designerBinding;
    public HomeActivityBase activity;
    /**
     * Design state read at start, from the Bundle or braces_design.sav, or null. saveViewState
     * writes it back only while pageEditor has no history.
     */
    public PaletteState selector = null;
    /**
     * Stays -1 until onActivityCreated reads it from the Bundle, or from preferences with a
     * default of 0.
     */
    public int modelId = -1;
    public ColourPickerAdapter paletteSelector;
    public PageAdapter pageEditor;
    /**
     * Points at BraceRenderer.instance, so every instance of this fragment draws through the same
     * renderer and sheet.
     */
    public BraceRenderer renderer;
    /**
     * Null until a menu containing the share item is inflated, which is why onResume checks it.
     */
    public ShareProvider shareAction;
    /**
     * Taken in onActivityCreated from ActivityHome.interstitialHelper. The menu, share, save and
     * model-dialog code all read from it.
     */
    public DesignerConfig config;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enable the options menu
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        designerBinding = DataBindingUtil.bind(
                inflater.inflate(R.layout.bm_fragment_designer, container, false));
        return designerBinding.getRoot();
    }

    /**
     * A menuResId of 0 inflates no menu, so shareAction stays null. The share provider starts with
     * a bare ACTION_SEND image/jpeg intent, and the chosen target is handled in prepareShareIntent.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reads config, so this relies on onActivityCreated having already run.
        int menuResourceId = config.menuResId;
        if (menuResourceId != 0) {
            inflater.inflate(menuResourceId, menu);
            MenuItem item = menu.findItem(R.id.action_designer_share);
            if (item != null) {
                // The provider is created and stored in shareAction in one step, so onResume later
                // sees the same instance.
                MenuItemCompat.setActionProvider(item, shareAction = new ShareProvider(activity));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                shareAction.setShareIntent(intent);
                shareAction.setShareTargetListener(DesignerFragment.this);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Points the listener back at this fragment on every resume. shareAction is null when no
        // share item was inflated.
        if (shareAction != null)
            shareAction.setShareTargetListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // For unknown ids onMenuAction returns false, which lets the framework offer the item to
        // other handlers.
        return onMenuAction(item.getItemId());
    }

    /**
     * Runs the action for a menu id and returns true for any id it knows, including a save that
     * only shows the permission rationale.
     */
    public final boolean onMenuAction(int menuId) {
        if (menuId == R.id.action_designer_clear)
            pageEditor.clearCurrentPage();
        else if (menuId == R.id.action_designer_model) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            config.createModelDialog(builder, this);
            builder.show();
        } else if (menuId == R.id.action_designer_add_page)
            pageEditor.addPage();
        else if (menuId == R.id.action_designer_delete_page) {
            // Delete is ignored while pageEditor reports a drag in progress.
            if (!pageEditor.dragging) {
                int pageCount = pageEditor.history.pages.size();
                // With only one page, the page is cleared instead, so the page list never drops
                // below one.
                if (pageCount > 1) {
                    int currentPage = pageEditor.history.currentPage;
                    pageEditor.pendingRemove = currentPage;
                    int selectionIndex;
                    // Picks the neighbour to scroll to: the previous page, or page 1 when page 0
                    // is removed. For example, with 3 pages and page 2 shown, pendingRemove is 2
                    // and both selectedPage and the scroll target are 1. With page 0 shown,
                    // selectedPage is 0 but the pager scrolls to 1.
                    if (currentPage == 0) {
                        pageEditor.selectedPage = 0;
                        selectionIndex = 1;
                    } else {
                        selectionIndex = currentPage - 1;
                        pageEditor.selectedPage = selectionIndex;
                    }

                    // Move to a neighbouring page before the current one is removed
                    int targetIndex = pageEditor.selectedPage;
                    int remainingPages = pageCount - 1;
                    AspectViewPager pager = pageEditor.pager;
                    // Stores the tab counts and positions before and after on the pager, then
                    // starts the smooth scroll. In the 3-page example, 3 tabs go to 2 and position
                    // 2 goes to 1.
                    pager.fromTabCount = pager.tabCount;
                    pager.toTabCount = remainingPages;
                    pager.fromPosition = pager.position;
                    pager.targetPosition = targetIndex;
                    pager.toPosition = selectionIndex;
                    pager.setCurrentItem(selectionIndex, true);
                } else {
                    pageEditor.clearCurrentPage();
                }
            }
        } else if (menuId == R.id.action_designer_save) {
            // Without the storage permission, one of two things happens. Either a rationale
            // snackbar with a settings action is shown and nothing is requested, or the permission
            // is requested with code 1000, which onRequestPermissionsResult matches.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Snackbar snackbar = Snackbar.make(getView(), config.savePermissionRes, Snackbar.LENGTH_LONG);
                    snackbar.setAction(config.settingsButtonRes, new ButtonClickListener(4, this));
                    snackbar.show();
                    return true;
                }
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 1000);
            } else
                saveImage();
        } else if (menuId == R.id.action_designer_help) {
            // Opens the help info page whose number comes from an integer resource.
            ActivityHome home = config.home;
            home.showInfoPage(home.getResources().getInteger(R.integer.info_page_colouriser_help), true, true);
        } else
            return false;
        return true;
    }

    @Override
    public final boolean prepareShareIntent(Intent intent) {
        boolean saved;
        // The chosen target's class name is lowercased so the Twitter check ignores case. Twitter
        // targets get the hashtag text and all other targets get the page text.
        String target = intent.getComponent().getClassName().toLowerCase();
        int textId;
        if (target.startsWith("com.twitter.android") || target.contains("tweet")) {
            textId = R.string.bracemate_hastag;
        } else {
            textId = R.string.bracemate_page;
        }
        intent.putExtra(Intent.EXTRA_TEXT, config.home.getString(textId));
        // The share directory sits inside the cache dir and is made with mkdir, so only one
        // missing level can be created.
        File directory = new File(activity.getCacheDir(), config.shareDirectory);
        if (!directory.exists())
            directory.mkdir();

        // Every share writes to the same path, built from config.shareFileName.
        File image = new File(directory, config.shareFileName);
        try {
            saved = (!image.exists() && !image.createNewFile() ||
                    JpegWriter.write(activity, renderer.sheet, image, config));
        } catch (IOException ex) {
            saved = false;
        }
        if (saved) {
            // On success the file is exposed through a FileProvider URI using the authority from
            // config. Read access is granted both by an intent flag and directly to the target's
            // package, and only then is the target started.
            Uri uri = FileProvider.getUriForFile(activity, getResources().getString(config.authorityResId), image);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.grantUriPermission(intent.getComponent().getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else
            Toast.makeText(activity, "Error sharing image", Toast.LENGTH_SHORT).show();
        // Returns true whether or not the image was written.
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {
            // A cancelled request can arrive with empty arrays. The length check sends that case
            // to the snackbar branch instead of indexing into them.
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                saveImage();
            else {
                Snackbar snackbar = Snackbar.make(getView(), config.savePermissionRes, Snackbar.LENGTH_LONG);
                snackbar.setAction(config.settingsButtonRes, new ButtonClickListener(4, this));
                snackbar.show();
            }
        }
    }

    public final void saveImage() {
        String fileName = config.imagePrefix;
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        directory.mkdirs();
        // The name is the configured prefix plus a 12-digit yyMMddHHmmss timestamp and .jpg, so
        // saves made in different seconds get different files.
        String date = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        File fileToSaveTo = new File(directory, fileName + date + ".jpg");
        if (JpegWriter.write(activity, renderer.sheet, fileToSaveTo, config)) {
            Toast.makeText(activity, config.saveSuccessRes, Toast.LENGTH_SHORT).show();
            // The media-scanner broadcast asks the system to index the new file so it appears in
            // gallery apps.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileToSaveTo)));
        } else
            Toast.makeText(activity, config.saveFailRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean canGoBack() {
        // This fragment never handles back itself; this method and onBackPressed both return
        // false.
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final boolean isContentAtTop(AppBarLayout appBarLayout) {
        // Since bottom equals top plus height, this is true whenever the bar's top is not 0. For
        // example, a 150-pixel bar scrolled up by 50 has bottom 100, so the result is true.
        return appBarLayout.getBottom() != appBarLayout.getHeight();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered here and removed in onDetach.
        activity.backHandlers.add(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity.backHandlers.remove(this);
        // When the base class has captured state, the palette group and model id go to default
        // preferences under the same keys onActivityCreated reads on a fresh start.
        if (stateCaptured) {
            PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putInt("BMPaletteId", paletteSelector.selectedGroup)
                    .putInt("BMModelId", modelId)
                    .apply();
        }

    }

    /**
     * Writes palette, list scroll and model into viewState. When pages exist, it also writes them
     * to braces_design.sav for the next fresh start.
     */
    @Override
    public final void saveViewState(Bundle viewState) {
        viewState.putInt("BMPaletteId", paletteSelector.selectedGroup);
        viewState.putParcelable("BMCPScroll", paletteSelector.layoutManager.onSaveInstanceState());
        viewState.putInt("BMModelId", modelId);
        // When pageEditor has no history, the selector read at start is parcelled instead, so it
        // is not lost across another restore.
        if (pageEditor.history != null) {
            viewState.putParcelable("BMBracesSelector", pageEditor.history);
            PaletteState history = pageEditor.history;
            // Design file: magic, version, reserved, current page, page count, then 32 ints per page
            File file = new File(activity.getFilesDir(), "braces_design.sav");
            // With 32-int pages, two pages give 5 header ints plus 64 page ints: 69 ints, or 276
            // bytes. A write failure is only logged.
            try (DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file), 512))) {
                stream.writeInt(123456);
                stream.writeInt(1000);
                stream.writeInt(0);
                stream.writeInt(history.currentPage);
                stream.writeInt(history.pages.size());
                for (int[] page : history.pages) {
                    for (int value : page) {
                        stream.writeInt(value);
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (selector != null)
            viewState.putParcelable("BMBracesSelector", selector);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (HomeActivityBase) getActivity();
        // The cast needs the host activity to be an ActivityHome; any other host throws
        // ClassCastException here.
        config = ((ActivityHome) activity).interstitialHelper;
        Bundle viewState = savedViewState;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Without a Bundle the model id comes from preferences, with a default of 0.
        modelId = viewState == null ? preferences.getInt("BMModelId", 0) : viewState.getInt("BMModelId");
        // The renderer and its sheet are created once and reused by later instances of this
        // fragment. A new sheet is handed to the renderer's decoder as message code 200.
        if (BraceRenderer.instance == null)
            BraceRenderer.instance = new BraceRenderer();
        BraceRenderer renderer = this.renderer = BraceRenderer.instance;
        if (renderer.sheet == null) {
            BraceBitmapSheet sheet = new BraceBitmapSheet();
            renderer.sheet = sheet;
            TileDecoder decoder = renderer.decoder;
            decoder.handler.sendMessage(decoder.handler.obtainMessage(200, sheet));
        }
        // Loading starts before the adapters exist. The callback wraps this fragment with code 0.
        renderer.load(activity, modelId, config, new CallbackRunnable(this, 0));
        pageEditor = new PageAdapter(designerBinding.aspectViewPager, config);
        paletteSelector = new ColourPickerAdapter(designerBinding.recyclerView, this, config);
        // Gives the pattern-button binding the same button set the page adapter holds.
        designerBinding.patternButtons.braceButtons = pageEditor.braceButtons;
        if (viewState == null) {
            PaletteState loaded = null;
            File file = new File(activity.getFilesDir(), "braces_design.sav");
            try (DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file), 512))) {
                // The file is accepted only if the magic and version match and the current page is
                // below the page count; the third int is skipped. A missing or short file throws
                // an IOException, which is logged. In that case loaded stays null, because it is
                // set only after every page has been read.
                if (stream.readInt() == 123456 && stream.readInt() == 1000) {
                    stream.readInt();
                    PaletteState state = new PaletteState();
                    state.currentPage = stream.readInt();
                    int pageCount = stream.readInt();
                    if (state.currentPage < pageCount) {
                        state.pages.ensureCapacity(pageCount);
                        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                            int[] page = new int[32];
                            for (int valueIndex = 0; valueIndex < 32; valueIndex++) {
                                page[valueIndex] = stream.readInt();
                            }
                            state.pages.add(page);
                        }
                        loaded = state;
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            selector = loaded;
            // On a fresh start the palette group comes from preferences, with a default of 0.
            paletteSelector.selectGroup(preferences.getInt("BMPaletteId", 0));
        } else {
            // Reads back the keys written in saveViewState.
            selector = viewState.getParcelable("BMBracesSelector");
            paletteSelector.selectGroup(viewState.getInt("BMPaletteId"));
            // Restores the palette list's scroll position, saved under BMCPScroll.
            Parcelable layoutManagerState = viewState.getParcelable("BMCPScroll");
            paletteSelector.layoutManager.onRestoreInstanceState(layoutManagerState);
        }
    }
}
