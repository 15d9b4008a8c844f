/*
 * Message that carries an event's extension pairs and its decoded group info; a codec reads the
 * extensions and stores the group info here.
 */
package com.seldetia.platform.reporting.protocol.statserver.events;

import com.seldetia.platform.commons.collections.KeyValueCollection;
import com.seldetia.platform.commons.protocol.Message;
import com.seldetia.platform.reporting.protocol.statserver.GroupByInfo;

public class EventInfo implements Message {

    /**
     * Null until set; the example and the tests set it before the codec reads the "GroupByValues"
     * flag from it.
     */
    private KeyValueCollection eventExtensions = null;

    /**
     * Null until setGroupByInfo is called.
     */
    private GroupByInfo groupByInfo = null;

    public KeyValueCollection getEventExtensions() {
        return eventExtensions;
    }

    public void setEventExtensions(KeyValueCollection eventExtensions) {
        this.eventExtensions = eventExtensions;
    }

    public GroupByInfo getGroupByInfo() {
        return groupByInfo;
    }

    public void setGroupByInfo(GroupByInfo groupByInfo) {
        this.groupByInfo = groupByInfo;
    }
}
