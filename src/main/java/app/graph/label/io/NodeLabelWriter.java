/*
 * Extends the common label output with placement values for labels on shapes. After the superclass
 * writes text, font and sizing values, write adds either an absolute location, an anchor alone, or
 * a model name with an optional anchor, chosen by the shape code. Two static maps turn byte codes
 * into the names written, and autoSizePolicyName supplies the policy names LabelWriter uses.
 */
package app.graph.label.io;

import app.geom.Point;
import app.table.BitKey;
import app.table.ShapeStyle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NodeLabelWriter extends LabelWriter {

private static final long xorKey2 = BitKey.createRange(-7448169047140904413L, 4317660401552624608L,null).mixIn(140278806675745L);

    /**
     * Maps shape codes to model names; codes 0 through 6 each have an entry.
     */
    public final static Map modelNames = new HashMap(11);

    static {
        modelNames.put(new Byte((byte)4), "free");
        modelNames.put(new Byte((byte)3), "sides");
        modelNames.put(new Byte((byte)0), "corners");
        modelNames.put(new Byte((byte)5), "eight_pos");
        modelNames.put(new Byte((byte)2), "sandwich");
        modelNames.put(new Byte((byte)1), "internal");
        modelNames.put(new Byte((byte)6), "edge_opposite");
    }

    /**
     * Maps anchor codes to anchor names; a code missing from the map yields null on lookup.
     */
    public final static Map anchorNames = new HashMap(23);
    static {
        anchorNames.put(new Byte((byte)108),"n");
        anchorNames.put(new Byte((byte)104),"nw");
        anchorNames.put(new Byte((byte)105),"ne");
        anchorNames.put(new Byte((byte)111),"w");
        anchorNames.put(new Byte((byte)110),"e");
        anchorNames.put(new Byte((byte)107),"sw");
        anchorNames.put(new Byte((byte)109),"s");
        anchorNames.put(new Byte((byte)106),"se");
        anchorNames.put(new Byte((byte)114),"anywhere");
        anchorNames.put(new Byte((byte)100),"c");
        anchorNames.put(new Byte((byte)117),"tl");
        anchorNames.put(new Byte((byte)102),"t");
        anchorNames.put(new Byte((byte)118),"tr");
        anchorNames.put(new Byte((byte)116),"r");
        anchorNames.put(new Byte((byte)115),"l");
        anchorNames.put(new Byte((byte)119),"bl");
        anchorNames.put(new Byte((byte)101),"b");
        anchorNames.put(new Byte((byte)120),"br");
    }

    /* (non-Javadoc)
     * @see ElementSerializer#write(java.lang.Object, PropertyWriter)
     */
    public void write(Object o, PropertyWriter writer)
        throws IOException
    {
        // The superclass runs first, so placement values follow the shared ones; the object must
        // be both a SelectableItem and a ShapeStyle for both casts to succeed.
        super.write(o, writer);

        ShapeStyle s = (ShapeStyle)o;

        // Repeated because the superclass returning early does not return from this method;
        // without it, placement values would be written for a label with no other values.
        if(s.getText() == null) return;
        if( s.getText().equals("")) return;

        // free model: store the absolute location
        if(s.getShape() == 4) {
            Point p = s.getLocation();
            writer.set("x", p.x);
            writer.set("y", p.y);
        } else {
        if (s.getShape() == 1
            || s.getShape() == 5)
            {
                // Shapes 1 and 5 store only the anchor, with no model name, and the lookup result
                // is passed even when the code has no mapping.
                writer.set("anchor", anchorNames.get(new Byte(s.getAnchor())));
            } else {
                // Other shapes write the model name and add an anchor only when its code is
                // mapped. Example: shape 0 with anchor 108 writes model corners and anchor n.
                writer.set("model", modelNames.get(new Byte(s.getShape())));
                Object anchor = anchorNames.get(new Byte(s.getAnchor()));
                if(anchor != null)
                    writer.set("anchor", anchor);
            }
        }

        // Border distance 4 is the omitted default.
        if(s.getBorderDistance() != 4)
            writer.set("borderDistance", (s.getBorderDistance()));
    }

    /**
     * Returns the XML name of the autoResizePolicy
     * @param policy the auto size policy
     * @return the XML name of the policy
     */
    public static String autoSizePolicyName(byte policy) {
		// Codes 1 to 4 have their own names; 0 and any other value give content.
		switch(policy) {
        case 3:
            return "node_size";
        case 2:
                    return "node_height";
        case 1:
            return "node_width";
        case 4:
            return "none";
        default:
            return "content";
        }
    }
}
