// Stand-in for the game's SoundEvents: the sounds the mod names, each registered.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11894_ = register("entity.ender_dragon.growl");
    public static final SoundEvent f_12556_ = register("entity.wither.spawn");
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_12496_ = register("ui.toast.challenge_complete");
    public static final SoundEvent f_12513_ = register("item.totem.use");
    public static final Holder<SoundEvent> f_12355_ = new Holder<>(register("event.raid.horn"));
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    public static final SoundEvent f_11668_ = register("block.anvil.land");
    public static final SoundEvent f_11699_ = register("block.bell.use");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");

    static {
        // This sound is registered but has no field here, unlike the game, which gives it one.
        register("block.note_block.pling");
    }

    private static SoundEvent register(String path) {
        SoundEvent sound = new SoundEvent(new ResourceLocation("minecraft", path));
        BuiltInRegistries.SOUND_EVENT.put(sound.location(), sound);
        return sound;
    }
}
