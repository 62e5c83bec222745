/*
 * Checks that the mod's mixins reached their Minecraft targets. An accessor or added interface is
 * confirmed when the target class implements it. An injected handler is confirmed by a declared
 * method whose name contains the handler's name, which allows for extra text added when the
 * handler is merged. The test then calls both axolotl accessors once. It ends with a Mixin
 * environment audit, which applies every remaining target and fails the run on one that cannot
 * apply.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.AxolotlModel;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.talravio.holdmyitemsneoforged.animation.ISwingResettable;
import net.talravio.holdmyitemsneoforged.interfaces.AlternateBlockRenderer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

class MixinConfigTest {

    @Test
    void everyMixinAppliesToItsTarget() {
        assertTrue(AxolotlAccessor.class.isAssignableFrom(Axolotl.class));
        assertTrue(AxolotlModelAccessor.class.isAssignableFrom(AxolotlModel.class));
        assertTrue(ItemStackRenderStateAccessor.class.isAssignableFrom(ItemStackRenderState.class));
        assertTrue(LayerRenderStateAccessor.class.isAssignableFrom(ItemStackRenderState.LayerRenderState.class));
        // ISwingResettable and AlternateBlockRenderer are the mod's own interfaces, so they appear
        // on LivingEntity and BlockRenderDispatcher only through its mixins.
        assertTrue(ISwingResettable.class.isAssignableFrom(LivingEntity.class));
        assertTrue(AlternateBlockRenderer.class.isAssignableFrom(BlockRenderDispatcher.class));
        assertTrue(Arrays.stream(FirstPersonHandsAndItemsRenderer.class.getDeclaredMethods())
                .anyMatch(method -> method.getName().contains("hmi$onRenderArmWithItem")));
        assertTrue(Arrays.stream(Minecraft.class.getDeclaredMethods())
                .anyMatch(method -> method.getName().contains("hmi$onAttackSwing")));

        // The axolotl accessors reach the members they name.
        ((AxolotlAccessor) new Axolotl()).invokeSetVariant(Axolotl.Variant.GOLD);
        // A non-null gill part shows the model accessor reads the model's field rather than only
        // compiling.
        assertNotNull(((AxolotlModelAccessor) new AxolotlModel()).getRightGill());

        // Audits every remaining target; a mixin that cannot apply stops the run.
        MixinEnvironment.getCurrentEnvironment().audit();
    }
}
