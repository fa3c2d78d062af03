/*
 * Callback for insertion, removal, update and clearing of routes.
 */
package app.table;

public interface RouteListener
{
    public void onInsert(Route target);
    public void onRemove(Route target);
    public void onUpdate(Route target);
    public void onClear();
}
