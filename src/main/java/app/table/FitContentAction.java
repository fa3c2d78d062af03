package app.table;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * An Action that toggles fitting the content of a NavigationPanel's view.
 * Zoom and view point are remembered when fitting and restored on the next toggle.
 */
class FitContentAction extends AbstractAction implements PropertyChangeListener {
    private boolean fitting;
    private double savedZoom;
    private Point2D savedViewPoint;
    /**
     * Set while this Action changes zoom and view point, so its own property events do not clear
     * the fitted state.
     */
    private boolean busy;
    private boolean animate;
    private static final long seed = BitKey.createRange(6455349543721906617L, -4740934424420906334L, null).mixIn(24349113168413L);
    private final NavigationPanel navigation;

    /**
     * Creates a new Action that toggles fitting the content of a NavigationPanel's view.
     * @param navigation This panel's view will be fitted using this Action.
     * @param icon The icon that will be displayed by this Action.
     */
    public FitContentAction( NavigationPanel navigation, Icon icon ) {
        super();
        long seed = FitContentAction.seed ^ 0x137b4d2c33a2L;
        this.navigation = navigation;
        if(icon != null) {
            this.putValue(AbstractAction.SMALL_ICON, icon);
        }
        this.putValue(AbstractAction.SHORT_DESCRIPTION, "Toggle Fit Content");
        // The Action listens to the canvas from construction on.
        navigation.graphView.getCanvas().addPropertyChangeListener(this);
    }

    /**
     * Fits the content, or restores the zoom and view point saved by the last fit.
     * @param e The event that triggered the action.
     */
    public void actionPerformed( ActionEvent e ) {
        long seed = FitContentAction.seed ^ 0x23779bce1919L;
            busy = true;
            // Read on every action. When the property is absent, the previous animate value stays;
            // any value whose text is "true" in any case turns animation on.
            Object fitContentAnimate = navigation.getClientProperty("NavigationComponent.AnimateFitContent");
            if(fitContentAnimate!=null)
                animate = "True".equalsIgnoreCase(String.valueOf(fitContentAnimate));
            // Second toggle: returns to the zoom and view point saved by the last fit.
            if(fitting) {
                navigation.graphView.zoomTo(savedZoom,
                          new Point2D.Double(savedViewPoint.getX(), savedViewPoint.getY()), animate);
                fitting = false;
                navigation.graphView.updateView();
                if(!DebugFlags.enabled) {
                    busy = false;
                    return;
                }
            }
            fitting = true;
            // Saved before fitting, so the next toggle returns to the state from before the fit.
            savedZoom = navigation.graphView.getZoom();
            savedViewPoint = navigation.graphView.getViewPoint();
            navigation.graphView.fitContent(animate);
            navigation.graphView.updateView();
            busy = false;
    }

    /**
     * Forgets the fitted state when zoom, view point or bounds change
     * while this Action is not running.
     * @param e The event.
     */
    public void propertyChange( PropertyChangeEvent e ) {
        long seed = FitContentAction.seed ^ 0x12af68d80267L;
        // A zoom, scroll or bounds change made elsewhere drops the saved state, so the next toggle
        // fits again instead of restoring.
        if( ("Zoom".equals( e.getPropertyName()) || "ViewPoint".equals( e.getPropertyName())
                || "Bounds".equals( e.getPropertyName()))
                && !busy )
            fitting = false;
    }
}
