/*
 * Empty generic base for models; V only names a view type and no member uses it.
 */
package com.ut.impulse.community.model;

public class MvpModel<V> {
}
