package com.seldetia.platform.reporting.protocol;

/**
 * Its package is the root of the reporting protocol: its runtime codecs and the statistics server's messages.
 */
public interface ReportingProtocol {
}
