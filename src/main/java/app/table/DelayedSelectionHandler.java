/*
 * Debounces selection events for the owner's diagram. Each event whose element kind matches the
 * owner's selection mode becomes the pending selection and restarts a one-shot timer, so only the
 * last event of a burst is pending when the timer fires. The timer's action gets this handler, and
 * the static accessors let it read the owner and pending event or replace the event.
 */
package app.table;

import javax.swing.Timer;

/**
 * 收到选择事件后，延迟一定的时间，
 * 若期间无新的选择事件才执行选择逻辑
 *
 */
class DelayedSelectionHandler implements SelectionListener {
    private final Timer timer;
    private ElementEvent pendingSelection;
    private final SelectionController owner;

    DelayedSelectionHandler(SelectionController owner) {
        this.owner = owner;

        // The delay is read once here, so later changes to the owner's selection delay do not
        // reach this timer.
        this.timer = new Timer(this.owner.getSelectionDelay(),new SelectionTimerAction(this));

        // Without this the timer would fire its action again every delay period.
        this.timer.setRepeats(false);
    }

    @Override
    public void onGraph2DSelectionEvent(final ElementEvent selectionEvent){

        if(selectionEvent.getDiagram() == this.owner.getDiagram()){
            final int selectMode = this.owner.getSelectionMode();
            // Mode 1 accepts only node events and mode 2 only edge events; any other mode ignores
            // every event.
            if((selectionEvent.isNode() && selectMode == 1) || (selectionEvent.isEdge() && selectMode == 2)){
                this.pendingSelection = selectionEvent;
                // restart drops a pending firing, so a new event within the delay postpones
                // handling and overwrites the earlier event.
                this.timer.restart();
            }
        }
    }

    // 供定时器回调访问的方法
    static ElementEvent pendingSelectionOf(DelayedSelectionHandler handler) {
        return handler.pendingSelection;
    }

    static SelectionController ownerOf(DelayedSelectionHandler handler) {
        return handler.owner;
    }

    static ElementEvent setPendingSelection(DelayedSelectionHandler handler, ElementEvent selectionEvent) {
        handler.pendingSelection = selectionEvent;
        return selectionEvent;
    }
}
