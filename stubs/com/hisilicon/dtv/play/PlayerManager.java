/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The DTV players.
 */
package com.hisilicon.dtv.play;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerManager {
    private final List<Player> players = new CopyOnWriteArrayList<Player>();

    public List<Player> getPlayers() {
        return new ArrayList<Player>(players);
    }

    public Player createPlayer() {
        Player player = new Player();
        players.add(player);
        return player;
    }
}
