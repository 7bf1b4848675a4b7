// Stand-in for Architectury's TickEvent: fired after each player's tick, client and server.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.world.entity.player.Player;

public interface TickEvent {
    Event<Player> PLAYER_POST = new Event<>();
}
