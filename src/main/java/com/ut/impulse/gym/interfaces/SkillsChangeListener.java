/*
 * Callback for adding or removing one skill, passed as a string.
 */
package com.ut.impulse.gym.interfaces;

public interface SkillsChangeListener {
    void skillsAdd(String skills);
    void skillsDel(String skills);
}
