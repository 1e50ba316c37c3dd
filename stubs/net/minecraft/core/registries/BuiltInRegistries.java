// Stand-in for the game's BuiltInRegistries: only the sound registry.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class BuiltInRegistries {
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();

    static {
        try {
            // SoundEvents fills the registry as it loads.
            Class.forName("net.minecraft.sounds.SoundEvents");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static final class Registry<T> extends HashMap<ResourceLocation, T> {
        public Optional<T> getOptional(ResourceLocation id) {
            return Optional.ofNullable(get(id));
        }
    }
}
