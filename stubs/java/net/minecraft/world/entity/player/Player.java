// Stand-in for Minecraft's Player, with the members of Entity and LivingEntity that the mod calls.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final UUID uuid;
    private final String name;
    private final ItemCooldowns cooldowns;
    public Level level;
    public double x, y, z;
    public float yRot, xRot, health = 20;
    public boolean sneaking, removed;
    public ItemStack mainHand;

    protected Player(Level level, UUID uuid, String name, ItemCooldowns cooldowns) {
        this.level = level;
        this.uuid = uuid;
        this.name = name;
        this.cooldowns = cooldowns;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /** A name is shown as a translatable key that no lang file holds. */
    public Component m_7755_() {
        return Component.m_237115_(name);
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.server : null;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return mainHand;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    /**
     * Writes nothing here, while the game's player saves its inventory, score and more to the tag.
     */
    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    /**
     * Unlike the game, damage here ignores armor and invulnerability, never fails and can take
     * health below zero.
     */
    public boolean hurt(DamageSource source, float amount) {
        health -= amount;
        return true;
    }

    /**
     * Only the cooldowns advance here, while the game's tick also moves the player, updates food
     * and more.
     */
    public void tick() {
        cooldowns.tick();
    }
}
