// Stand-in for the platform's connection module.
package com.seldetia.platform.commons.connection;

public interface MessageTransport {
}
