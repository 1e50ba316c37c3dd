/*
 * Drives the mod through the stub runner Main: each test builds a fresh game with two players,
 * runs announce, announcetitle and announcemsg as the console or at a chosen permission level, and
 * checks what the players received, what the console was told and what the client drew. sent and
 * frame narrow a run down to the received items and the drawn strings. Drawing expectations rest
 * on the stub's 480 by 270 window, its font of 6 pixels a character or 7 when bold, and ticks
 * counting a title down.
 */
package net.mcreator.announcemsg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;

class AnnounceModTest {
    /**
     * Gold at scale 1, not bold: rgb 16755200 is 0xFFAA00, the same colour that draws as argb
     * ffffaa00.
     */
    private static final String WELCOME = "AnnouncementTitlePacket[title=Welcome, subtitle=, bold=false, rgb=16755200, scale=1.0]";
    /**
     * Bold aqua at scale 2: Hello is 5 bold characters, 35 pixels, halved to 17 in whole pixels,
     * so x = 240 - 2*17 = 206; world at scale 1.2 gives 240 - 1.2*17 = 219.6 and sits 12 scaled
     * pixels lower, 90 + 2*12 = 114.
     */
    private static final List<String> HELLO = List.of("\"Hello\" at 206.0,90.0 scale 2.00 argb ff55ffff",
        "\"world\" at 219.6,114.0 scale 1.20 argb ff55ffff");
    private Main game;

    @BeforeEach
    void start() throws Exception {
        game = new Main();
        // The client is one static instance shared by every Main, so a title left by an earlier
        // test would still show; logging out clears it and logging in restores the local player.
        game.run("logout");
        game.run("login");
    }

    @Test
    void loadingTheModRegistersItsCommands() throws Exception {
        // Suggestions come in registration order, so they are sorted before comparing.
        assertEquals(List.of("announce", "announcemsg", "announcetitle"),
            game.dispatcher.getCompletionSuggestions("", game.console).stream().sorted().toList());
    }

    @Test
    void announceSendsEveryPlayerTheStyledLine() throws Exception {
        assertEquals("""
            > /announce true gold Server restarts in 5 minutes
            result 1
            Dev received "Server restarts in 5 minutes"{gold bold}
            Alex received "Server restarts in 5 minutes"{gold bold}
            """, game.run("/announce true gold Server restarts in 5 minutes"));
    }

    @Test
    void unknownColourFallsBackToWhite() throws Exception {
        assertEquals(List.of("\"hi\"{white}"), sent("announce false nosuchcolour hi"));
    }

    @Test
    void announceTitleSendsEveryPlayerTheTitleMessageAndSound() throws Exception {
        // The quoted part is the title and the rest the subtitle; red gives rgb 16733525, which is
        // 0xFF5555.
        assertEquals(List.of("AnnouncementTitlePacket[title=Boss fight, subtitle=at spawn in 5 minutes, bold=true, rgb=16733525, scale=2.5]",
            "SoundEvent[location=minecraft:entity.ender_dragon.growl]"),
            sent("announcetitle true red 2.5 dragon \"Boss fight\" at spawn in 5 minutes"));
    }

    @Test
    void titleAloneWithSoundOffOrUnknownPlaysNothing() throws Exception {
        assertEquals(List.of(WELCOME), sent("announcetitle false gold 1 off Welcome"));
        assertEquals(List.of(WELCOME), sent("announcetitle false gold 1 trumpet Welcome"));
        // Raid_Horn still plays the raid horn despite its case, while off and an unknown name add
        // no sound.
        assertEquals(List.of(WELCOME, "SoundEvent[location=minecraft:event.raid.horn]"), sent("announcetitle false gold 1 Raid_Horn Welcome"));
    }

    @Test
    void sizeOutOfRangeIsASyntaxErrorAndSendsNothing() throws Exception {
        assertEquals("""
            > /announcetitle true red 7 off Welcome
            syntax error: Float must be from 0.5 to 5.0, found 7.0
            """, game.run("/announcetitle true red 7 off Welcome"));
    }

    @Test
    void commandsNeedPermissionLevelTwo() throws Exception {
        for (String command : List.of("announce true red hi", "announcetitle true red 1 off hi", "announcemsg red big off hi")) {
            // At level 1 no command's requirement passes, so no child is usable and the dispatcher
            // throws; level 2 runs it and returns 1.
            assertThrows(CommandSyntaxException.class, () -> game.dispatcher.execute(command, new CommandSourceStack(game.server, 1)));
            assertEquals(1, game.dispatcher.execute(command, new CommandSourceStack(game.server, 2)));
        }
    }

    @Test
    void completionOffersColoursSoundsAndSizesForWhatIsTyped() throws Exception {
        // Colours keep the order AnnouncementColor.names gives, unsorted; sounds are filtered by
        // the typed prefix b.
        assertEquals(AnnouncementColor.names(), game.dispatcher.getCompletionSuggestions("announce true ", game.console));
        assertEquals(List.of("beacon", "bell"), game.dispatcher.getCompletionSuggestions("announcetitle true red 2 b", game.console));
        assertEquals(List.of("small", "normal", "big", "huge"), game.dispatcher.getCompletionSuggestions("announcemsg red ", game.console));
    }

    @Test
    void announceMsgSendsTimesSubtitleAndTitleWithSoundThenReports() throws Exception {
        assertEquals(List.of("ClientboundSetTitlesAnimationPacket[fadeIn=10, stay=90, fadeOut=20]",
            "ClientboundSetSubtitleTextPacket[text=\"sub text\"{gray}]", "ClientboundSetTitleTextPacket[text=\"Main text\"{red bold}]",
            "SoundEvent[location=minecraft:entity.ender_dragon.growl]"), sent("announcemsg red big dragon \"Main text\" \"sub text\""));
        assertEquals("[Announce] Announcement sent to all players.", game.console.feedback.get(0).getString());
    }

    @Test
    void announceMsgRefusesABadColourSizeOrTitleAndSendsNothing() throws Exception {
        // Each entry breaks one argument: bold as the colour, giant as the size, an empty quoted
        // title. Map.of iterates in no fixed order, which is fine since each round checks and
        // removes its own feedback.
        Map<String, String> failures = Map.of("bold big off \"x\"", "Invalid color.",
            "red giant off \"x\"", "Invalid size. Use small, normal, big, or huge.", "red big off \"\"", "Missing title text.");
        for (Map.Entry<String, String> failure : failures.entrySet()) {
            assertEquals(0, game.dispatcher.execute("announcemsg " + failure.getKey(), game.console));
            String message = game.console.feedback.remove(0).toString();
            assertTrue(message.contains(failure.getValue()) && message.endsWith("{red}"), message);
            assertEquals(List.of(), Main.take(game.players.get(0)));
        }
    }

    @Test
    void announceMsgTakesQuotedPartsWithEscapesElseTheWholeText() throws Exception {
        // subList(1, 3) skips the times packet; the escaped quotes survive as plain quotes in the
        // title.
        assertEquals(List.of("ClientboundSetSubtitleTextPacket[text=\"sub\"{gray}]", "ClientboundSetTitleTextPacket[text=\"say \"hi\"\"{white}]"),
            sent("announcemsg white small off \"say \\\"hi\\\"\" \"sub\"").subList(1, 3));
        // Words before the first quote are dropped, and an unclosed second quote leaves an empty
        // subtitle.
        assertEquals(List.of("ClientboundSetSubtitleTextPacket[text=\"\"{gray}]", "ClientboundSetTitleTextPacket[text=\"Main\"{white}]"),
            sent("announcemsg white small off before \"Main\" \"unclosed").subList(1, 3));
        assertEquals("ClientboundSetTitleTextPacket[text=\"plain words\"{white}]", sent("announcemsg white small off plain words").get(2));
    }

    @Test
    void announceMsgPlaysAliasesAndRegisteredSoundIdsOnly() throws Exception {
        // Index 3 follows times, subtitle and title; BELL matches the bell alias despite its case.
        assertEquals("SoundEvent[location=minecraft:block.bell.use]", sent("announcemsg gold small BELL x").get(3));
        assertEquals("SoundEvent[location=minecraft:block.note_block.pling]", sent("announcemsg gold small block.note_block.pling x").get(3));
        // Three packets mean no sound was sent for none or for an unknown name.
        assertEquals(3, sent("announcemsg gold small none x").size());
        assertEquals(3, sent("announcemsg gold small trumpet x").size());
    }

    @Test
    void titleIsDrawnCentredAtItsScaleThenFadesOut() throws Exception {
        assertEquals(HELLO, frame("/announcetitle true aqua 2 off \"Hello\" world"));
        // After 95 ticks both lines draw at half alpha 7f; 5 ticks later, 100 in all, nothing
        // draws.
        assertEquals(List.of("\"Hello\" at 206.0,90.0 scale 2.00 argb 7f55ffff", "\"world\" at 219.6,114.0 scale 1.20 argb 7f55ffff"),
            frame("tick 95"));
        assertEquals(List.of(), frame("tick 5"));
    }

    @Test
    void newTitleReplacesTheFadingOneAtFullOpacity() throws Exception {
        frame("/announcetitle true aqua 2 off \"Hello\" world");
        frame("tick 95");
        // Again is 5 plain characters, 30 pixels, so it starts at 240 - 15 = 225, in gold at full
        // alpha.
        assertEquals(List.of("\"Again\" at 225.0,90.0 scale 1.00 argb ffffaa00"), frame("/announcetitle false gold 1 off Again"));
        // Still opaque 90 ticks in, so the fading title's countdown did not carry over.
        assertEquals(List.of("\"Again\" at 225.0,90.0 scale 1.00 argb ffffaa00"), frame("tick 90"));
    }

    @Test
    void countdownPausesWithoutALocalPlayer() throws Exception {
        frame("/announcetitle true aqua 2 off \"Hello\" world");
        // Nulls the player without posting the logout event, so the title is kept but neither
        // drawn nor counted down.
        Minecraft.m_91087_().f_91074_ = null;
        assertEquals(List.of(), frame("tick 100"));
        // After login it draws exactly as at first, so none of the 100 ticks counted.
        assertEquals(HELLO, frame("login"));
    }

    @Test
    void loggingOutClearsTheTitle() throws Exception {
        frame("/announcetitle true aqua 2 off \"Hello\" world");
        frame("logout");
        frame("tick 50");
        // Logout cleared the title, so neither the ticks nor a new login bring it back.
        assertEquals(List.of(), frame("login"));
    }

    @Test
    void subtitleScaleIsAtLeastHalf() throws Exception {
        // The subtitle stays at 0.5 rather than shrinking below the title; x = 240 - 6*0.5 = 237
        // and 240 - 15*0.5 = 232.5, and the subtitle sits at 90 + 12*0.5 = 96.
        assertEquals(List.of("\"Hi\" at 237.0,90.0 scale 0.50 argb ffffffff", "\"there\" at 232.5,96.0 scale 0.50 argb ffffffff"),
            frame("/announcetitle false white 0.5 off Hi there"));
    }

    @Test
    void emptyTitleDrawsNothing() throws Exception {
        // An empty title suppresses the subtitle too.
        assertEquals(List.of(), frame("/announcetitle true aqua 2 off \"\" world"));
    }

    /**
     * Runs the command as the console and returns what each player received, after checking that both got the same.
     */
    private List<String> sent(String command) throws Exception {
        assertEquals(1, game.dispatcher.execute(command, game.console));
        List<String> received = Main.take(game.players.get(0));
        assertEquals(received, Main.take(game.players.get(1)));
        return received;
    }

    /**
     * Keeps only the lines the frame drew, with the 12-character prefix frame draws cut off.
     */
    private List<String> frame(String line) throws Exception {
        return game.run(line).lines().filter(drawn -> drawn.startsWith("frame draws ")).map(drawn -> drawn.substring(12)).toList();
    }
}
