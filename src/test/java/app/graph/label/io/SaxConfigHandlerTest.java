/*
 * Feeds XML through a SAX parser into SaxConfigHandler and records each ConfigTarget callback as
 * text, with the Java type of each value, to check how sections nest and how typed attributes
 * convert.
 */
package app.graph.label.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

class SaxConfigHandlerTest {

    private static List parse(String xml) throws Exception {
        List events = new ArrayList();
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(new SaxConfigHandler(new ConfigTarget() {
            public void beginSection(String name) {
                events.add("begin " + name);
            }

            public void endSection(String name) {
                events.add("end " + name);
            }

            public void set(String key, Object value) {
                // Appending the value's simple class name lets the assertions check the type
                // conversion, not just the text.
                events.add(key + "=" + value + ":" + value.getClass().getSimpleName());
            }
        }));
        reader.parse(new InputSource(new StringReader(xml)));
        return events;
    }

    @Test
    void replaysNestedSectionsAndTypedAttributes() throws Exception {
        // The outer section r produces no begin or end event, only the nested font section does;
        // an attribute without a type stays a String.
        assertEquals("[begin font, size=12:Integer, end font, name=Arial:String, w=1.5:Double]",
            parse("<section name=\"r\">\n <section name=\"font\"><attribute key=\"size\" type=\"int\">12</attribute></section>\n"
                + " <attribute key=\"name\">Arial</attribute><attribute key=\"w\" type=\"double\">1.5</attribute></section>").toString());
    }

    @Test
    void badNumbersBecomeZeroAndUnknownElementsStopTheParse() throws Exception {
        // The int text " 5" with surrounding spaces is not accepted and gives 0, as the double
        // text x gives 0.0.
        assertEquals("[i=0:Integer, d=0.0:Double]",
            parse("<section name=\"r\"><attribute key=\"i\" type=\"int\"> 5 </attribute>"
                + "<attribute key=\"d\" type=\"double\">x</attribute></section>").toString());
        // The unknown element value makes parse throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> parse("<section name=\"r\"><value/></section>"));
    }
}
