// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ALLAY_ITEM_GIVEN = event("allay_item_given");
    public static final SoundEvent ANVIL_LAND = event("anvil_land");
    public static final SoundEvent AXE_SCRAPE = event("axe_scrape");
    public static final SoundEvent AXE_STRIP = event("axe_strip");
    public static final SoundEvent AXE_WAX_OFF = event("axe_wax_off");
    public static final SoundEvent BLAZE_HURT = event("blaze_hurt");
    public static final SoundEvent BLAZE_SHOOT = event("blaze_shoot");
    public static final SoundEvent BUNDLE_DROP_CONTENTS = event("bundle_drop_contents");
    public static final SoundEvent CONDUIT_ACTIVATE = event("conduit_activate");
    public static final SoundEvent CONDUIT_AMBIENT = event("conduit_ambient");
    public static final SoundEvent ENDERMAN_TELEPORT = event("enderman_teleport");
    public static final SoundEvent END_PORTAL_SPAWN = event("end_portal_spawn");
    public static final SoundEvent PLAYER_BURP = event("player_burp");
    public static final SoundEvent PLAYER_LEVELUP = event("player_levelup");
    public static final SoundEvent SHOVEL_FLATTEN = event("shovel_flatten");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = event("ui_toast_challenge_complete");
    public static final SoundEvent UI_TOAST_OUT = event("ui_toast_out");
    public static final SoundEvent VILLAGER_WORK_TOOLSMITH = event("villager_work_toolsmith");
    public static final SoundEvent WARDEN_HEARTBEAT = event("warden_heartbeat");
    public static final SoundEvent WITCH_DRINK = event("witch_drink");
    public static final SoundEvent WITHER_SPAWN = event("wither_spawn");
    public static final SoundEvent GENERIC_EAT = event("generic_eat");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASS = holder("block.note_block.bass");
    public static final Holder.Reference<SoundEvent> RAID_HORN = holder("event.raid.horn");

    private SoundEvents() {}

    /**
     * Locations here are the constant name in lower case, such as minecraft:anvil_land, while the
     * game's ids are dotted paths such as minecraft:block.anvil.land.
     */
    private static SoundEvent event(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }

    private static Holder.Reference<SoundEvent> holder(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return new Holder.Reference<>(ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("sound_event")), id), new SoundEvent(id));
    }
}
