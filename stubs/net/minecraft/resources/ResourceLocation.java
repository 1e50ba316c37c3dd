// Stand-in for the game's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public ResourceLocation {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) {
            // The game throws ResourceLocationException here instead.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        }
    }

    /**
     * "namespace:path", or a bare path in the minecraft namespace; null when a character is not allowed.
     */
    public static ResourceLocation tryParse(String location) {
        int colon = location.indexOf(':');
        try {
            return new ResourceLocation(colon >= 1 ? location.substring(0, colon) : "minecraft", location.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
