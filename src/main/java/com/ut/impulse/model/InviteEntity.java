package com.ut.impulse.model;

/**
 * Element type of the invitation lists kept by the push receivers; it carries no field yet.
 */
public class InviteEntity {
}
