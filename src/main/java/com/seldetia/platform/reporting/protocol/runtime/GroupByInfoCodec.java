/*
 * Decodes a group-by structure that arrives as raw bytes in attribute "27" of an incoming message
 * and attaches it to the message when it is an EventInfo whose extensions mark group-by values as
 * present; it also converts GroupByInfo to and from XML. The packaging callbacks run in order:
 * onMessageStart remembers the message, onAttribute keeps the bytes, and onMessageEnd decodes them
 * and then clears both fields. Because that state lives in instance fields between calls, the
 * callbacks for one message must finish before the next message starts. configure chooses the
 * charset used for strings inside the bytes.
 */
package com.seldetia.platform.reporting.protocol.runtime;

import com.seldetia.platform.commons.PlatformException;
import com.seldetia.platform.commons.connection.MessageTransport;
import com.seldetia.platform.commons.connection.configuration.ConnectionConfiguration;
import com.seldetia.platform.commons.log.AbstractLogEnabled;
import com.seldetia.platform.commons.protocol.ConfigurationSupport;
import com.seldetia.platform.commons.protocol.Message;
import com.seldetia.platform.commons.protocol.runtime.AttributeDescription;
import com.seldetia.platform.commons.protocol.runtime.codec.CodecException;
import com.seldetia.platform.commons.protocol.runtime.codec.CodecUtil;
import com.seldetia.platform.commons.protocol.runtime.codec.CustomPackager;
import com.seldetia.platform.commons.protocol.runtime.codec.CustomTypeCodec;
import com.seldetia.platform.reporting.protocol.statserver.GroupByInfo;
import com.seldetia.platform.reporting.protocol.statserver.events.EventInfo;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GroupByInfoCodec extends AbstractLogEnabled implements
        CustomTypeCodec, CustomPackager, ConfigurationSupport
{
    /**
     * Stays 0 unless setProtocolData is handed an Integer.
     */
    private int compatibilityMode = 0;

    /**
     * One helper instance is shared by toXml in encodeToXml and by the GroupByInfo XML constructor
     * in decodeFromXml.
     */
    private XmlUtil xmlUtil = new XmlUtil();

    private Message currentMessage = null;

    /**
     * Stays null when the message carries no attribute "27", and in that case onMessageEnd
     * attaches nothing even if the flag is set.
     */
    private byte[] groupByInfoBytes = null;
    private static final String GROUP_BY_INFO_ATTRIBUTE = "27";

    private ConnectionConfiguration config = null;
    /**
     * Is passed to the GroupByInfo byte constructor so strings inside the structure decode with
     * the configured encoding.
     */
    private Charset stringAttributesCharset = Charset.defaultCharset();

    /**
     * Names the extension key that is read from the event; only the value "yes", in any letter
     * case, turns decoding on.
     */
    public static final String GroupByValuesPresent = "GroupByValues";

    public ConnectionConfiguration getConfiguration() {
        return config;
    }

    /**
     * A null config, a missing option or an empty option all fall back to the platform default
     * charset. An unknown name makes Charset.forName throw after config is already replaced,
     * leaving the previous charset in place.
     */
    public void configure(ConnectionConfiguration config) {
        this.config = config;

        String stringAttributesEncoding = null;
        if (config != null) {
            stringAttributesEncoding = config.getOption("string-attributes-encoding");
        }

        if (stringAttributesEncoding != null && stringAttributesEncoding.length() > 0) {
            stringAttributesCharset = Charset.forName(stringAttributesEncoding);
        } else {
            stringAttributesCharset = Charset.defaultCharset();
        }
    }

    /**
     * Always throws, so this codec only decodes group-by data and never writes it toward a
     * connection.
     */
    public Object encodeForConnection(Object customTypeObject, String id, MessageTransport transport, Object transportState)
            throws PlatformException
    {
        throw new PlatformException("Method 'encodeForConnection' is not implemented (it is not supposed to send GroupByInfo data to server).");
    }

    /**
     * Values that are not Integer are ignored, so compatibilityMode keeps its previous value.
     */
    public void setProtocolData(Object protocolData) {
        if (protocolData instanceof Integer) {
            compatibilityMode = (Integer) protocolData;
        }
    }

    public void setMessage(Message message){
        this.currentMessage = message;
    }

    public String getNS() {
        return null;
    }

    public void onMessageStart(Message message) {
        setMessage(message);
    }

    /**
     * A second attribute "27" in the same message replaces the first; a value that is not a byte[]
     * fails with ClassCastException.
     */
    public void onAttribute(String id, Object value) {
        if (GROUP_BY_INFO_ATTRIBUTE.equals(id)) {
            groupByInfoBytes = (byte[]) value;
        }
    }

    /**
     * For example, an extension value of "Yes" lowercases to "yes" and returns true, "true"
     * returns false, and an event with no extensions or a non-EventInfo message returns false.
     */
    static boolean isGroupByValuesPresent(Object message) {

        if (!(message instanceof EventInfo)) {
            return false;
        }

        EventInfo eventInfo = (EventInfo)message;

        if (eventInfo.getEventExtensions() != null) {
            String groupByValuesPresent = eventInfo.getEventExtensions().getAsString(GroupByValuesPresent);
            if (null != groupByValuesPresent && "yes".equals(groupByValuesPresent.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    public void onMessageEnd() throws CodecException {
        if (isGroupByValuesPresent(currentMessage)) {
            EventInfo eventInfo = (EventInfo)currentMessage;

            // initialize GroupByInfo
            if (groupByInfoBytes != null) {
                // wrap reads the attribute's own array directly without copying it, starting at
                // position 0.
                ByteBuffer buffer = ByteBuffer.wrap(groupByInfoBytes);
                GroupByInfo info;
                try {
                    info = new GroupByInfo(buffer, stringAttributesCharset);
                }
                catch (Exception e) {
                    // Both fields are cleared before throwing so that a failed event leaves
                    // nothing behind for the next message.
                    currentMessage = null;
                    groupByInfoBytes = null;
                    throw new CodecException("Can't decode GroupByInfo structure", e);
                }
                eventInfo.setGroupByInfo(info);
            }
        }

        // Per-message state is cleared after each message so bytes from one event never leak into
        // the next; a decoding exception clears it above before it is thrown.
        currentMessage = null;
        groupByInfoBytes = null;
    }

    /**
     * A null object writes nothing at all. For a DOMResult, its node must be an Element, because
     * the object writes into that node in place.
     */
    public void encodeToXml(Object customTypeObject, Result attributeElement) throws CodecException {
        if (customTypeObject == null) {
            return;
        }
        Element node;
        if (attributeElement instanceof DOMResult) {
            node = (Element) ((DOMResult) attributeElement).getNode();
        } else {
            // For a non-DOM result, a new document is created and the object writes into it; the
            // written element is then copied into the given Result.
            Document doc = CodecUtil.createDocument();
            node = doc.getDocumentElement();
        }

        if (customTypeObject instanceof XmlSerializable) {
            ((XmlSerializable) customTypeObject).toXml(node, xmlUtil);
            // Output to a DOMResult is already in place, so only other Result types go through the
            // identity transform.
            if (!(attributeElement instanceof DOMResult)) {
                try {
                    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), attributeElement);
                }
                catch (TransformerException e) {
                    throw new CodecException("Can't write GroupByInfo XML", e);
                }
            }
        } else {
            // Any object that cannot write itself as XML is rejected rather than skipped.
            throw new CodecException("Statistic object type (" + customTypeObject.getClass().getName() + ") is not XmlSerializable");
        }
    }

    public Object decodeFromXml(Source attributeElement, AttributeDescription attributeDescription)
            throws CodecException
    {
        // Builds the structure from the element of the given Source, using the same shared helper
        // that encodeToXml uses.
        return new GroupByInfo(CodecUtil.asElement(attributeElement), xmlUtil);
    }

    public String getLogType() {
        return "groupByInfo";
    }

    /**
     * Appends "ObjectValue: " and then the object's string form; a null object appears as "null".
     */
    public void appendLogValue(StringBuffer buf, Object customTypeObject, boolean truncate, boolean hide) throws CodecException {
        buf.append("ObjectValue: ").append(customTypeObject).append("\n");
    }
}
