/*
 * Writes an object's state as children of a DOM element.
 */
package com.seldetia.platform.reporting.protocol.runtime;

import org.w3c.dom.Element;

public interface XmlSerializable {
    void toXml(Element node, XmlUtil xmlUtil);
}
