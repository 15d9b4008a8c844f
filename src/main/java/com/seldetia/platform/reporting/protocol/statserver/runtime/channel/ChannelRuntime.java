package com.seldetia.platform.reporting.protocol.statserver.runtime.channel;

/**
 * Its package holds the runtime of the statistics server's channel.
 */
public interface ChannelRuntime {
}
