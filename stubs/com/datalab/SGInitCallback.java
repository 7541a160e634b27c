package com.datalab;

/**
 * Stand-in for the maker's online-config SDK (see SGManager): what init reports back.
 */
public interface SGInitCallback {
    void success();

    void fail(String s);
}
