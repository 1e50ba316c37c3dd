package net.mcreator.announcemsg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;

class StartTest {
    @Test
    void loadingTheModRegistersItsCommands() throws Exception {
        Main game = new Main();
        List<String> commands = game.dispatcher.getCompletionSuggestions("", game.console);
        assertEquals(List.of("announce", "announcemsg", "announcetitle"), commands.stream().sorted().toList());
    }
}
