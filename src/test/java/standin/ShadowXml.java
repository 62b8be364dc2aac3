// The host's android.util.Xml.parse: a device parses with native Expat, which the host lacks, so the JDK's SAX parser does it.
package standin;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Implements(Xml.class)
public class ShadowXml {
    /**
     * Replaces Xml.parse on the host with the JDK's SAX parser; the signature matches the real
     * static method so Robolectric can bind it.
     */
    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler) throws IOException, SAXException {
        InputSource source = new InputSource(in);
        // Xml.Encoding names use underscores, so UTF_8 becomes the charset name UTF-8.
        source.setEncoding(encoding.name().replace('_', '-'));
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness makes the reader fill in the local names that handlers receive.
        factory.setNamespaceAware(true);
        try {
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.parse(source);
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }
}
