/*
 * Empty base class with no members; UserInfo2 extends it.
 */
package com.teltaria.framework.f;

public class Base {
}
