/*
 * Packs group counts from the command line into the binary layout that GroupByInfo reads, then
 * feeds them to GroupByInfoCodec the same way the test helper does: configure, message start,
 * attribute "27", message end. It prints the decoded result three ways: as a log line, as XML, and
 * as the value read back from that XML.
 */
import com.seldetia.platform.commons.collections.KeyValueCollection;
import com.seldetia.platform.reporting.protocol.runtime.GroupByInfoCodec;
import com.seldetia.platform.reporting.protocol.statserver.events.EventInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Runs GroupByInfoCodec as its host does.
 */
public class GroupByInfoExample {
    public static void main(String[] args) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Group count first, then a length-prefixed name and an int value for each argument, all
        // big-endian as DataOutputStream writes them. For example, "Voice=5" adds 5, the five name
        // bytes, then 5.
        out.writeInt(args.length);
        for (String arg : args) {
            // An argument without "=" throws ArrayIndexOutOfBoundsException at group[1], and a
            // non-numeric value throws NumberFormatException; only the first two parts are used.
            String[] group = arg.split("=");
            byte[] name = group[0].getBytes(StandardCharsets.UTF_8);
            out.writeInt(name.length);
            out.write(name);
            out.writeInt(Integer.parseInt(group[1]));
        }

        GroupByInfoCodec codec = new GroupByInfoCodec();
        // The charset given here must match the UTF-8 used for the name bytes above.
        codec.configure(option -> "string-attributes-encoding".equals(option) ? "UTF-8" : null);
        EventInfo event = new EventInfo();
        event.setEventExtensions(new KeyValueCollection());
        event.getEventExtensions().addString("GroupByValues", "yes");
        // The group info is read from the event only after onMessageEnd.
        codec.onMessageStart(event);
        codec.onAttribute("27", bytes.toByteArray());
        codec.onMessageEnd();

        StringBuffer log = new StringBuffer();
        codec.appendLogValue(log, event.getGroupByInfo(), false, false);
        System.out.print(log);
        StringWriter xml = new StringWriter();
        codec.encodeToXml(event.getGroupByInfo(), new StreamResult(xml));
        System.out.println(xml);
        System.out.println(codec.decodeFromXml(new StreamSource(new StringReader(xml.toString())), null));
    }
}
