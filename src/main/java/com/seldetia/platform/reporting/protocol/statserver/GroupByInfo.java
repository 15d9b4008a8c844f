/*
 * Holds a statistic's value per group name and fills it from either a length-prefixed binary
 * buffer or an XML element's "group" children. toXml writes the same "group" children that the XML
 * constructor reads, so a value survives a round trip through XML.
 */
package com.seldetia.platform.reporting.protocol.statserver;

import com.seldetia.platform.reporting.protocol.runtime.XmlSerializable;
import com.seldetia.platform.reporting.protocol.runtime.XmlUtil;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The statistic's value for each group, read from attribute "27" or from XML.
 */
public class GroupByInfo implements XmlSerializable {

    /**
     * Insertion order is kept, so toXml and toString list groups in the order they were read; a
     * repeated name keeps its first position but takes the last value.
     */
    private final Map<String, Integer> values = new LinkedHashMap<>();

    public GroupByInfo(ByteBuffer buffer, Charset charset) {
        // Layout is a count, then for each group an int length, that many name bytes and an int
        // value, for example 2, 5, "Voice", 5, 5, "Email", 3; a short buffer throws
        // BufferUnderflowException.
        int count = buffer.getInt();
        for (int i = 0; i < count; i++) {
            byte[] name = new byte[buffer.getInt()];
            buffer.get(name);
            values.put(new String(name, charset), buffer.getInt());
        }
    }

    public GroupByInfo(Element node, XmlUtil xmlUtil) {
        for (Element group : xmlUtil.getChildren(node, "group")) {
            // Text that is not an integer throws NumberFormatException.
            values.put(group.getAttribute("name"), Integer.valueOf(group.getTextContent()));
        }
    }

    public Map<String, Integer> getValues() {
        // The live map is returned, so callers' changes alter this object.
        return values;
    }

    public void toXml(Element node, XmlUtil xmlUtil) {
        for (Map.Entry<String, Integer> entry : values.entrySet()) {
            xmlUtil.addChild(node, "group", String.valueOf(entry.getValue())).setAttribute("name", entry.getKey());
        }
    }

    public String toString() {
        // Prints like "GroupByInfo{Voice=5, Email=3}".
        return "GroupByInfo" + values;
    }
}
