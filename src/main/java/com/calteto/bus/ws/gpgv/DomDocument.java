/*
 * Wraps a DOM parsed from an XML string and offers first-match lookups by tag name, used to read
 * the payment gateway's replies. The constructor is the only place a document is built. Any parse
 * failure is swallowed and leaves it unset, so callers check valid() before trusting the lookups.
 * Each lookup also returns null rather than throwing when the document, element or attribute is
 * missing.
 */
package com.calteto.bus.ws.gpgv;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DomDocument {

    private Document doc = null;


    public DomDocument(String xmlContent) {

        try {
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlContent));
            // Parse errors, I/O errors and a null input all land in the empty catch, so doc stays
            // null and valid() reports false.
            doc =  DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
        } catch (Exception e) {
        }
    }

    public boolean valid() {
        return (doc != null);
    }

    public Element getElement(String name) {

        if (doc != null) {
            NodeList nodeList = doc.getElementsByTagName(name);
            if (nodeList.getLength() > 0) {
                return (Element)nodeList.item(0);
            }
        }
        return null;
    }

    public Node getChildNode(Element parent, String name) {

        if (parent != null) {
            // getElementsByTagName searches descendants at any depth, not only direct children,
            // and lists them in document order, so the first match anywhere below parent wins.
            NodeList nodeList = parent.getElementsByTagName(name);
            return (nodeList.getLength() > 0) ? nodeList.item(0) : null;
        }
        return null;
    }

    public String getChildContent(Element parent, String name) {

        if (parent != null) {
            NodeList nodeList = parent.getElementsByTagName(name);
            // getTextContent concatenates the text of every descendant node under the match.
            return (nodeList.getLength() > 0) ? nodeList.item(0).getTextContent() : null;
        }
        return null;
    }

    public String getAttribute(String eltName, String attName) {

        if (doc != null) {
            NodeList nodeList = doc.getElementsByTagName(eltName);
            if (nodeList.getLength() > 0) {
                // Only the first element with this tag is checked; a later element carrying the
                // attribute is not considered.
                Node attr = nodeList.item(0).getAttributes().getNamedItem(attName);
                return (attr != null) ? attr.getNodeValue() : null;
            }
        }
        return null;

    }
}
