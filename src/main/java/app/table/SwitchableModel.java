package app.table;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base implementation of {@link ConfiguratorModel} holding the enabled
 * and active state and notifying change listeners when the active
 * state changes.
 */
public abstract class SwitchableModel implements ConfiguratorModel
{
    private boolean enabled = true;
    private boolean active = false;
    private ArrayList listeners = new ArrayList();
    
    /* (non-Javadoc)
     * @see ConfiguratorModel#isEnabled()
     */
    public boolean isEnabled()
    {
        return enabled;
    }
    
    /* (non-Javadoc)
     * @see ConfiguratorModel#setEnabled(boolean)
     */
    public void setEnabled(boolean value)
    {
        // Changing the enabled state notifies no listeners; only the active state fires events.
        enabled = value;
    }
    
    /* (non-Javadoc)
     * @see ConfiguratorModel#isLocked()
     */
    public boolean isLocked()
    {
        return !enabled;
    }
    
    /* (non-Javadoc)
     * @see ConfiguratorModel#isActive()
     */
    public boolean isActive()
    {
        return active;
    }

    /* (non-Javadoc)
     * @see ConfiguratorModel#activate()
     */
    public void activate()
    {
        // Events fire only on a real transition, so repeated activate or deactivate calls are
        // silent.
        if (!active)
        {
            active = true;
            fireStateChanged();
        }
    }
    
    /* (non-Javadoc)
     * @see ConfiguratorModel#deactivate()
     */
    public void deactivate()
    {
        if (active)
        {
            active = false;
            fireStateChanged();
        }
    }

    /**
     * Forwards model state changes to all listeners.
     */
    protected void fireStateChanged()
    {
        if (!listeners.isEmpty())
        {
            ChangeEvent e = new ChangeEvent(this);
            // convert to array for iteration
            ChangeListener[] a =
                new ChangeListener[listeners.size()];
            listeners.toArray(a);
            // Listeners are called in reverse order of registration, the most recently added
            // first.
            for (int i = a.length - 1; i >= 0; i--)
            {
                a[i].stateChanged(e);
            }
        }
    }
    
    /* (non-Javadoc)
     * @see ConfiguratorModel#addChangeListener(javax.swing.event.ChangeListener)
     */
    public void addChangeListener(ChangeListener listener)
    {
        // Duplicates are kept, so a listener added twice is notified twice; remove drops one
        // occurrence.
        listeners.add(listener);
    }

    /* (non-Javadoc)
     * @see ConfiguratorModel#removeChangeListener(javax.swing.event.ChangeListener)
     */
    public void removeChangeListener(ChangeListener listener)
    {
        listeners.remove(listener);
    }


}
