// Stand-in for the platform's protocol module.
package com.seldetia.platform.commons.protocol.runtime.codec;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CodecUtil {
    public static Document createDocument() throws CodecException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            doc.appendChild(doc.createElement("attribute"));
            return doc;
        } catch (ParserConfigurationException e) {
            throw new CodecException("Can't create XML document", e);
        }
    }

    public static Element asElement(Source source) throws CodecException {
        try {
            DOMResult result = new DOMResult();
            TransformerFactory.newInstance().newTransformer().transform(source, result);
            return ((Document) result.getNode()).getDocumentElement();
        } catch (TransformerException e) {
            throw new CodecException("Can't read XML element", e);
        }
    }
}
