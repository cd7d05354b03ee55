/*
 * Holds a key name and integer codes that tell boat from bike products.
 */
package com.ut.impulse.interfaces;

public class ProductType {
    public static String  TypeStr= "ProductType";
    public static  int    Boat= 1011;//船
    public static  int    Bike=1012;//单车
}
