// Stand-in for Minecraft 1.20.1's GsonHelper: JSON member reads with defaults.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import org.jetbrains.annotations.Nullable;

public final class GsonHelper {
    public static String m_13851_(JsonObject json, String key, @Nullable String fallback) { // getAsString
        JsonElement e = json.get(key);
        if (e == null) return fallback;
        // The message shows the element; Minecraft names its type.
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }
}
