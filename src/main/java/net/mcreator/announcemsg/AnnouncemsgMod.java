/*
 * Marks the mod's entry class, which Forge loads under the id announcemsg.
 */
package net.mcreator.announcemsg;

import net.minecraftforge.fml.common.Mod;

@Mod("announcemsg")
public class AnnouncemsgMod {
}
