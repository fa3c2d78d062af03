/*
 * Writes rotated discrete edge label models (bE) and their parameters (al) directly as XML
 * elements in the graphml namespace. It marks the context handled with a(true) only for those two
 * types and leaves any other value untouched.
 */
package graphml.labelmodel;

import app.layout.al;
import app.layout.bE;
import app.table.BitKey;

/**
 * A serializer that writes {@link bE}s and their parameters.
 * The Xml tags are written directly.
 */
public class RotatedEdgeLabelModelSerializer implements b.k.a.b.o {
  public void a(b.k.a.b.m context) throws b.k.a.b.J {
    final Object emo = context.c();
    if (emo instanceof bE) {
      this.writeRotatedDiscreteEdgeLabelModel((bE) emo, context.a(), context.d());
      context.a(true);
    } else if (emo instanceof al) {
      this.writeRotatedDiscreteEdgeLabelModelParameter((al) emo, context.a(), context.d());
      context.a(true);
    }
  }


  protected void writeRotatedDiscreteEdgeLabelModelParameter(al emp, b.k.a.b.v w, b.k.a.b.j conv) {
    w.a("RotatedDiscreteEdgeLabelModelParameter", "http://www.yworks.com/xml/graphml");
    w.c("position", positionName(emp.a()));
    w.c();
  }

  /**
   * Maps single-bit position flags to names, so 16 gives "tail". Any other value, including a
   * combined flag such as 3, is written as its decimal number.
   */
  private static String positionName(int position) {
    switch (position) {
      case 1: return "shead";
      case 2: return "head";
      case 4: return "thead";
      case 8: return "stail";
      case 16: return "tail";
      case 32: return "ttail";
      case 64: return "scenter";
      case 128: return "center";
      case 256: return "tcenter";
    }
    return Integer.toString(position);
  }


  protected void writeRotatedDiscreteEdgeLabelModel(bE ml, b.k.a.b.v w, b.k.a.b.j conv) {
    w.a("RotatedDiscreteEdgeLabelModel", "http://www.yworks.com/xml/graphml");

    w.a("angle", ml.b());
    w.a("autoRotationEnabled", ml.g());
    // autoFlippingEnabled is emitted only when true, so a missing attribute means the flag was
    // false.
    if (ml.h()) {
      w.a("autoFlippingEnabled", true);
    }
    
    w.a("candidateMask", ml.a_5());
    w.a("distance", ml.f());
    w.a("positionRelativeToSegment", ml.c());
    w.c();
  }
  private static final long encryptionKey = BitKey.createRange(-730633663619875331L, 1817428732756951006L, null).mixIn(91003405668417L);
}
