/*
 * Holds one named configuration of a generic node visual, with one field per part type. Only the
 * name is fixed; every part stays null until assigned. GraphNode refers to a configuration through
 * its realizerConfig field.
 */
package app.table;

import app.diagram.group.ViewNodeLayout;

/**
 * One named configuration of a generic node visual: its parts by type.
 */
class RealizerConfig {
	final String name;
	NodeStyleRealizer nodeStyleRealizer;
	EdgeRealizerHolder edgeRealizerHolder;
	LabelRealizer labelRealizer;
	PortRealizer portRealizer;
	ShapeRealizer shapeRealizer;
	ImageRealizer imageRealizer;
	TextRealizer textRealizer;
	NodeLabelModel nodeLabelModel;
	DecoratorRealizer decoratorRealizer;
	SectionRealizer sectionRealizer;
	EdgeLabelRealizer edgeLabelRealizer;
	ViewNodeLayout viewNodeLayout;
	GroupRealizer groupRealizer;
	/**
	 * install(GraphNode) is called to apply this configuration to each node that is given it.
	 */
	NodeRealizer nodeRealizer;
	ArrowRealizer arrowRealizer;
	PortLabelRealizer portLabelRealizer;
	NodeRealizerTail nodeRealizerTail;

	RealizerConfig(String name) {
		this.name = name;
	}
}
