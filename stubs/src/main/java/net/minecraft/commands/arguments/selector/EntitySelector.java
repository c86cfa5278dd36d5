// Stand-in for Minecraft 1.20.1's EntitySelector, for players: by name, all (@a), nearest (@p) or the source itself (@s).
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public record EntitySelector(char type, String playerName) {
    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> all = source.m_81377_().m_6846_().m_11314_();
        Vec3 at = source.getPosition();
        return switch (type) {
            case 'a' -> new ArrayList<>(all);
            case 'p' -> all.stream().min(Comparator.comparingDouble(p -> p.m_20275_(at.f_82479_, at.f_82480_, at.f_82481_))).map(List::of).orElse(List.of());
            case 's' -> source.getEntity() instanceof ServerPlayer p ? List.of(p) : List.of();
            // Names match with exact case in this stub, while Minecraft's player list lookup by
            // name ignores case.
            default -> all.stream().filter(p -> p.m_5446_().getString().equals(playerName)).toList();
        };
    }
}
