/*
 * Declares no methods, so any class implements it without code.
 */
package com.sg.brironor.pay;

public interface PayCallback {
}
