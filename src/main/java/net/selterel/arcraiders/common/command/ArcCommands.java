/*
 * Registers two operator commands when Forge fires its command-registration event: one reads or
 * sets the electrostorm counter kept in the server's saved data, and one teleports chosen players
 * to a spot from the configured insert list. Each registration call builds a fresh instance whose
 * constructor adds both command trees to the dispatcher. The instance methods are run only through
 * the command lambdas. The electrostorm handlers read the storm flag first and choose their
 * message from it. Each handler returns -1 as its command result.
 */
package net.selterel.arcraiders.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;

import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.data.ArcSavedData;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.TimeArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "arcrd")
public class ArcCommands {
	
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		// The instance is not kept; constructing it is what registers the commands on the event's
		// dispatcher.
		new ArcCommands(event.getDispatcher());
	}
	
	public ArcCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Both subcommands require permission level 2 on the source.
		dispatcher.register(Commands.m_82127_("electrostorm").requires(stack -> {
			return stack.m_6761_(2);
		}).
		then(Commands.m_82127_("set").
				then(Commands.m_82129_("duration", TimeArgument.m_264474_(0)).
						executes((context) -> {
							// The duration is parsed by a time argument with a minimum of 0 and
							// read back as a plain integer tick count.
							return setElectroStormTime(context.getSource(), IntegerArgumentType.getInteger(context, "duration"));
						}))).
		then(Commands.m_82127_("get").
				executes((context) -> {
					return getElectroStormTime(context.getSource());
				})));
		
		dispatcher.register(Commands.m_82127_("insert").requires(source -> {
	         return source.m_6761_(2);
	      }).then(Commands.m_82129_("players", EntityArgument.m_91470_()).executes((context) -> {
	    	  return insert(context.getSource(), EntityArgument.m_91477_(context, "players"));
	      })));
	}
	
	private int setElectroStormTime(CommandSourceStack stack, int time) {
		MinecraftServer server = stack.m_81377_();
		ArcSavedData data = ArcSavedData.getOrCreate(server);
		// The flag is read before the new time is stored, so the message says whether the value
		// changes the running storm's length or the wait until the next one.
		boolean electroStorm = data.isElectroStorm();
		if(electroStorm) {
			stack.m_243053_(Component.m_237113_("Set current electrostorm length to: " + time + " ticks"));
		} else {
			stack.m_243053_(Component.m_237113_("Set next electrostorm time to: " + time + " ticks"));
		}
		data.setElectroStormTime(time);
		stack.m_243053_(Component.m_237113_("Set Electro Storm time to: " + time));
		return -1;
	}
	
	private int getElectroStormTime(CommandSourceStack stack) {
		MinecraftServer server = stack.m_81377_();
		ArcSavedData data = ArcSavedData.getOrCreate(server);
		boolean electroStorm = data.isElectroStorm();
		int time = data.getElectroStormTime();
		if(electroStorm) {
			stack.m_243053_(Component.m_237113_("Electrostorming for: " + time + " ticks"));
		} else {
			stack.m_243053_(Component.m_237113_("Next electrostorm in: " + time + " ticks"));
		}
		return -1;
	}
	
	private int insert(CommandSourceStack pSource, Collection<ServerPlayer> pTargets) {
		// With an empty insert list the command teleports nobody.
		if (CommonConfig.getInsertPos().isEmpty()) {
			return -1;
		} else {
			for(ServerPlayer entity : pTargets) {
				// Each target draws its own index in [0, size) from its level's random source, so
				// several players may get different or identical positions; with three configured
				// positions, index 2 picks the last one.
				BlockPos pos = CommonConfig.getInsertPos().get(entity.m_9236_().m_213780_().m_188503_(CommonConfig.getInsertPos().size()));
				// X and Z get a random offset from MathUtils.rFloat(2.5F) so players sharing a
				// position are spread apart; Y is used unchanged.
				entity.m_6021_(pos.m_123341_() + MathUtils.rFloat(2.5F), pos.m_123342_(), pos.m_123343_() + MathUtils.rFloat(2.5F));
	        }
	        return -1;
		}
	}
}
