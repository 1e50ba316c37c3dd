package net.mcreator.announcemsg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;

class AnnounceCommandsTest {
    private static final String WELCOME = "AnnouncementTitlePacket[title=Welcome, subtitle=, bold=false, rgb=16755200, scale=1.0]";
    private Main game;

    @BeforeEach
    void start() throws Exception {
        game = new Main();
        game.run("logout");
        game.run("login");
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
        assertEquals(List.of("AnnouncementTitlePacket[title=Boss fight, subtitle=at spawn in 5 minutes, bold=true, rgb=16733525, scale=2.5]",
            "SoundEvent[location=minecraft:entity.ender_dragon.growl]"),
            sent("announcetitle true red 2.5 dragon \"Boss fight\" at spawn in 5 minutes"));
    }

    @Test
    void titleAloneWithSoundOffOrUnknownPlaysNothing() throws Exception {
        assertEquals(List.of(WELCOME), sent("announcetitle false gold 1 off Welcome"));
        assertEquals(List.of(WELCOME), sent("announcetitle false gold 1 trumpet Welcome"));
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
            assertThrows(CommandSyntaxException.class, () -> game.dispatcher.execute(command, new CommandSourceStack(game.server, 1)));
            assertEquals(1, game.dispatcher.execute(command, new CommandSourceStack(game.server, 2)));
        }
    }

    @Test
    void completionOffersColoursSoundsAndSizesForWhatIsTyped() throws Exception {
        assertEquals(AnnouncementColor.names(), game.dispatcher.getCompletionSuggestions("announce true ", game.console));
        assertEquals(List.of("beacon", "bell"), game.dispatcher.getCompletionSuggestions("announcetitle true red 2 b", game.console));
        assertEquals(List.of("small", "normal", "big", "huge"), game.dispatcher.getCompletionSuggestions("announcemsg red ", game.console));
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
}
