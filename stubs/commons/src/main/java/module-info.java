// Stand-in for the platform's commons module.
module com.seldetia.platform.commons {
    exports com.seldetia.platform.commons;
    exports com.seldetia.platform.commons.log;
}
