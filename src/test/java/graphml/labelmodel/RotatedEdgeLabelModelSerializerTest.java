/*
 * Tests a serializer that writes a rotated discrete edge-label model, or one of its parameters, as
 * an XML element with attributes, and leaves other objects unhandled. All calls in a test share
 * one output context over a StringWriter: write reports whether the serializer handled the item,
 * and written flushes the output and returns its text without namespace declarations.
 */
package graphml.labelmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.graph.Config;
import app.layout.al;
import app.layout.bE;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class RotatedEdgeLabelModelSerializerTest {
  private final StringWriter text = new StringWriter();
  private final b.k.a.b.v out = new b.k.a.b.v(text);
  private final b.k.a.b.j context = new b.k.a.b.j(new b.k.a.b.H(new Config()), out);

  private boolean write(Object item) throws Exception {
    // A fresh event is built for every item, so its handled flag starts out false, as
    // leavesOtherObjectsUnhandled confirms.
    b.k.a.b.m m = new b.k.a.b.m(this, context, item);
    new RotatedEdgeLabelModelSerializer().a(m);
    return m.isHandled();
  }

  private String written() {
    out.flush();
    return text.toString().replaceAll(" xmlns=\"[^\"]*\"", "");
  }

  @Test
  void writesModel() throws Exception {
    // The constructor arguments map to attributes in this order: angle 0.5, auto rotation true,
    // auto flipping false, candidate mask 511, distance 2 (written as 2.0) and relative to segment
    // false; because auto flipping is false it gets no attribute.
    assertTrue(write(new bE(0.5, true, false, 511, 2, false)));
    assertEquals("<RotatedDiscreteEdgeLabelModel angle=\"0.5\" autoRotationEnabled=\"true\" candidateMask=\"511\""
        + " distance=\"2.0\" positionRelativeToSegment=\"false\"></RotatedDiscreteEdgeLabelModel>", written());
  }

  @Test
  void writesAutoFlippingOnlyWhenEnabled() throws Exception {
    // With auto flipping on, its attribute appears between autoRotationEnabled and candidateMask.
    write(new bE(0, false, true, 1, 0, true));
    assertTrue(written().contains(" autoRotationEnabled=\"false\" autoFlippingEnabled=\"true\" candidateMask=\"1\""));
  }

  @Test
  void writesParameterPositionByNameOrNumber() throws Exception {
    // Positions 128 and 1 are written by name, as "center" and "shead", while 3 has no name and is
    // written as its decimal value.
    assertTrue(write(new al(128)));
    assertTrue(write(new al(1)));
    assertTrue(write(new al(3)));
    assertEquals("<RotatedDiscreteEdgeLabelModelParameter position=\"center\"></RotatedDiscreteEdgeLabelModelParameter>"
        + "<RotatedDiscreteEdgeLabelModelParameter position=\"shead\"></RotatedDiscreteEdgeLabelModelParameter>"
        + "<RotatedDiscreteEdgeLabelModelParameter position=\"3\"></RotatedDiscreteEdgeLabelModelParameter>",
        written());
  }

  @Test
  void leavesOtherObjectsUnhandled() throws Exception {
    // A string is neither a model nor a parameter, so nothing is written and the event stays
    // unhandled.
    assertFalse(write("label"));
    assertEquals("", written());
  }
}
