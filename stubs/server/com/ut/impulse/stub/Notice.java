// Stand-in backend (test code): a message in a user's inbox.
package com.ut.impulse.stub;

/** A friend request (from another user) or a system notice, as the message list shows it. */
public class Notice {
    public int id;
    /** The recipient. */
    public int userId;
    /** The user who asked to be friends; 0 for a system notice. */
    public int senderId;
    public String message;
    /** 0 unread, 1 read. */
    public int status;
    /** For a friend request: 0 open, 1 accepted. */
    public int confirm;
    public String createtime;
}
