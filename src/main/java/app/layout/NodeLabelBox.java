package app.layout;

/**
 * The box of one node label, the node-side counterpart of {@link EdgeLabelBox}.
 */
public interface NodeLabelBox
{
}
