// Stand-in for Forge: a Mixin service that loads the mod, applies its mixin and ticks Wildfire.
package net.minecraftforge.fml;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import network.vonix.simplyswordswildfirefix.SimplySwordsWildfireFix;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

/**
 * Forge's ModLoader has no main and is not a Mixin service; this one registers itself as the Mixin
 * service, patches WildfireEffect in memory and prints each attacker's fire ticks.
 */
public class ModLoader extends MixinServiceAbstract implements IClassBytecodeProvider {

    public static void main(String[] attackers) throws Exception {
        System.setProperty("mixin.service", ModLoader.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration(SimplySwordsWildfireFix.MOD_ID + ".mixins.json");
        new SimplySwordsWildfireFix();
        ModLoader loader = (ModLoader) MixinService.getService();
        String name = "net.sweenus.simplyswords.effect.WildfireEffect";
        byte[] bytes = loader.getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
        byte[] patched = loader.getInternal(IMixinTransformerFactory.class).createTransformer().transformClassBytes(name, name, bytes);
        Class<?> type = new ClassLoader(ModLoader.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(name, patched, 0, patched.length);
            }
        }.define();
        Object effect = type.getConstructor().newInstance();
        Method tick = type.getMethod("m_6742_", LivingEntity.class, int.class);
        for (String attacker : attackers) {
            Player player = new Player();
            player.lastAttacker = attacker.equals("mob") ? new LivingEntity() : attacker.equals("self") ? player : null;
            tick.invoke(effect, player, 0);
            System.out.println(attacker + ": " + player.fireTicks);
        }
    }

    public String getName() { return "ModLoader"; }
    public boolean isValid() { return true; }
    public Phase getInitialPhase() { return Phase.DEFAULT; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
        return node;
    }
}
