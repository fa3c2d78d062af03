package app.layout.penalty;

import java.util.ArrayList;
import java.util.List;

/**
 * The ports a self loop may leave from and enter at.
 */
class SelfLoopInfo {
	final ArrayList sourcePorts = new ArrayList();
	final ArrayList targetPorts = new ArrayList();

	List getPorts(boolean source) {
		return source ? this.sourcePorts : this.targetPorts;
	}
}
