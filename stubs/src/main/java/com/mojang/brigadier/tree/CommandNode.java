// Stand-in for Brigadier's command tree node: a literal (no type) or an argument, with requirement, command and children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean isLiteral() {
        return type == null;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** Literals first, as Brigadier tries them before arguments. */
    public List<CommandNode<S>> getChildren() {
        List<CommandNode<S>> list = new ArrayList<>();
        children.values().stream().filter(CommandNode::isLiteral).forEach(list::add);
        children.values().stream().filter(c -> !c.isLiteral()).forEach(list::add);
        return list;
    }

    /** A node of the same name is merged: its command (if any) and children join the existing one. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) old.command = node.command;
        node.children.values().forEach(old::addChild);
    }

    /** Reads this node's text: the literal word, or the argument value. */
    public Object parse(StringReader reader) throws CommandSyntaxException {
        if (type != null) return type.parse(reader);
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        if (!reader.getString().substring(start, reader.getCursor()).equals(name))
            throw new CommandSyntaxException("Incorrect literal", reader.getString(), start);
        return name;
    }
}
