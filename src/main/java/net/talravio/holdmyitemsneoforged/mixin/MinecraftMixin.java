package net.talravio.holdmyitemsneoforged.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.talravio.holdmyitemsneoforged.animation.ISwingResettable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Starts the player's own attack swing through hmi$resetMainHandSwing, whose flag flip lets the hand
 * pose alternate between its grounded sword swings.
 */
@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    @Shadow public LocalPlayer player;

    // At the attack's own swing call, so an attack the game refuses starts nothing.
    @Inject(method = "startAttack", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;swing(Lnet/minecraft/world/InteractionHand;)V"))
    private void hmi$onAttackSwing(CallbackInfoReturnable<Boolean> cir) {
        ((ISwingResettable) player).hmi$resetMainHandSwing(false);
    }
}
