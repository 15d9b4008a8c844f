/*
 * Checks GroupByInfoCodec the way a host drives it: the charset option comes from configure, a
 * "GroupByValues" flag sits in the event's extensions, and the bytes arrive as attribute "27"
 * between onMessageStart and onMessageEnd. The tests cover charset and order on decoding, the
 * cases that give no result, recovery after malformed bytes, XML round trips through DOM and
 * streams, and the log format.
 */
package com.seldetia.platform.reporting.protocol.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seldetia.platform.commons.collections.KeyValueCollection;
import com.seldetia.platform.commons.protocol.runtime.codec.CodecException;
import com.seldetia.platform.commons.protocol.runtime.codec.CodecUtil;
import com.seldetia.platform.reporting.protocol.statserver.GroupByInfo;
import com.seldetia.platform.reporting.protocol.statserver.events.EventInfo;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class GroupByInfoCodecTest {

    /**
     * JUnit Jupiter makes a new instance for each test method by default, but within one test
     * every decode call shares this codec, which matters for the recovery test.
     */
    private final GroupByInfoCodec codec = new GroupByInfoCodec();

    /**
     * Reconfigures the charset on every call; a null attribute27 skips onAttribute, to model an
     * event without attribute "27".
     */
    private GroupByInfo decode(String encoding, String flag, byte[] attribute27) throws CodecException {
        codec.configure(name -> "string-attributes-encoding".equals(name) ? encoding : null);
        EventInfo event = new EventInfo();
        event.setEventExtensions(new KeyValueCollection());
        event.getEventExtensions().addString("GroupByValues", flag);
        codec.onMessageStart(event);
        if (attribute27 != null) {
            codec.onAttribute("27", attribute27);
        }
        codec.onMessageEnd();
        return event.getGroupByInfo();
    }

    private static byte[] pack(Charset charset, String name1, String name2) {
        byte[] bytes1 = name1.getBytes(charset);
        byte[] bytes2 = name2.getBytes(charset);
        // The 20 bytes are five ints: the count, two lengths and two values. "Voice" and "Email"
        // in UTF-8 give 20 + 5 + 5 = 30 bytes.
        return ByteBuffer.allocate(20 + bytes1.length + bytes2.length).putInt(2)
                .putInt(bytes1.length).put(bytes1).putInt(5)
                .putInt(bytes2.length).put(bytes2).putInt(3).array();
    }

    private GroupByInfo sample() throws CodecException {
        return decode("UTF-8", "yes", pack(StandardCharsets.UTF_8, "Voice", "Email"));
    }

    @Test
    void decodesGroupsInOrderWithConfiguredCharset() throws CodecException {
        // UTF-16 getBytes adds a byte-order mark, so "Voice" takes 12 bytes; the uppercase "YES"
        // flag is still accepted.
        GroupByInfo info = decode("UTF-16", "YES", pack(StandardCharsets.UTF_16, "Voice", "R\u00fcckruf"));
        assertEquals("{Voice=5, R\u00fcckruf=3}", info.getValues().toString());
    }

    @Test
    void noGroupByInfoWithoutFlagOrAttribute() throws CodecException {
        // A flag other than yes, or a missing attribute, must leave the group info null.
        assertNull(decode("UTF-8", "no", pack(StandardCharsets.UTF_8, "Voice", "Email")));
        assertNull(decode("UTF-8", "yes", null));
    }

    @Test
    void failedDecodingLeavesNoBytesForNextEvent() throws CodecException {
        // The buffer claims 5 groups but has only 2 more bytes, so decoding must fail.
        byte[] malformed = ByteBuffer.allocate(6).putInt(5).array();
        assertThrows(CodecException.class, () -> decode("UTF-8", "yes", malformed));
        // The next decode sends no attribute, so a non-null result would mean the bytes from the
        // failed call were kept.
        assertNull(decode("UTF-8", "yes", null));
    }

    @Test
    void xmlRoundTrip() throws CodecException {
        // The root is the "attribute" element that createDocument adds.
        Element node = CodecUtil.createDocument().getDocumentElement();
        codec.encodeToXml(sample(), new DOMResult(node));
        GroupByInfo read = (GroupByInfo) codec.decodeFromXml(new DOMSource(node), null);
        assertEquals(sample().getValues(), read.getValues());
        // A value that is not a GroupByInfo must be rejected with CodecException.
        assertThrows(CodecException.class, () -> codec.encodeToXml("text", new DOMResult(node)));
    }

    @Test
    void xmlRoundTripThroughStream() throws CodecException {
        StringWriter xml = new StringWriter();
        codec.encodeToXml(sample(), new StreamResult(xml));
        GroupByInfo read = (GroupByInfo) codec.decodeFromXml(new StreamSource(new StringReader(xml.toString())), null);
        assertEquals(sample().getValues(), read.getValues());
    }

    @Test
    void logsValues() throws CodecException {
        StringBuffer buf = new StringBuffer();
        codec.appendLogValue(buf, sample(), false, false);
        // Log format is "ObjectValue: " plus toString and a newline.
        assertEquals("ObjectValue: GroupByInfo{Voice=5, Email=3}\n", buf.toString());
    }
}
