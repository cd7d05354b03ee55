// Stand-in for the racing socket server (test code): rooms, players, invitations and races (JOBS.md section 4, signs 4-7 and 10001-10117).
package com.ut.impulse.stub;

import com.alibaba.fastjson.JSONObject;

import io.netty.channel.Channel;

/** The room rules of the racing server. */
public class RaceRooms {
    private final RaceServer server;
    private final Backend backend;

    RaceRooms(RaceServer server, Backend backend) {
        this.server = server;
        this.backend = backend;
    }

    void onMessage(Channel ch, int userId, int sign, JSONObject data) {
    }

    void onDisconnect(int userId) {
    }

    /** The rtype (1 bike, 2 boat) of the race the user is still in, or null. */
    Integer racingType(int userId) {
        return null;
    }
}
