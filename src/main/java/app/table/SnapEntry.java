package app.table;

import java.util.ArrayList;

/**
 * The nodes a moved node snaps to.
 */
class SnapEntry {
	final ArrayList nodes = new ArrayList();
}
