/*
 * Adds home data to every Player through five unique fields that the SimplyHomePlayer accessors
 * expose. The has-home flag controls everything else: setHome derives it from the dimension, the
 * save hook writes a compound only when the flag is set, and the load hook resets it from whether
 * that compound exists. A hurt hook passes server-side damage on to TeleportManager.
 */
package galnevan.net.simplyhome.mixin;

import galnevan.net.simplyhome.SimplyHomePlayer;
import galnevan.net.simplyhome.teleport.TeleportManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * PlayerMixin — Adauga datele de home (SimplyHomePlayer) la fiecare player.
 *
 * Injectii:
 *   addAdditionalSaveData -> Scriere NBT la salvare
 *   readAdditionalSaveData -> Citire NBT
 *   hurt() -> anunta TeleportManager cand playerul (server-side) primeste damage
 */
@Mixin(Player.class)
public abstract class PlayerMixin implements SimplyHomePlayer {

    /**
     * These defaults mean no home, and the coordinates mean nothing while simplyhome$hasHome is
     * false.
     */
    @Unique private double simplyhome$homeX = 0;
    @Unique private double simplyhome$homeY = 0;
    @Unique private double simplyhome$homeZ = 0;
    @Unique private String simplyhome$homeDimension = "";
    @Unique private boolean simplyhome$hasHome = false;

    @Override
    public boolean simplyhome$hasHome() { return simplyhome$hasHome; }

    @Override
    public double simplyhome$getHomeX() { return simplyhome$homeX; }

    @Override
    public double simplyhome$getHomeY() { return simplyhome$homeY; }

    @Override
    public double simplyhome$getHomeZ() { return simplyhome$homeZ; }

    @Override
    public String simplyhome$getHomeDimension() { return simplyhome$homeDimension; }

    @Override
    public void simplyhome$setHome(double x, double y, double z, String dimension) {
        simplyhome$homeX   = x;
        simplyhome$homeY   = y;
        simplyhome$homeZ   = z;
        simplyhome$homeDimension = dimension;
        // A null or empty dimension still stores the coordinates but clears the flag. For example,
        // setHome(1, 64, 2, "") leaves hasHome false, so the save hook then writes nothing.
        simplyhome$hasHome = (dimension != null && !dimension.isEmpty());
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void simplyhome$writeNbt(CompoundTag tag, CallbackInfo ci) {
        // With no home set, nothing is written, so a later load finds no key and clears the flag.
        if (simplyhome$hasHome) {
            CompoundTag homeTag = new CompoundTag();
            homeTag.m_128347_("X", simplyhome$homeX);
            homeTag.m_128347_("Y", simplyhome$homeY);
            homeTag.m_128347_("Z", simplyhome$homeZ);
            homeTag.m_128359_("Dimension", simplyhome$homeDimension);
            // The values are nested under one namespaced key, so X, Y, Z and Dimension sit apart
            // from the player's top-level save keys.
            tag.m_128365_("simplyhome:home", homeTag);
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void simplyhome$readNbt(CompoundTag tag, CallbackInfo ci) {
        // The key's presence alone sets hasHome to true, so this path skips the dimension check
        // that setHome makes.
        if (tag.m_128441_("simplyhome:home")) {
            CompoundTag homeTag = tag.m_128469_("simplyhome:home");
            simplyhome$homeX   = homeTag.m_128459_("X");
            simplyhome$homeY   = homeTag.m_128459_("Y");
            simplyhome$homeZ   = homeTag.m_128459_("Z");
            simplyhome$homeDimension = homeTag.m_128461_("Dimension");
            simplyhome$hasHome = true;
        } else {
            // Resetting the flag here keeps it in step with the saved data, even when this object
            // already held a home.
            simplyhome$hasHome = false;
        }
    }

    /**
     * This runs at HEAD and cancels nothing, so TeleportManager is notified on every hurt call,
     * before the method decides the outcome.
     */
    @Inject(method = "hurt", at = @At("HEAD"))
    private void simplyhome$onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The cast goes through Object because the mixin class is not a Player at compile time.
        Player self = (Player) (Object) this;
        // The client-side check and the ServerPlayer pattern together limit the notification to
        // server players.
        if (!self.m_9236_().m_5776_() && self instanceof ServerPlayer serverPlayer) {
            TeleportManager.onPlayerHurt(serverPlayer);
        }
    }
}
