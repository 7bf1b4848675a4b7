// Stand-in for Architectury's PlayerEvent: fired when a player joins the server.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.level.ServerPlayer;

public interface PlayerEvent {
    Event<ServerPlayer> PLAYER_JOIN = new Event<>();
}
