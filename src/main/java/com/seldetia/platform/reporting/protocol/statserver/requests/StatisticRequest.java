package com.seldetia.platform.reporting.protocol.statserver.requests;

/**
 * Its package holds the requests sent to the statistics server.
 */
public interface StatisticRequest {
}
