package app.adapter;

import android.view.View;

import cloning.CloneClickHandler;
import models.CloneItem;

/**
 * Row taps of the chooser lists: the app (0) and audio (1) rows go to the tab's ClickForwarder; the
 * document (2), photo (3) and video (4) check taps go to the tab's (item, position) callback, then
 * the row is redrawn. A clone screen row (5) goes to the screen's CloneClickHandler.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final int position;
    public final int kind;

    public ItemClickListener(Object adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    /**
     * Position and item are swapped here, so callers may pass them in either order and get the
     * same listener.
     */
    public ItemClickListener(Object adapter, int position, Object item, int kind) {
        this(adapter, item, position, kind);
    }

    @Override
    public void onClick(View view) {
        // Kind 4, and any kind not listed, falls to default and casts to VideoAdapter. An adapter
        // of another type throws ClassCastException there.
        switch (kind) {
            case 0:
                ((AppsAdapter) adapter).onItemClick.invoke(item);
                break;
            case 1:
                ((AudioAdapter) adapter).onItemClick.invoke(item);
                break;
            // The callback runs before notifyItemChanged, so the redraw shows the new check state.
            case 2:
                ((FilesAdapter) adapter).onCheckClick.invoke(item, position);
                ((FilesAdapter) adapter).notifyItemChanged(position);
                break;
            case 3:
                ((PhotoAdapter) adapter).checkListener.invoke(item, position);
                ((PhotoAdapter) adapter).notifyItemChanged(position);
                break;
            // The adapter slot holds the screen's CloneClickHandler here, not a list adapter.
            case 5:
                ((CloneClickHandler) adapter).onCloneItemClick((CloneItem) item, position);
                break;
            default:
                ((VideoAdapter) adapter).onItemCheck.invoke(item, position);
                ((VideoAdapter) adapter).notifyItemChanged(position);
                break;
        }
    }
}
