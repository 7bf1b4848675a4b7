package galnevan.net.simplyhome.mixin;

import galnevan.net.simplyhome.SimplyHomePlayer;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * ServerPlayerMixin - copiaza datele despre ACASA in playerul nou la restoreFrom (ex. respawn)
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {

    // aici am setat sa fie copiat in playerul nou atunci cand este creat
    @Inject(method = "restoreFrom", at = @At("TAIL"))
    private void simplyhome$copyHomeData(
            ServerPlayer oldPlayer,
            boolean keepEverything,
            CallbackInfo ci) {

        // Both casts work because PlayerMixin adds SimplyHomePlayer to Player, which ServerPlayer
        // extends.
        SimplyHomePlayer oldData = (SimplyHomePlayer) oldPlayer;
        SimplyHomePlayer newData = (SimplyHomePlayer) this;

        // Copied whatever keepEverything is, so the home survives death as well as other
        // recreations; without a home, the new player keeps the defaults.
        if (oldData.simplyhome$hasHome()) {
            newData.simplyhome$setHome(
                oldData.simplyhome$getHomeX(),
                oldData.simplyhome$getHomeY(),
                oldData.simplyhome$getHomeZ(),
                oldData.simplyhome$getHomeDimension()
            );
        }
    }
}
