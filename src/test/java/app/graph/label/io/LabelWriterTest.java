/*
 * Checks the key-value pairs the label writers emit: LabelWriter writes a label's text, font and
 * further set properties and nothing for empty or null text, and NodeLabelWriter adds placement
 * keys that depend on the label's shape and position values.
 */
package app.graph.label.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.table.BaseShape;
import app.table.ShapeStyle;

import java.awt.Color;
import java.awt.Font;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LabelWriterTest {

    private static Map write(ElementSerializer w, Object label) throws Exception {
        // A LinkedHashMap keeps the order in which the writer emits keys, so the toString
        // comparisons also check that order.
        Map out = new LinkedHashMap();
        w.write(label, out::put);
        return out;
    }

    private static ShapeStyle label(String text) {
        ShapeStyle s = new ShapeStyle();
        s.setText(text);
        s.setFontStyle(Font.BOLD);
        return s;
    }

    @Test
    void writesOnlyPropertiesThatDifferFromTheDefaults() throws Exception {
        ShapeStyle s = label("Hi");
        assertEquals("{text=Hi, fontSize=12, fontStyle=bold, fontName=Dialog}", write(new LabelWriter(), s).toString());

        s.setFitMode((byte) 4);
        s.setContentSize(40, 18);
        Map m = write(new LabelWriter(), s);
        assertEquals(40.0, m.get("contentWidth"));
        assertEquals(18.0, m.get("contentHeight"));
        // Fit mode 4 with a content size writes both content dimensions and the auto size policy
        // "none".
        assertEquals("none", m.get("autoSizePolicy"));

        s.setOutline(Color.red);
        s.setRotationAngle(30);
        s.setConfiguration("c");
        s.setUnderlineText(true);
        s.setVisible(false);
        // The red outline is written as the hex string #FF0000, and each further setter adds its
        // key at a fixed place in the order.
        assertEquals("{text=Hi, outline=#FF0000, fontSize=12, fontStyle=bold, fontName=Dialog, rotationAngle=30.0, configuration=c, "
                + "contentWidth=40.0, contentHeight=18.0, autoSizePolicy=none, underlineText=true, visible=false}", write(new LabelWriter(), s).toString());

        // Empty or null text writes nothing, even though the label is bold.
        assertTrue(write(new LabelWriter(), label("")).isEmpty());
        assertTrue(write(new NodeLabelWriter(), label(null)).isEmpty());
    }

    @Test
    void userDataIsWrittenWhenItCanBeSerializedAndSkippedOtherwise() throws Exception {
        ShapeStyle s = label("Hi");
        s.setUserData(Integer.valueOf(5));
        Map m = write(new LabelWriter(), s);
        assertEquals("java.lang.Integer", m.get("userdataclass"));
        assertEquals("5", m.get("userdata"));

        s.setUserData(new Object());
        m = write(new LabelWriter(), s);
        // User data of plain Object type leaves out both user data keys, while the label's other
        // properties are still written.
        assertTrue(!m.containsKey("userdataclass") && !m.containsKey("userdata"));
        assertEquals("bold", m.get("fontStyle"));
    }

    @Test
    void nodeLabelWriterAddsModelAnchorPositionAndDistance() throws Exception {
        BaseShape owner = new BaseShape();
        owner.setFrame(0, 0, 100, 50);
        ShapeStyle s = owner.getMainStyle();
        s.setText("Hi");
        s.setPosition((byte) 102);
        Map m = write(new NodeLabelWriter(), s);
        // Position 102 on the owner's main style yields the anchor "t" and no model or border
        // distance keys.
        assertEquals("t", m.get("anchor"));
        assertTrue(!m.containsKey("model") && !m.containsKey("borderDistance"));

        s.setShape((byte) 0);
        s.setPosition((byte) 117);
        s.setDistance(6);
        m = write(new NodeLabelWriter(), s);
        // With shape 0 and position 117 the writer emits the corners model, the anchor "tl" and
        // the distance 6.
        assertEquals("corners", m.get("model"));
        assertEquals("tl", m.get("anchor"));
        assertEquals(6.0, m.get("borderDistance"));

        s.setShape((byte) 4);
        m = write(new NodeLabelWriter(), s);
        // Shape 4 switches to x and y values, both 6.0 here, and drops the anchor.
        assertEquals(6.0, m.get("x"));
        assertEquals(6.0, m.get("y"));
        assertTrue(!m.containsKey("anchor"));
    }
}
