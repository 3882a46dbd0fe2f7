/*
 * Runs on the main thread after a sheet load and gives the DesignerFragment's renderer to its
 * pageEditor. Kind 0 also passes the pending selector as history and then clears the owner's
 * selector, so it is handed over only once.
 */
package com.belnotec.bracematecore;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final DesignerFragment owner;

    public CallbackRunnable(DesignerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.owner.pageEditor.setTileSource(this.owner.renderer);
                this.owner.pageEditor.setHistory(this.owner.selector);
                this.owner.selector = null;
                break;
            }
            default: {
                this.owner.pageEditor.setTileSource(this.owner.renderer);
            }
        }
    }
}
