// Stand-in for the platform's protocol module.
package com.seldetia.platform.commons.protocol.runtime.codec;

public interface CustomTypeCodec {
}
