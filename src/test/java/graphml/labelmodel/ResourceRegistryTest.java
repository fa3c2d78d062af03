/*
 * Tests the label-model registry that the handler's output exposes. Entries get sequential string
 * ids, asking again for a model that is already registered returns its entry, and writeEntries
 * writes one Resource element per entry, including entries created while the entries are being
 * written.
 */
package graphml.labelmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.graph.Config;
import app.layout.al;
import app.layout.bE;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class ResourceRegistryTest {

  @Test
  void handsOutIdsAndWritesEntriesAddedWhileWriting() throws Exception {
    b.k.a.b.H output = new GraphMLHandler().createOutput(new Config());
    LabelModelRegistry registry = (LabelModelRegistry) output.lookup(LabelModelRegistry.class);
    bE model = new bE(0, true, false, 128, 4, true);
    // While this serializer runs it registers a new parameter entry with position 2 and adds an
    // attribute, so entry 2 is written with added="yes" and a third entry appears during writing.
    b.k.a.b.o adding = context -> {
      registry.createEntry(new al(2), null);
      context.a().c("added", "yes");
      context.a(true);
    };

    LabelModelEntry first = registry.createNamedEntry(model, new RotatedEdgeLabelModelSerializer(), "t");
    assertEquals("1", first.getId());
    // Asking again for the same model returns the first entry and ignores the new serializer and
    // name.
    assertSame(first, registry.createNamedEntry(model, null, "other"));
    // A plain string key gets the next id, "2".
    assertEquals("2", registry.createEntry("k2", adding).getId());
    assertTrue(registry.hasEntry("k2"));

    StringWriter text = new StringWriter();
    b.k.a.b.v out = new b.k.a.b.v(text);
    out.a("Resources", "urn:r");
    // Entry 3 is created while entry 2 is written, and it is still written in this same pass, with
    // position 2 written as "head"; entry 1 carries its name as its type.
    registry.writeEntries(new b.k.a.b.j(output, out), out);
    out.c();
    out.flush();

    assertEquals("<Resources>"
        + "<Resource id=\"1\" type=\"t\"><RotatedDiscreteEdgeLabelModel angle=\"0.0\""
        + " autoRotationEnabled=\"true\" candidateMask=\"128\" distance=\"4.0\" positionRelativeToSegment=\"true\">"
        + "</RotatedDiscreteEdgeLabelModel></Resource>"
        + "<Resource id=\"2\" added=\"yes\"></Resource>"
        + "<Resource id=\"3\"><RotatedDiscreteEdgeLabelModelParameter position=\"head\">"
        + "</RotatedDiscreteEdgeLabelModelParameter></Resource></Resources>",
        text.toString().replaceAll(" xmlns=\"[^\"]*\"", ""));
    // The entry added during writing stays, so there are three entries in all.
    assertEquals(3, registry.getEntries().size());
  }
}
