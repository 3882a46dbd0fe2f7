package render;

import com.belnotec.bracematecore.BitmapLoadTask;
import com.belnotec.bracematecore.BraceBitmapSheet;
import com.belnotec.bracematecore.CallbackRunnable;
import com.belnotec.bracematecore.HomeActivityBase;
import com.belnotec.bracematecore.TileDecoder;

import ui.DesignerConfig;

/**
 * The designer's shared renderer: the sheet of the loaded model and the decoder that colours it.
 */
public final class BraceRenderer {
    public static BraceRenderer instance;

    public BraceBitmapSheet sheet;
    public final TileDecoder decoder;

    public BraceRenderer() {
        if (TileDecoder.instance == null)
            TileDecoder.instance = new TileDecoder();
        decoder = TileDecoder.instance;
    }

    /**
     * Loads model modelId into the sheet on the worker thread and hands its cells to the decoder;
     * the load posts callback to the main thread, so the decoder is ready before callback's tiles.
     */
    public void load(HomeActivityBase activity, int modelId, DesignerConfig config, CallbackRunnable callback) {
        final BraceBitmapSheet sheet = this.sheet;
        final TileDecoder decoder = this.decoder;
        // Each model has its own mask format.
        config.variant = config.modelVariants[modelId];
        sheet.loading = true;
        final BitmapLoadTask task = new BitmapLoadTask(sheet, activity, config, modelId, callback);
        decoder.handler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
                TileDecoder.decodeTiles(decoder, sheet);
            }
        });
    }
}
