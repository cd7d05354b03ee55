/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.ut.impulse.utils;

public class DeviceUuidFactory{
}
