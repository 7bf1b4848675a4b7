package galnevan.net.simplyhome.item;

import galnevan.net.simplyhome.SimplyHomePlayer;
import galnevan.net.simplyhome.config.SimplyHomeConfig;
import galnevan.net.simplyhome.network.SyncHomePacket;
import galnevan.net.simplyhome.teleport.TeleportManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * HomeCrystalItem.java — Item principal al modului Simply Home.
 *
 * Logica use():
 *   Sneak + right-click  → salveaza pozitia actuala ca casa
 *   Right-click normal   → porneste teleportarea spre casa
 *
 * GLINT (isFoil override):
 *   Client-side, glintul apare cand playerul local are o casa setata
 *   si itemul nu este in cooldown.
 *
 * appendHoverText():
 *   Afiseaza statusul (legat / neactivat) si cooldown-ul ramas in tooltip.
 */
public class HomeCrystalItem extends Item {

    /**
     * Stack size 1, so each crystal is a single item.
     */
    public HomeCrystalItem() {
        super(new Item.Properties()
            .m_41487_(1)               // marime maxima stack
            .m_41497_(Rarity.EPIC));   // raritate: culoarea numelui
    }

    // Aici definesc cum se comporta sistemul cand  click dreapta

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(
            Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // pe client nu se face nimic, logica ruleaza pe server
        if(world.m_5776_())
        {
            // Inside this branch the flag is always true, so the client reports success and leaves
            // the rest to the server.
            return InteractionResultHolder.m_19092_(stack, world.m_5776_());
        }

        // Both casts hold only on the server side; the second relies on PlayerMixin being applied
        // to every Player.
        ServerPlayer serverPlayer = (ServerPlayer) player;
        SimplyHomePlayer homePlayer = (SimplyHomePlayer) player;
        // sneaking: salveaza casa; altfel: incearca teleportarea
        if (player.m_6144_()) {
            // pozitia curenta se salveaza ca home
            double x = player.m_20185_();
            double y = player.m_20186_();
            double z = player.m_20189_();
            // Stored with its namespace so it can be compared against the current level id later.
            String dim = world.m_46472_().m_135782_().toString();

            homePlayer.simplyhome$setHome(x, y, z, dim);

            // Push the new home to the client so the glint and tooltip update without relogging.
            SyncHomePacket.send(serverPlayer);

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // mesaj in action bar, dimensiunea fara namespace
            String cleanDim = dim.substring(dim.indexOf(":") + 1);
            // cleanDim example: "minecraft:the_nether" gives "the_nether"; with no colon, indexOf
            // is -1 and the whole id is kept.
            player.m_5661_(Component.m_237110_("message.simplyhome.home_set",
                String.format("%.1f", x),
                String.format("%.1f", y),
                String.format("%.1f", z),
                cleanDim),
                true);

            // Setting a home skips the dimension and cooldown checks, so it works during cooldown.
            return InteractionResultHolder.m_19090_(stack);
        }

        // The checks run in this order: no home, then wrong dimension, then cooldown; only the
        // cooldown refusal sends no message.
        if (!homePlayer.simplyhome$hasHome()) {
            player.m_5661_(Component.m_237115_("message.simplyhome.no_home"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // daca config-ul nu permite teleportarea intre dimensiuni,
        // playerul trebuie sa fie in dimensiunea casei
        String homeDim = homePlayer.simplyhome$getHomeDimension();
        // Same id format as the one saved at sneak-use, so equals() matches the same level.
        String currentDim = world.m_46472_().m_135782_().toString();

        if (!SimplyHomeConfig.DATA.allowCrossDimension
                && !homeDim.equals(currentDim)) {
            player.m_5661_(Component.m_237115_("message.simplyhome.wrong_dimension"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // itemul este in cooldown
        if(player.m_36335_().m_41519_(this)){ return InteractionResultHolder.m_19100_(stack); }

        // porneste teleportarea 
        TeleportManager.startTeleport(serverPlayer, homePlayer.simplyhome$getHomeX(), homePlayer.simplyhome$getHomeY(), homePlayer.simplyhome$getHomeZ(), homeDim);
        
        // Returns success once the teleport has started; it then advances through
        // TeleportManager.tickPlayer on each tick.
        return InteractionResultHolder.m_19090_(stack);
    }

    // glint cand playerul local are casa si itemul nu e in cooldown
    @Override
    public boolean m_5812_(ItemStack stack) {
        // Reads the local player, not the stack, so every crystal shows the same glint state.
        if (Minecraft.m_91087_().f_91074_ != null) {
            Player player = Minecraft.m_91087_().f_91074_;
            SimplyHomePlayer homePlayer = (SimplyHomePlayer) player;
            return homePlayer.simplyhome$hasHome()
                && !player.m_36335_().m_41519_(this);
        }
        // With no local player, the default glint rule applies.
        return super.m_5812_(stack);
    }

    // -----------------------------------------------------------------------
    // Tooltip
    // -----------------------------------------------------------------------

    @Override
    public void m_7373_(ItemStack stack,
            @Nullable Level world,
            List<Component> tooltip,
            TooltipFlag flag) {

        // Client-side only: acceseaza playerul local pentru date home
        Player player = null;
        // A null world or a non-client world leaves player null and falls through to the
        // "unactivated" line.
        if (world != null && world.m_5776_()) {
            player = Minecraft.m_91087_().f_91074_;
        }

        if (player != null) {
            SimplyHomePlayer homePlayer = (SimplyHomePlayer) player;

            // linia pentru status home
            if (homePlayer.simplyhome$hasHome()) {
                tooltip.add(Component.m_237110_(
                    "tooltip.simplyhome.bound",
                    player.m_7755_().getString()
                ).m_130940_(ChatFormatting.GREEN));
            } else {
                tooltip.add(Component.m_237115_(
                    "tooltip.simplyhome.unactivated"
                ).m_130940_(ChatFormatting.GRAY));
            }

            // cooldown din getCooldownPercent
            if (player.m_36335_().m_41519_(this)) {
                // Remaining fraction of the cooldown. Example: 0.25 × 200 configured ticks = 50
                // ticks = 2.5 s. This is accurate only if cooldownTicks matches the cooldown
                // actually applied.
                float percent = player.m_36335_().m_41521_(this, 0.0F);
                int ticksLeft = Math.round(percent * SimplyHomeConfig.DATA.cooldownTicks);
                // 20 ticks per second.
                double secondsLeft = ticksLeft / 20.0;

                tooltip.add(Component.m_237110_(
                    "tooltip.simplyhome.cooldown",
                    String.format("%.1f", secondsLeft)
                ).m_130940_(ChatFormatting.RED));
            }
        } else {
            // Fallback cand nu exista player local (ex. world null sau server-side)
            tooltip.add(Component.m_237115_(
                "tooltip.simplyhome.unactivated"
            ).m_130940_(ChatFormatting.GRAY));
        }

        // Lines from the parent are appended after the mod's lines.
        super.m_7373_(stack, world, tooltip, flag);
    }
}
