package com.seldetia.platform.reporting.protocol.statserver.runtime;

/**
 * Its package holds the statistics server protocol's runtime.
 */
public interface ProtocolRuntime {
}
