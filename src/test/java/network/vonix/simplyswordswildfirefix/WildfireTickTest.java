/*
 * Runs ModLoader.main for a mob attacker, the player itself and no attacker, with standard output
 * captured, then checks the fire ticks it printed for each.
 */
package network.vonix.simplyswordswildfirefix;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraftforge.fml.ModLoader;
import org.junit.Test;

public class WildfireTickTest {

    @Test
    public void tickJudgesEachAttacker() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        ModLoader.main(new String[] {"mob", "self", "none"});
        System.setOut(out);
        // %n matches the line separator that println writes on any platform, so the expected text
        // holds on every OS.
        assertEquals(String.format("mob: 20%nself: 0%nnone: 0%n"), printed.toString());
    }
}
