package graphml.labelmodel;

import app.diagram.group.LayoutGraph;
import app.table.BitKey;
import app.table.ImageSource;
import app.table.be;
import app.table.eL;
import app.table.g5;
import app.graph.Config;

import java.util.LinkedList;
import java.util.List;

/**
 * Extends the base GraphML handler with the serializers, deserializers,
 * readers and writers of this package.
 */
public class GraphMLHandler extends b.k.a.K {

  private List serializers = new LinkedList();
  private List deserializers = new LinkedList();

  
  /**
   * Inserts at the front, so the serializer added last comes first in the list. Null is rejected
   * with IllegalArgumentException.
   */
  public void addSerializer(  final b_2 serializer) {
    if (serializer == null) {
      throw new IllegalArgumentException("serializer may not be null");
    }
    this.serializers.add(0, serializer);
  }

  /**
   * Inserts at the front in the same way as addSerializer. Null is rejected.
   */
  public void addDeserializer(  final t deserializer) {
    if (deserializer == null) {
      throw new IllegalArgumentException("serializer may not be null");
    }
    this.deserializers.add(0, deserializer);
  }
  
  /**
   * Removes the first equal entry. An unknown serializer is ignored without an error.
   */
  public void removeSerializer(final b_2 serializer) {
    this.serializers.remove(serializer);
  }

  public void removeDeserializer(final t deserializer) {
    this.deserializers.remove(deserializer);
  }

  /**
   * Adds the default serializers to this handler.
   */
  protected void registerCoreSerializers() {
    // Each call inserts at the front, so the list ends up in reverse order: i first and ax last.
    addSerializer(new ax());
    addSerializer(new a8());
    addSerializer(new aS());
    addSerializer(new a7());
    addSerializer(new ae());
    addSerializer(new ay());
    addSerializer(new aT());
    addSerializer(new aL());
    addSerializer(new e());
    addSerializer(new f());
    addSerializer(new k());
    addSerializer(new j());
    addSerializer(new h());
    addSerializer(new i());
  }

    
  /**
   * Registers the default serializers with the base handler.
   */
  private void registerSerializers() {
    // be, g5 and eL are passed to both registration overloads, so the cast picks which overload is
    // called. The deserializer side does the same with b.k.a.d.E.
    super.b((b.k.a.b.o) new be());
    super.b(new az());
    super.b(new a9());
    super.b(new bZ());
    super.b(new RotatedEdgeLabelModelSerializer());
    super.b(new a1());
    super.b(new aB());
    super.b(new al());
    super.b(new app.table.a.H());
    super.b((b.k.a.b.o) new g5());
    super.b((b.k.a.b.o) new eL());

    super.b(new B(this));
    super.b(new ak(this));
    super.b(new C(this));
    super.b(new aq(this));
  }

  /**
   * Registers the default deserializers with the base handler.
   */
  private void registerCoreDeserializers() {
    super.a((b.k.a.d.E) new be());
    super.a(new bD());
    super.a(new r());
    super.a(new z());
    super.a(new aw());
    super.a(new aM());
    super.a(new aK());
    super.a(new ai());
    super.a(new app.table.a.h());
    super.a((b.k.a.d.E) new g5());
    super.a((b.k.a.d.E) new eL());
    super.a(new x(this));
    super.a(new bi(this));
    super.a(new bG(this));
    super.a(new ab(this));
  }


  public GraphMLHandler() { 
    // Fills this handler's own serializer list before anything is registered with the base
    // handler.
    this.registerCoreSerializers();
    this.registerSerializers();
    this.registerCoreDeserializers();
  }
  
  /**
   * Registers the graph serializer, the resource registry and the handler
   * for {@link b.k.a.ad} with the output.
   */
  protected void e(final Config context, final b.k.a.b.H output) {
    super.e(context, output);
    b.k.a.b.G graphSerializer = this.createGraphSerializer(context, output);
    // A graph serializer is put on the output only for an ImageSource context that has a
    // LayoutGraph. Otherwise nothing is registered under that key.
    if (graphSerializer != null) {
      output.a(b.k.a.b.G.class, graphSerializer);
    }
    
    // Each output gets a new ResourceRegistry, so resource ids start again at "1" for every
    // document written.
    output.a(LabelModelRegistry.class, new ResourceRegistry());
    output.a(b.k.a.ad.class, new E());
  }
  
  protected b.k.a.b.G createGraphSerializer(Config context, b.k.a.b.H output) {
    // Returns null unless the context is an ImageSource and LayoutGraph.j finds a graph for it.
    if (context instanceof ImageSource) {
      LayoutGraph cg = LayoutGraph.j(context);
      if(cg != null) {
        return new ac(cg, context);
      }
    }
    return null;
  }
  

  
  /**
   * Adds the property, edge, label and node readers for image sources
   * and the port reader in any case.
   */
  protected void e(final Config context, final b.k.a.d.F handler) {
    super.e(context, handler);
    
    // Only ImageSource contexts get these four readers. The port reader below is added for every
    // context.
    if ( context instanceof ImageSource ) {
      handler.a(this.createPropertyReader());
      handler.a(this.createEdgeReader());
      handler.a(this.createLabelReader());
      handler.a(this.createNodeReader());
    }
    
    handler.a(this.createPortReader());
  }
  

  
  protected b.k.a.d.t createNodeReader() {
    return new m(this);
  }

  
  protected b.k.a.d.t createPropertyReader() {
    return new at(this);
  }
  
  protected b.k.a.d.t createEdgeReader() {
    return new a6(this);
  }
  
  
  protected b.k.a.d.t createLabelReader() {
    return new af(this);
  }
  
  
  protected b.k.a.d.t createPortReader() {
    return new y(this);
  }
  
  
  
  /**
   * Adds the group, label and edge writers for image sources
   * and the node writer in any case.
   */
  protected void c(final Config context, final b.k.a.b.H output) {
    super.c(context, output);
    
    // Only ImageSource contexts get these three writers. The node writer below is added for every
    // context.
    if ( context instanceof ImageSource ) {
      output.a(this.createGroupWriter());
      output.a(this.createLabelWriter());        
      output.a(this.createEdgeWriter());
    }
    
    output.a(this.createNodeWriter());
  }
  
  
  protected b.k.a.b.a_2 createNodeWriter() {
    return new o(this);
  }
  
  
  protected b.k.a.b.a_2 createEdgeWriter() {
    return new aA(this);
  }
  
  
  protected b.k.a.b.a_2 createLabelWriter() {
    return new l(this);
  }
  
  
  protected b.k.a.b.a_2 createGroupWriter() {
    return new b1(this);
  }
  
  
  /**
   * Registers additional serializers with the output.
   *@see #a(Config, b.k.a.d.F)
   */
  protected void b(final Config context, final b.k.a.b.H output) {
    super.b(context, output);
    
    // The same eleven types are registered for reading in a(Config, F). Keep both lists in step so
    // that whatever is written can be read back.
    output.a(new aJ());
    output.a(new P());
    output.a(new Q());
    output.a(new S());
    output.a(new X());
    output.a(new aG());
    output.a(new Y());
    output.a(new Z());
    output.a(new V());
    output.a(new W());
    output.a(new T());
  }
  
  
  /**
   * Registers the matching deserializers with the input.
   *@see #b(Config, b.k.a.b.H)
   */
  protected void a(final Config context, final b.k.a.d.F input) {
    super.a(context, input);
    
    // This must mirror the list in b(Config, H).
    input.b(new aJ());
    input.b(new P());
    input.b(new Q());
    input.b(new S());
    input.b(new X());
    input.b(new aG());
    input.b(new Y());
    input.b(new Z());
    input.b(new V());
    input.b(new W());
    input.b(new T());
  }
  
  /**
   * Registers the handlers for the resource types read from the input.
   */
  protected void b(
    final Config context,
    final b.k.a.d.F input) {
    super.b(context, input);
      
    input.a(aN.class, new G());
    input.a(F.class, new bq(this));
    input.a(aF.class, new an(this));
    input.a(aU.class, new au(this));
    input.a(LabelConfigurator.class, new ah(this));
    input.a(a0.class, new A(this));
    input.a(b.k.a.ad.class, new E());
  } 

  /**
   * Registers a {@link b.k.a.b.q} that can write-out the folderType
   * for a folder node. 
   */
  protected void g(Config e, b.k.a.b.H output) {
    super.g(e, output);
    
    output.b().b(new FolderTypeWriter(this));
    output.a(b.k.a.b.c.class, new SelectableItem());
  }

  
  /**
   * Registers the folder handling for reading.
   */
  protected void g(Config e, b.k.a.d.F i) {
    super.g(e, i);
    
    i.b().b(new w(this));    
  }
  
  /**
   * Returns the resource handler for image sources, otherwise the default one.
   */
  protected b.k.a.d.w a(b.k.a.d.F i, Config context) {
    // There are three outcomes: O for an ImageSource with a LayoutGraph, aD for an ImageSource
    // without one, and otherwise the base handler's choice.
    if (context instanceof ImageSource) {
      if (LayoutGraph.j(context) != null) {
        return new O();
      }
      return new aD();
    }

    return super.a(i, context);
  }
  
  /**
   * Makes the output ignore unknown realizers.
   * @see b.k.a.b.H
   */
  protected void a(Config context, b.k.a.b.H output) {
    super.a(context, output);
    
    output.a("y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
  }

  /**
   * Makes the input ignore unknown realizers, resource errors
   * and postprocessor errors.
   * @see b.k.a.d.F
   */
  protected void d(Config context, b.k.a.d.F input) {
    super.d(context, input);
    
    input.a("y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
    input.a("y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS", Boolean.TRUE);
    input.a("y.io.graphml.graph2d.PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS", Boolean.TRUE);    
  }
  
  /**
   * Returns the live list, not a copy, so changes made through it affect this handler.
   */
  static List getSerializers(GraphMLHandler handler) {
    return handler.serializers;
  }
  static List getDeserializers(GraphMLHandler handler) {
    return handler.deserializers;
  }
  private static final long encryptionKey = BitKey.createRange(-4862599870101704449L, 3282517245461966411L, null).mixIn(31202938580172L);

}
