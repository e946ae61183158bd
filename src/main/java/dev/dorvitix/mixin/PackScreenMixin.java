package dev.dorvitix.mixin;

import dev.dorvitix.DorviTixClient;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5375;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a "Profiles" button to the vanilla pack screen. Injects at the end of its init() and opens
 * our Profiles hub, passing the pack screen as the parent so Done returns to it.
 */
@Mixin(class_5375.class)
public abstract class PackScreenMixin extends class_437 {
	protected PackScreenMixin() {
		// Needed only so this class compiles against its superclass.
		super(class_2561.method_43473());
	}

	/**
	 * TAIL adds the button after the screen's own widgets.
	 */
	@Inject(method = "method_25426()V", at = @At("TAIL"))
	private void dorvitix$addProfilesButton(CallbackInfo ci) {
		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("dorvitix.open"),
				button -> DorviTixClient.open(this))
				.method_46434(this.field_22789 - 110, 8, 100, 20)
				.method_46431());
	}
}
