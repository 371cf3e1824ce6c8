/*
 * Declares an interface with no methods or constants.
 */
package com.app.state;

public interface StateHolder {
}
