// Stand-in for the platform's kvlists module.
module com.seldetia.platform.kvlists {
    exports com.seldetia.platform.commons.collections;
}
