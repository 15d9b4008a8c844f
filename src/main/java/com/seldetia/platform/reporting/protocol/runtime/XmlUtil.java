/*
 * Small DOM helpers used to write and read the child elements that hold serialized values.
 */
package com.seldetia.platform.reporting.protocol.runtime;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlUtil {

    public Element addChild(Element parent, String name, String text) {
        // Creating the child from the parent's own document lets appendChild accept it.
        Element child = parent.getOwnerDocument().createElement(name);
        child.setTextContent(text);
        parent.appendChild(child);
        return child;
    }

    public List<Element> getChildren(Element parent, String name) {
        List<Element> children = new ArrayList<>();
        // Walks only direct children, so nested matches and non-element nodes are skipped; gives
        // an empty list when none match.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && name.equals(node.getNodeName())) {
                children.add((Element) node);
            }
        }
        return children;
    }
}
