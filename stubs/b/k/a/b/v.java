// Stand-in for the XML writer of the outside GraphML framework (b.k.a); it writes through the JDK's
// javax.xml.stream writer.
package b.k.a.b;

import java.io.Writer;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class v {
  private final XMLStreamWriter out;

  public v(Writer target) {
    try {
      out = XMLOutputFactory.newInstance().createXMLStreamWriter(target);
    } catch (XMLStreamException e) {
      throw new IllegalStateException(e);
    }
  }

  public void a(String localName, String namespace) {
    try {
      String inherited = out.getNamespaceContext().getNamespaceURI("");
      out.writeStartElement("", localName, namespace);
      if (!namespace.equals(inherited)) {
        out.writeDefaultNamespace(namespace);
      }
    } catch (XMLStreamException e) {
      throw new IllegalStateException(e);
    }
  }

  public void c(String name, String value) {
    try {
      out.writeAttribute(name, value);
    } catch (XMLStreamException e) {
      throw new IllegalStateException(e);
    }
  }

  public void a(String name, double value) {
    c(name, String.valueOf(value));
  }

  public void a(String name, int value) {
    c(name, String.valueOf(value));
  }

  public void a(String name, boolean value) {
    c(name, String.valueOf(value));
  }

  public void c() {
    try {
      out.writeEndElement();
    } catch (XMLStreamException e) {
      throw new IllegalStateException(e);
    }
  }

  public void flush() {
    try {
      out.flush();
    } catch (XMLStreamException e) {
      throw new IllegalStateException(e);
    }
  }
}
