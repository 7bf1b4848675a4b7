// Stand-in for Minecraft's InteractionHand: the stand-in player holds items in the main hand only.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
