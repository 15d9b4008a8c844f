// Stand-in for the platform's protocol module.
module com.seldetia.platform.protocol {
    requires transitive com.seldetia.platform.commons;
    requires transitive java.xml;

    exports com.seldetia.platform.commons.protocol;
    exports com.seldetia.platform.commons.protocol.runtime;
    exports com.seldetia.platform.commons.protocol.runtime.codec;
}
