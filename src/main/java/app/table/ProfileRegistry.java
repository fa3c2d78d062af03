package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named profiles.
 * 
 * Each registered profile stores references to the handlers
 * that are used for elements bound to it.
 * 
 * A default profile is always available.
 */
public final class ProfileRegistry
{
    /**
     * Not stored in contextsByName, so it cannot be found by lookup or attached by name; it is
     * reached only through getDefaultContext.
     */
    private final ProfileContext defaultContext;
    /**
     * Maps context names to the associated context data. 
     */
    Map contextsByName = null;

	/**
	 * Set containing all context names, backed by
	 * the keys of {@link #contextsByName}.
	 */
    Set contextNames = null;

    private static final ProfileRegistry instance = new ProfileRegistry();

    /**
     * The registry shared by all profile owners.
     */
    public static ProfileRegistry getInstance()
    {
        return instance;
    }

    /**
     * Creates the default context which puts default
     * handlers for bends and paths into place.
     */
    private ProfileRegistry()
    {
        // install default bend handler and path calculator
        defaultContext = new ProfileContext("DEFAULT");
        defaultContext.bendHandler = 
            new DefaultBendHandler();
        defaultContext.pathCalculator = 
            new DefaultPathCalculator();
		// create map of contexts and a read-only view of its names
        contextsByName = new HashMap();
        // Live read-only view of the map keys: register and unregister show up in it at once, and
        // callers cannot change the registry through it.
        contextNames = Collections.unmodifiableSet(contextsByName.keySet());
    }

    /**
     * Returns a map of the default handlers, suitable as a base
     * for {@link #register(String,Map)}.
     * @return default handlers.
     */
    public Map createHandlerMap()
    {
        // Fresh map and fresh handler instances on each call, so a caller may change the result
        // without affecting other profiles.
        Map handlerMap = new HashMap();
        handlerMap.put(
            BendHandler.class,
            new DefaultBendHandler());
        handlerMap.put(
            PathCalculator.class,
            new DefaultPathCalculator());
        return handlerMap;
    }
    
    /**
     * Registers a profile named <code>name</code> with the given handlers.
     * 
     * <code>handlerMap</code> maps handler interface classes to 
     * implementations. A {@link PathCalculator} and a {@link BendHandler}
     * are required.
     * 
     * @throws IllegalArgumentException if one of the required handlers is missing.
     */
    public void register(String name, Map handlerMap)
    {
        // Keys other than the handler interface classes read below are ignored, and any optional
        // handler that is absent stays null.
        ProfileContext data = new ProfileContext(name);
        // attach handlers if defined
        data.snapHandler = 
            (SnapHandler)handlerMap.get(SnapHandler.class);
        data.resizeHandler = 
            (ResizeHandler)handlerMap.get(ResizeHandler.class);
        data.moveHandler = 
            (MoveHandler)handlerMap.get(MoveHandler.class);
        data.selectionHandler = 
            (SelectionHandler)handlerMap.get(SelectionHandler.class);
        data.labelHandler = (LabelHandler)
            handlerMap.get(LabelHandler.class);
        data.pathCalculator = 
            (PathCalculator)handlerMap.get(PathCalculator.class);
        data.portHandler = 
            (PortHandler)handlerMap.get(PortHandler.class);
        data.edgeCreationHandler = 
            (EdgeCreationHandler)handlerMap.get(EdgeCreationHandler.class);
        data.hitTester = 
            (HitTester)handlerMap.get(HitTester.class);
        data.nodeCreationHandler = 
            (NodeCreationHandler)handlerMap.get(NodeCreationHandler.class);
        data.bendHandler = 
            (BendHandler)handlerMap.get(BendHandler.class);
        data.groupHandler = 
            (GroupHandler)handlerMap.get(GroupHandler.class);
        data.deleteHandler = 
            (DeleteHandler)handlerMap.get(DeleteHandler.class);
        data.activator = 
            (ProfileActivator)handlerMap.get(ProfileActivator.class);
        data.keyHandler = 
            (KeyHandler)handlerMap.get(KeyHandler.class);
        data.editHandler = 
            (EditHandler)handlerMap.get(EditHandler.class);
        // path calculator and bend handler are mandatory
        if (data.pathCalculator == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        // Both checks run before the put, so a rejected registration leaves the registry as it
        // was.
        if (data.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");
        // Registering an existing name replaces the previous context; owners already attached keep
        // the old instance.
        contextsByName.put(name, data);
    }

    /**
     * Looks up the named context and returns its handler
     * for the given class, or <code>null</code> if the context
     * or the handler is not known.
     */
    public Object lookup(String name, Class c)
    {
        // Class keys are compared by identity, so asking with an implementation class or a
        // subinterface returns null.
        ProfileContext data = (ProfileContext)contextsByName.get(name);
        // null treatment for convenience
        if (data == null)
            return null;
        else if (c == SnapHandler.class)
            return data.snapHandler;
        else if (c == ResizeHandler.class)
            return data.resizeHandler;
        else if (c == MoveHandler.class)
            return data.moveHandler;
        else if (c == SelectionHandler.class)
            return data.selectionHandler;
        else if (c == LabelHandler.class)
            return data.labelHandler;
        else if (c == PathCalculator.class)
            return data.pathCalculator;
        else if (c == PortHandler.class)
            return data.portHandler;
        else if (c == EdgeCreationHandler.class)
            return data.edgeCreationHandler;
        else if (c == HitTester.class)
            return data.hitTester;
        else if (c == NodeCreationHandler.class)
            return data.nodeCreationHandler;
        else if (c == BendHandler.class)
            return data.bendHandler;
        else if (c == GroupHandler.class)
            return data.groupHandler;
        else if (c == DeleteHandler.class)
            return data.deleteHandler;
        else if (c == ProfileActivator.class)
            return data.activator;
        else if (c == KeyHandler.class)
            return data.keyHandler;
        else if (c == EditHandler.class)
            return data.editHandler;
        else return null;
    }

    ProfileContext getDefaultContext()
    {
        return defaultContext;
    }

	/**
	 * Relates the given element to the context named by <code>name</code>. 
	 * @throws IllegalArgumentException if no such context is registered.
	 */
    public void attach(ProfileOwner owner, String name)
    {
        ProfileContext data = (ProfileContext)contextsByName.get(name);
        if (data == null)
            throw new IllegalArgumentException();
        // Re-attaching to the same context returns early, so no activation and no profileChanged
        // call happen.
        if (ProfileOwner.getContext(owner) == data)
            return;
        // The context is set before activation so the activator already sees the owner bound to
        // it; profileChanged follows last.
        ProfileOwner.setContext(owner, data);
        // let the new context activate itself for the owner
        if (ProfileOwner.getContext(owner).activator != null)
            ProfileOwner.getContext(owner).activator.activate(owner);
        owner.profileChanged();
    }

    /**
     * Returns the names of known contexts.
     * @return context names.
     */
    public Set getContextNames()
    {
        return contextNames;
    }

    /**
     * Removes the given context from the registry.
     * This does not automatically restore bound
     * elements to some other context.
     * @param name context name to remove.
     */
    public void unregister(String name)
    {
        // Removing an unknown name does nothing; owners bound to the removed context keep their
        // reference.
        contextsByName.remove(name);
    }
}
