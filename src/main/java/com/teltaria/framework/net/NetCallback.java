/*
 * Declares an empty interface with no methods in the net package.
 */
package com.teltaria.framework.net;

public interface NetCallback{
}
