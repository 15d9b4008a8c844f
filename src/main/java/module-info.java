/**
 * Declares the reporting protocol module: it exports its public protocol packages, shares its
 * runtime packages only with named modules, and opens its packages for reflection by the protocol
 * runtime and by Jackson databind. java.annotation and java.xml are required only at compile time
 * (static), so they are optional when the module runs.
 */
module com.seldetia.platform.reportingprotocol {
    requires java.base;
    requires static java.annotation;
    requires static java.xml;

    // Transitive requires also let any module that reads this one read these four modules.
    requires transitive com.seldetia.platform.kvlists;
    requires transitive com.seldetia.platform.commons;
    requires transitive com.seldetia.platform.connection;
    requires transitive com.seldetia.platform.protocol;

    exports com.seldetia.platform.reporting.protocol;
    exports com.seldetia.platform.reporting.protocol.runtime;
    exports com.seldetia.platform.reporting.protocol.statserver;
    exports com.seldetia.platform.reporting.protocol.statserver.events;
    exports com.seldetia.platform.reporting.protocol.statserver.events.datastream;
    exports com.seldetia.platform.reporting.protocol.statserver.requests;
    exports com.seldetia.platform.reporting.protocol.statserver.requests.datastream;

    // These qualified exports make the two runtime packages accessible only to the Jackson 2 JSON
    // module.
    exports com.seldetia.platform.reporting.protocol.statserver.runtime to com.seldetia.platform.json.jackson2impl;
    exports com.seldetia.platform.reporting.protocol.statserver.runtime.channel to com.seldetia.platform.json.jackson2impl;

    // Opening these packages lets the protocol module reach their non-public members through
    // reflection at run time.
    opens com.seldetia.platform.reporting.protocol.runtime to com.seldetia.platform.protocol;
    opens com.seldetia.platform.reporting.protocol.statserver.runtime to com.seldetia.platform.protocol;

    opens com.seldetia.platform.reporting.protocol.statserver.runtime.channel to com.seldetia.platform.protocol;

    // Opening these packages lets Jackson databind reflectively access the message classes to
    // serialize and deserialize them.
    opens com.seldetia.platform.reporting.protocol.statserver to com.fasterxml.jackson.databind;
    opens com.seldetia.platform.reporting.protocol.statserver.events to com.fasterxml.jackson.databind;
    opens com.seldetia.platform.reporting.protocol.statserver.events.datastream to com.fasterxml.jackson.databind;
    opens com.seldetia.platform.reporting.protocol.statserver.requests to com.fasterxml.jackson.databind;
    opens com.seldetia.platform.reporting.protocol.statserver.requests.datastream to com.fasterxml.jackson.databind;
}
