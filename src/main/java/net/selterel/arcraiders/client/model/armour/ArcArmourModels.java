/*
 * Caches one model instance for each armour piece in public static fields that start out null: six
 * sets of helmet, chestplate, leggings and boots. initModels fills all twenty-four in one pass.
 * For each piece it passes that piece's RegisterRenderers key to m_171103_ on the client's
 * EntityModelSet and wraps the result in the piece's model class. Callers must run initModels
 * before reading any field. After the first run, later calls return at once and the same instances
 * are kept.
 */
package net.selterel.arcraiders.client.model.armour;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;

/**
 * Every field is public and non-final, and each one holds null until initModels assigns it.
 */
public class ArcArmourModels {
	
	// Luna
	public static LunaHelmetModel<?> LUNA_HELMET;
	public static LunaChestplateModel<?> LUNA_CHESTPLATE;
	public static LunaLeggingsModel<?> LUNA_LEGGINGS;
	public static LunaBootsModel<?> LUNA_BOOTS;
	
	// Origin
	public static OriginHelmetModel<?> ORIGIN_HELMET;
	public static OriginChestplateModel<?> ORIGIN_CHESTPLATE;
	public static OriginLeggingsModel<?> ORIGIN_LEGGINGS;
	public static OriginBootsModel<?> ORIGIN_BOOTS;
	
	// Ryder
	public static RyderHelmetModel<?> RYDER_HELMET;
	public static RyderChestplateModel<?> RYDER_CHESTPLATE;
	public static RyderLeggingsModel<?> RYDER_LEGGINGS;
	public static RyderBootsModel<?> RYDER_BOOTS;
	
	// Sforza
	public static SforzaHelmetModel<?> SFORZA_HELMET;
	public static SforzaChestplateModel<?> SFORZA_CHESTPLATE;
	public static SforzaLeggingsModel<?> SFORZA_LEGGINGS;
	public static SforzaBootsModel<?> SFORZA_BOOTS;
	
	// Striker
	public static StrikerHelmetModel<?> STRIKER_HELMET;
	public static StrikerChestplateModel<?> STRIKER_CHESTPLATE;
	public static StrikerLeggingsModel<?> STRIKER_LEGGINGS;
	public static StrikerBootsModel<?> STRIKER_BOOTS;
	
	// Torpedo
	public static TorpedoHelmetModel<?> TORPEDO_HELMET;
	public static TorpedoChestplateModel<?> TORPEDO_CHESTPLATE;
	public static TorpedoLeggingsModel<?> TORPEDO_LEGGINGS;
	public static TorpedoBootsModel<?> TORPEDO_BOOTS;
	
	
	public static void initModels() {
		// Only LUNA_HELMET is checked, and it is the first field assigned below, so non-null means
		// an earlier call got past that point. Without this guard, each call would rebuild all
		// twenty-four models and replace instances that callers may already hold.
		if (LUNA_HELMET != null) return;
		// The EntityModelSet is read once from the object returned by Minecraft.m_91087_ and
		// shared by every lookup that follows.
		EntityModelSet mcModels = Minecraft.m_91087_().m_167973_();
		
		LUNA_HELMET = new LunaHelmetModel<>(mcModels.m_171103_(RegisterRenderers.LUNA_HELMET));
		LUNA_CHESTPLATE = new LunaChestplateModel<>(mcModels.m_171103_(RegisterRenderers.LUNA_CHESTPLATE));
		LUNA_LEGGINGS = new LunaLeggingsModel<>(mcModels.m_171103_(RegisterRenderers.LUNA_LEGGINGS));
		LUNA_BOOTS = new LunaBootsModel<>(mcModels.m_171103_(RegisterRenderers.LUNA_BOOTS));
		
		ORIGIN_HELMET = new OriginHelmetModel<>(mcModels.m_171103_(RegisterRenderers.ORIGIN_HELMET));
		ORIGIN_CHESTPLATE = new OriginChestplateModel<>(mcModels.m_171103_(RegisterRenderers.ORIGIN_CHESTPLATE));
		ORIGIN_LEGGINGS = new OriginLeggingsModel<>(mcModels.m_171103_(RegisterRenderers.ORIGIN_LEGGINGS));
		ORIGIN_BOOTS = new OriginBootsModel<>(mcModels.m_171103_(RegisterRenderers.ORIGIN_BOOTS));
		
		RYDER_HELMET = new RyderHelmetModel<>(mcModels.m_171103_(RegisterRenderers.RYDER_HELMET));
		RYDER_CHESTPLATE = new RyderChestplateModel<>(mcModels.m_171103_(RegisterRenderers.RYDER_CHESTPLATE));
		RYDER_LEGGINGS = new RyderLeggingsModel<>(mcModels.m_171103_(RegisterRenderers.RYDER_LEGGINGS));
		RYDER_BOOTS = new RyderBootsModel<>(mcModels.m_171103_(RegisterRenderers.RYDER_BOOTS));
		
		SFORZA_HELMET = new SforzaHelmetModel<>(mcModels.m_171103_(RegisterRenderers.SFORZA_HELMET));
		SFORZA_CHESTPLATE = new SforzaChestplateModel<>(mcModels.m_171103_(RegisterRenderers.SFORZA_CHESTPLATE));
		SFORZA_LEGGINGS = new SforzaLeggingsModel<>(mcModels.m_171103_(RegisterRenderers.SFORZA_LEGGINGS));
		SFORZA_BOOTS = new SforzaBootsModel<>(mcModels.m_171103_(RegisterRenderers.SFORZA_BOOTS));
		
		STRIKER_HELMET = new StrikerHelmetModel<>(mcModels.m_171103_(RegisterRenderers.STRIKER_HELMET));
		STRIKER_CHESTPLATE = new StrikerChestplateModel<>(mcModels.m_171103_(RegisterRenderers.STRIKER_CHESTPLATE));
		STRIKER_LEGGINGS = new StrikerLeggingsModel<>(mcModels.m_171103_(RegisterRenderers.STRIKER_LEGGINGS));
		STRIKER_BOOTS = new StrikerBootsModel<>(mcModels.m_171103_(RegisterRenderers.STRIKER_BOOTS));
		
		// Torpedo is the last set assigned. A new set needs its own field group, a matching
		// RegisterRenderers key and its lines here, while the guard above still looks only at
		// LUNA_HELMET.
		TORPEDO_HELMET = new TorpedoHelmetModel<>(mcModels.m_171103_(RegisterRenderers.TORPEDO_HELMET));
		TORPEDO_CHESTPLATE = new TorpedoChestplateModel<>(mcModels.m_171103_(RegisterRenderers.TORPEDO_CHESTPLATE));
		TORPEDO_LEGGINGS = new TorpedoLeggingsModel<>(mcModels.m_171103_(RegisterRenderers.TORPEDO_LEGGINGS));
		TORPEDO_BOOTS = new TorpedoBootsModel<>(mcModels.m_171103_(RegisterRenderers.TORPEDO_BOOTS));
	}
}
