// Stand-in for the platform's connection module.
module com.seldetia.platform.connection {
    exports com.seldetia.platform.commons.connection;
    exports com.seldetia.platform.commons.connection.configuration;
}
