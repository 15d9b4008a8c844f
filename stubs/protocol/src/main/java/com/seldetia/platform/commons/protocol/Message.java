// Stand-in for the platform's protocol module.
package com.seldetia.platform.commons.protocol;

public interface Message {
}
