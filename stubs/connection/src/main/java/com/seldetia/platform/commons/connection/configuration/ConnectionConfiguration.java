// Stand-in for the platform's connection module.
package com.seldetia.platform.commons.connection.configuration;

public interface ConnectionConfiguration {
    String getOption(String name);
}
