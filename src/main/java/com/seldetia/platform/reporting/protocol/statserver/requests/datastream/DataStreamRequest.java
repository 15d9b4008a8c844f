package com.seldetia.platform.reporting.protocol.statserver.requests.datastream;

/**
 * Its package holds the statistics server's data stream requests.
 */
public interface DataStreamRequest {
}
