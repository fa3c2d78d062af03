package app.table;

import javax.swing.event.ChangeListener;

/**
 * An option that can be enabled and activated; listeners hear of activation changes.
 */
public interface ConfiguratorModel {
	boolean isEnabled();

	void setEnabled(boolean value);

	boolean isLocked();

	boolean isActive();

	void activate();

	void deactivate();

	void addChangeListener(ChangeListener listener);

	void removeChangeListener(ChangeListener listener);
}
