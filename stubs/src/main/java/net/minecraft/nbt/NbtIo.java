// Stand-in for Minecraft 1.20.1's NbtIo: gzip-compressed NBT files (unnamed root compound).
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    public static void writeCompressed(CompoundTag tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            out.writeByte(Tag.TAG_COMPOUND);
            out.writeUTF("");
            tag.write(out);
        }
    }

    public static CompoundTag readCompressed(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            if (in.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
            in.readUTF();
            return (CompoundTag) read(Tag.TAG_COMPOUND, in, 0);
        }
    }

    private static Tag read(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity");
        switch (type) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
            case Tag.TAG_SHORT: return ShortTag.valueOf(in.readShort());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_LIST: {
                byte element = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) list.add(read(element, in, depth + 1));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag tag = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.TAG_END; ) {
                    String key = in.readUTF();
                    tag.put(key, read(t, in, depth + 1));
                }
                return tag;
            }
            // Byte, int and long array tags (ids 7, 11 and 12), which the game reads, end here
            // with this IOException.
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
