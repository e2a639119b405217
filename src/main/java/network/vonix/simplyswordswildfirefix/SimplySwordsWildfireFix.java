/*
 * Registers a Forge mod under the MOD_ID string; the class itself holds no behaviour.
 */
package network.vonix.simplyswordswildfirefix;

import net.minecraftforge.fml.common.Mod;

@Mod(SimplySwordsWildfireFix.MOD_ID)
public final class SimplySwordsWildfireFix {

    public static final String MOD_ID = "simplyswordswildfirefix";

}
