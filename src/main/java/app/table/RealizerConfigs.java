package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.diagram.group.ViewNodeLayout;

/**
 * <p>Serves as holder of multiple named configurations for a GenericNodeRealizer.
 */
public final class RealizerConfigs {

    /**
     * Never stored in configs, so getConfig, lookupRealizer and getConfigNames do not see it; only
     * getDefaultConfig returns it.
     */
    private final RealizerConfig defaultConfig;
    Map configs;
    Set configNames;
    private static final long seed = BitKey.createRange(-8665085190527249817L, -5927433009858814696L, null).mixIn(63019385220570L);
    private static final RealizerConfigs instance = new RealizerConfigs();

    /**
     * The configurations shared by all generic node visuals.
     */
    public static RealizerConfigs getInstance() {
        return instance;
    }

    /**
     * Private, so instances are only created from inside this class.
     */
    private RealizerConfigs() {
        long markseed = seed ^ 0x45777b463f96L;
        this.defaultConfig = new RealizerConfig("DEFAULT");
        this.configs = new HashMap();
        // A live read-only view of the key set, so it reflects later addConfig and removeConfig
        // calls without being rebuilt, and callers cannot change the registry through it.
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());
    }
    /**
     * Creates a Map that can be used as argument for addConfig.
     * @see #addConfig(String, Map)
     */
    public Map createMap() {
        // Keys are expected to be the Class objects of the part types, which createConfig uses for
        // its lookups.
        return new HashMap();
    }
    /**
     * <p>Adds a new configuration to the set of configurations for a GenericNodeRealizer.
     * The parts of the new configuration are taken from <code>realizerMap</code>,
     * keyed by their class.
     *</p>
     * @see #createMap()
     */
    public void addConfig(String configName, Map realizerMap) {
        // convert from Map to RealizerConfig
        RealizerConfig config = createConfig(configName, realizerMap);

        // install it as configuration now
        this.configs.put(configName, config);
    }

    /**
     * Returns the part of the named configuration whose type is <code>realizerClass</code>,
     * or <code>null</code> if there is no such configuration or part type.
     */
    public Object lookupRealizer(String configName, Class realizerClass) {
        long seed = RealizerConfigs.seed ^ 0x66f41e56dbebL;
        // fetch correct Map
        RealizerConfig config = (RealizerConfig)this.configs.get(configName);
        // An unknown name yields null here, while getConfig throws for the same case.
        if (config == null) {
            return null;
        }
        // Classes are compared by identity, so only the exact part type matches; passing a
        // subclass of ShapeRealizer, for example, falls through to null.
        if (realizerClass == NodeStyleRealizer.class) {
            return config.nodeStyleRealizer;
        }
        if (realizerClass == EdgeRealizerHolder.class) {
            return config.edgeRealizerHolder;
        }
        if (realizerClass == LabelRealizer.class) {
            return config.labelRealizer;
        }
        if (realizerClass == PortRealizer.class) {
            return config.portRealizer;
        }
        if (realizerClass == ShapeRealizer.class) {
            return config.shapeRealizer;
        }
        if (realizerClass == ImageRealizer.class) {
            return config.imageRealizer;
        }
        if (realizerClass == TextRealizer.class) {
            return config.textRealizer;
        }
        if (realizerClass == NodeLabelModel.class) {
            return config.nodeLabelModel;
        }
        if (realizerClass == DecoratorRealizer.class) {
            return config.decoratorRealizer;
        }
        if (realizerClass == SectionRealizer.class) {
            return config.sectionRealizer;
        }
        if (realizerClass == EdgeLabelRealizer.class) {
            return config.edgeLabelRealizer;
        }
        if (realizerClass == ViewNodeLayout.class) {
            return config.viewNodeLayout;
        }
        if (realizerClass == GroupRealizer.class) {
            return config.groupRealizer;
        }
        if (realizerClass == NodeRealizer.class) {
            return config.nodeRealizer;
        }
        if (realizerClass == ArrowRealizer.class) {
            return config.arrowRealizer;
        }
        if (realizerClass == PortLabelRealizer.class) {
            return config.portLabelRealizer;
        }
        if (realizerClass == NodeRealizerTail.class) {
            return config.nodeRealizerTail;
        }
        // Any class outside the list above also yields null, the same as a part missing from the
        // configuration.
        return null;
    }

    RealizerConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * Returns the configuration with the name <code>configName</code>.
     * @throws IllegalArgumentException if there is no such configuration
     */
    RealizerConfig getConfig(String configName) {
        long seed = RealizerConfigs.seed ^ 0x3d60de845127L;
        // A null name is looked up like any other key, so it fails unless a configuration was
        // added under null.
        RealizerConfig cfg = (RealizerConfig)this.configs.get(configName);

        try {
            if (cfg == null) {
                throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist" + ": \"" + configName + "\"");
            } else {
                return cfg;
            }
        } catch (IllegalArgumentException ex2) {
            throw ex2;
        }
    }

    /**
     * Installs the configuration named <code>configName</code> on <code>node</code>.
     *
     * @param node            the node to modify
     * @param configName The name of a defined configuration.
     * @see #addConfig(String, Map)
     * @see #removeConfig(String)
     */
    public void setRealizer(GraphNode node, String configName) {
        // Throws before the node is touched, so an unknown name leaves the node's configuration
        // unchanged.
        RealizerConfig config = getConfig(configName);

        try {
            // Identity check. Re-adding a configuration under the same name creates a new
            // instance, so nodes set to that name again are refreshed.
            if (node.realizerConfig == config) {
                return; // fast way out
            }
            node.realizerConfig = config;
            refresh(node);
        } catch (IllegalArgumentException ex1) {
            throw ex1;
        }
    }

    /**
     * <p>Returns an unmodifiable set with all names of the currently defined
     * configurations.
     *</p>
     */
    public Set getConfigNames() {
        return this.configNames;
    }

    public void removeConfig(String configName) {
        // Nodes already holding this configuration keep their reference. Removing an unknown name
        // does nothing.
        this.configs.remove(configName);
    }

    /**
     * <p>Notifies the <code>NodeRealizer</code> part of the node's configuration,
     * if there is one, and then the node itself that the configuration changed.
     *</p>
     */
    static void refresh(GraphNode node) {
        // The node must already have a configuration; a null realizerConfig throws here.
        NodeRealizer nr = node.realizerConfig.nodeRealizer;
        try {
            if (nr != null) {
                // The node realizer is installed before the node's own notifications, so it is
                // bound when they run.
                nr.install(node);
            }
        } catch (IllegalArgumentException ex) {
            throw ex;
        }
        node.sizeChanged();
        node.configChanged();
    }

    /**
     * <p>Install a new realizer configuration for the node <code>node</code>.
     *</p>
     * @see #createConfig
     */
    static void installConfig (GraphNode node, String configName, Map realizerConfig) {
        // initialize and install the realizer delegates
        node.realizerConfig = createConfig(configName, realizerConfig);
        // notify the new realizers of their new affiliated node
        refresh(node);
    }

    /**
     * <p>Converts the passed <code>map</code> into a new RealizerConfig instance.
     * Each part is looked up in the map by its class.</p>
     *
     * @see #addConfig(String, Map)
     */
    private static RealizerConfig createConfig(String configName, Map map) {
        long seed = RealizerConfigs.seed ^ 0x7b01d5f246d7L;
        // Parts are copied out of the map and the map is not kept, so later changes to the map do
        // not affect this configuration.
        RealizerConfig cfg = new RealizerConfig(configName);

        // Absent keys leave the field null. A value of the wrong type under a class key throws
        // ClassCastException here, before addConfig stores anything.
        cfg.nodeStyleRealizer = (NodeStyleRealizer)map.get(NodeStyleRealizer.class);
        cfg.edgeRealizerHolder = (EdgeRealizerHolder)map.get(EdgeRealizerHolder.class);
        cfg.labelRealizer = (LabelRealizer)map.get(LabelRealizer.class);
        cfg.portRealizer = (PortRealizer)map.get(PortRealizer.class);
        cfg.shapeRealizer = (ShapeRealizer)map.get(ShapeRealizer.class);
        cfg.imageRealizer = (ImageRealizer)map.get(ImageRealizer.class);
        cfg.textRealizer = (TextRealizer)map.get(TextRealizer.class);
        cfg.nodeLabelModel = (NodeLabelModel)map.get(NodeLabelModel.class);
        cfg.decoratorRealizer = (DecoratorRealizer)map.get(DecoratorRealizer.class);
        cfg.sectionRealizer = (SectionRealizer)map.get(SectionRealizer.class);
        cfg.edgeLabelRealizer = (EdgeLabelRealizer)map.get(EdgeLabelRealizer.class);
        cfg.viewNodeLayout = (ViewNodeLayout)map.get(ViewNodeLayout.class);
        cfg.groupRealizer = (GroupRealizer)map.get(GroupRealizer.class);
        cfg.nodeRealizer = (NodeRealizer)map.get(NodeRealizer.class);
        cfg.arrowRealizer = (ArrowRealizer)map.get(ArrowRealizer.class);
        cfg.portLabelRealizer = (PortLabelRealizer)map.get(PortLabelRealizer.class);
        cfg.nodeRealizerTail = (NodeRealizerTail)map.get(NodeRealizerTail.class);
        return cfg;
    }
}
