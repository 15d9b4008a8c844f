// Stand-in for the platform's commons module.
package com.seldetia.platform.commons;

public class PlatformException extends Exception {
    public PlatformException(String message) {
        super(message);
    }

    public PlatformException(String message, Throwable cause) {
        super(message, cause);
    }
}
