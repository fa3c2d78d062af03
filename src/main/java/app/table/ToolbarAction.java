/*
 * Swing action that, when fired, calls the owner's execute with code 1 on the target the owner
 * derives from the event.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarAction extends AbstractAction
{
    private final EditorActions owner;

    ToolbarAction(EditorActions owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.execute((byte) 1, owner.getTarget(e));
    }
}
