package com.seldetia.platform.reporting.protocol.statserver.events.datastream;

/**
 * Its package holds the statistics server's data stream events.
 */
public interface DataStreamEvent {
}
