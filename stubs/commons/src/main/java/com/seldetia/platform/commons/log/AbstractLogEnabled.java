// Stand-in for the platform's commons module.
package com.seldetia.platform.commons.log;

public abstract class AbstractLogEnabled {
}
