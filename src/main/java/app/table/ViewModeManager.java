package app.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Stack;

import app.graph.ModeCollection;
import app.graph.ModeItems;

/**
 * Manages one or more {@link ViewMode}s, and binds/unbinds the current mode to
 * the current view of a {@link ViewCanvas}.
 * The {@link #pushMode(ViewMode) pushMode()} and
 * {@link #popMode() popMode()} methods allow to set the current
 * mode temporarily. Property change events with the property name
 * "Mode" are fired whenever the current mode is changed.
 *
 * @see ViewMode
 */
public class ViewModeManager implements ModeListener {

    /**
     * Holds the modes replaced by pushMode; it can hold null when nothing was current at push
     * time.
     */
    private Stack modeStack = new Stack();
    private ViewMode mode = null;
    private ModeCollection modes = new ModeCollection();
    private ViewBinder activeView;
    protected ViewCanvas view;
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private static final long seed = BitKey.createRange(-8991168666920010388L, -207024657965235457L, null).mixIn(192740983313675L);

    /** Creates a ViewModeManager that is not bound to a view. */
    public ViewModeManager(){
        this.mode = null;
    }

    /**
     * Creates a ViewModeManager bound to the given view.
     * @see #setView(ViewCanvas)
     */
    public ViewModeManager(final ViewCanvas view) {
        this();
        this.setView(view);
    }

    public ViewCanvas getView() {
        return this.view;
    }

    /**
     * Binds this manager's current {@link ViewMode} to the given view,
     * after releasing a former view.
     */
    public void setView(final ViewCanvas view) {
        if(this.view != null) { // we have a former view
            this.clearView();
        }

        if(view != null) {
            view.addViewListener(this);
            this.view = view;

            // query the newly assigned view for its current view
            this.activeView = null;
            ViewChangeEvent e = view.getCurrentView();

            if(e != null && e instanceof ViewBinder) {
                this.activeView = (ViewBinder)e;
            }
            // bind the current mode to it
            if(this.activeView != null && this.mode != null) {
                // Rebinds the existing mode to the new view. The listeners get no event, because
                // old and new values are the same object.
                this.setMode(this.mode);
            }
        }
    }

    /** Removes the current view binding, detaching the current mode from the active view. */
    public void clearView(){
        if(this.view != null) {
            this.view.removeViewListener(this);
        }
        this.view = null;
        if(this.activeView != null && this.mode != null) {
            this.activeView.detachMode(this.mode);
        }
        this.activeView = null;
    }


    /**
     * Pops and re-installs the last mode saved by pushMode.
     *
     * @see #pushMode(ViewMode)
     */
    public void popMode() {
        // Throws EmptyStackException when nothing was pushed. A popped null leaves no mode bound.
        this.setMode((ViewMode)this.modeStack.pop());
    }

    /**
     * Pushs the current mode onto a stack and replaces the current mode
     * by <code>mode</code>.
     */
    public void pushMode(ViewMode mode){
        mode.setActive(true);
        // Pushed before the switch, so popMode returns to the mode that was current here.
        this.modeStack.push(this.mode);
        this.setMode(mode);
    }

    /**
     * Resets the current mode to <CODE>mode</CODE>. This will clear the mode stack.
     */
    public void resetMode(ViewMode mode){
        // Discarded stack entries are not re-bound or notified.
        this.modeStack.clear();
        this.setMode(mode);
    }

    /**
     * Sets the current mode to mode.
     */
    protected void setMode(ViewMode mode) {
        long seed = ViewModeManager.seed ^ 0x773a8ae355a4L;
        // The old mode is detached before the event fires, so listeners run while no mode is
        // bound.
        if(this.mode != null) {
            ViewModeManager.unbindModeFromView(this.activeView, this.mode);
        }

        // Fired before the field changes, so getMode() inside a listener still returns the old
        // mode.
        this.changeSupport.firePropertyChange("Mode", this.mode, mode);

        this.mode = mode;

        // Does nothing when there is no active view or the new mode is null.
        ViewModeManager.bindModeToView(this.activeView, this.mode);
    }

    /**
     * Returns the current mode.
     */
    public ViewMode getMode() {
        return this.mode;
    }

    /**
     * Adds mode to the ModeCollection of this manager.
     */
    public void addMode(ViewMode mode) {
        this.modes.append(mode);
    }

    /**
     * Removes mode from the ModeCollection of this manager.
     */
    public void removeMode(ViewMode mode){
        this.modes.remove(mode);
    }

    /**
     * Returns all the modes that have been added to this manager
     * @return the modes that this manager delegates to
     */
    public ModeItems getModeItems() {
        return this.modes.items();
    }

    public void currentViewChanged(ViewChangeEvent event) {
        // Called even when the mode is null; unbindModeFromView passes the null on to detachMode.
        ViewModeManager.unbindModeFromView(this.activeView, this.mode);
        if(event instanceof ViewBinder) {
            this.activeView = (ViewBinder)event;
            ViewModeManager.bindModeToView(this.activeView, this.mode);
            if(!DebugFlags.enabled) {
                return;
            }
        }
        this.activeView = null;
    }

    protected static void bindModeToView(ViewBinder g, ViewMode m) {
        if(g != null && m != null) {
            // The mode learns its view before the view attaches the mode.
            m.attach(g);
            g.attachMode(m);
        }
    }

    protected static void unbindModeFromView(ViewBinder g, ViewMode m) {
        if(g != null) {
            g.detachMode(m);
        }
    }

    /**
     * Adds PropertyChangeListener listener to the listener list.
     * The listener is registered for all Properties covered by this class.
     */
    public void addModeListener(PropertyChangeListener listener) {
        this.changeSupport.addPropertyChangeListener(listener);
    }

     /**
      * Removes PropertyChangeListener listener from the listener list.
      */
    public void removeModeListener(PropertyChangeListener listener) {
        this.changeSupport.removePropertyChangeListener(listener);
    }
}
