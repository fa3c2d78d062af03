/*
 * Groups the handlers of one named profile, with one field per handler kind. Only the name is
 * fixed; the others stay null until set. ProfileOwner falls back to the registry's default
 * context.
 */
package app.table;

/**
 * The handlers of one named profile.
 */
class ProfileContext {
	final String name;
	BendHandler bendHandler;
	PathCalculator pathCalculator;
	SnapHandler snapHandler;
	ResizeHandler resizeHandler;
	MoveHandler moveHandler;
	SelectionHandler selectionHandler;
	LabelHandler labelHandler;
	PortHandler portHandler;
	EdgeCreationHandler edgeCreationHandler;
	HitTester hitTester;
	NodeCreationHandler nodeCreationHandler;
	GroupHandler groupHandler;
	DeleteHandler deleteHandler;
	ProfileActivator activator;
	KeyHandler keyHandler;
	EditHandler editHandler;

	ProfileContext(String name) {
		this.name = name;
	}
}
