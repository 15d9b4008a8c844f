package com.seldetia.platform.reporting.protocol.runtime;

import org.w3c.dom.Element;

/**
 * An object that writes itself as child elements of the given node.
 */
public interface XmlSerializable {
    void toXml(Element node, XmlUtil xmlUtil);
}
