/*
 * Turns a SAX event stream of nested section and attribute elements into calls on a ConfigTarget:
 * nested sections become beginSection and endSection calls, and each attribute becomes one set
 * call with a String, Integer or Double value. Events must arrive in document order, because
 * startElement records the attribute key and value type in fields, characters accumulates text in
 * a shared buffer, and endElement consumes both. Any element other than section or attribute stops
 * parsing with a RuntimeException.
 */
package app.graph.label.io;

import app.table.BitKey;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

final class SaxConfigHandler implements ContentHandler {
   private ConfigTarget target;
   private int documentState;
   /**
    * Names of the currently open sections, innermost last; its size tells whether a section is the
    * outermost one.
    */
   private List sectionStack = new ArrayList();
   /**
    * Holds the character data between an attribute's start and end; it is cleared at each section
    * or attribute start and after every attribute end.
    */
   private StringBuffer textBuffer;
   /**
    * Chosen at attribute start and read at attribute end.
    */
   private int valueType;
   private String attributeKey;

   private static final int TYPE_STRING = 1;
   private static final int TYPE_DOUBLE = 2;
   private static final int TYPE_INT = 3;

   public SaxConfigHandler(ConfigTarget target)
   {
   this.target = target;
   this.textBuffer = new StringBuffer(1024);
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
   */
   public void setDocumentLocator(Locator locator)
   {
   // ignore
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#startDocument()
   */
   public void startDocument() throws SAXException
   {
   documentState = 1;
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#endDocument()
   */
   public void endDocument() throws SAXException
   {
   documentState = 0;
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String, java.lang.String)
   */
   public void startPrefixMapping(String prefix, String uri)
       throws SAXException
   {
   // ignore
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
   */
   public void endPrefixMapping(String prefix) throws SAXException
   {
   // ignore
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
   */
   public void startElement(
       String uri,
       String localName,
       String qName,
       Attributes atts)
       throws SAXException
   {
   if("section".equals(qName))
       {
       String name = atts.getValue("name");
       // A missing name attribute pushes null, which is later passed to beginSection and
       // endSection as is.
       sectionStack.add(name);
       textBuffer.setLength(0);

       // the outermost section is not reported to the target
       if(sectionStack.size() > 1)
           {
           // Example: the root section is pushed at size 1 and not reported; a child section
           // brings the size to 2 and is reported.
           target.beginSection(name);
           }
       }
   else
       {
       if("attribute".equals(qName))
           {
           attributeKey = atts.getValue("key");

           String type = atts.getValue("type");
           // Clearing here drops any whitespace seen since the last element, so the value holds
           // only this attribute's own text.
           textBuffer.setLength(0);

           // A missing or unknown type attribute yields a String value.
           if("double".equals(type))
               {
               valueType = TYPE_DOUBLE;
               }
           else
               {
               if("int".equals(type))
                   {
                   valueType = TYPE_INT;
                   }
               else
                   {
                   valueType = TYPE_STRING;
                   }
               }

           }
       else
           {
           // This ends parsing, and sections already begun on the target receive no matching
           // endSection.
           throw new RuntimeException("Unexpected element " + qName);
           }
       }
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
   */
   public void endElement(String uri, String localName, String qName)
       throws SAXException
   {
   if("section".equals(qName))
       {
       // Popping before the size test mirrors startElement: endSection is called only while an
       // enclosing section remains, so the outermost section's end is not reported either.
       String name = (String)sectionStack.remove(sectionStack.size() - 1);

       if(sectionStack.size() > 0)
           {
           target.endSection(name);
           }
       }
   else
       {
       if("attribute".equals(qName))
           {

           try
               {


               // The text is parsed untrimmed, so padded numbers follow the Integer and Double
               // parsing rules.
               switch(valueType)
                   {
                   case TYPE_STRING:
                       target.set(attributeKey, textBuffer.toString());

                       break;

                   case TYPE_INT:

                       try
                           {
                           // Text 42 sets Integer 42; unparseable text such as 12a, or an empty
                           // element, sets 0 instead of failing.
                           target.set(
                               attributeKey,
                               new Integer(textBuffer.toString()));
                           }
                       catch(NumberFormatException nfe)
                           {
                           target.set(attributeKey, new Integer(0));
                           }

                       break;

                   case TYPE_DOUBLE:

                       try
                           {
                           // Bad double text likewise sets 0.0 rather than aborting the parse.
                           target.set(
                               attributeKey,
                               new Double(textBuffer.toString()));
                           }
                       catch(NumberFormatException nfe)
                           {
                           target.set(attributeKey, new Double(0));
                           }

                       break;
                   default :
                   }

               }
           finally
               {
               // Runs even when the target throws, so the next attribute starts with an empty
               // buffer and no stale key.
               attributeKey = null;
               textBuffer.setLength(0);
               }
           }
       }
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#characters(char[], int, int)
   */
   public void characters(char[] ch, int start, int length)
       throws SAXException
   {
   // The parser may split one text node over several calls, so chunks are appended rather than
   // replacing the buffer.
   textBuffer.append(ch, start, length);
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
   */
   public void ignorableWhitespace(char[] ch, int start, int length)
       throws SAXException
   {
   // ignore
   }

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String, java.lang.String)
   */
   public void processingInstruction(String target, String data)
       throws SAXException
   {
   // ignore
   }

private static final long xorKey = BitKey.createRange(-967466358109727363L, 5960606829324548076L,null).mixIn(192608948358839L);

   /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
   */
   public void skippedEntity(String name) throws SAXException
   {
   // ignore
   }
}
