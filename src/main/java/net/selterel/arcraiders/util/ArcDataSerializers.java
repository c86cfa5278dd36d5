/*
 * Defines two entity data serializers that send a list of floats or of Vector3f values as an int
 * count followed by the elements. A static block hands both to EntityDataSerializers once, when
 * the class first loads.
 */
package net.selterel.arcraiders.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;

import org.joml.Vector3f;

public class ArcDataSerializers {
	public static final EntityDataSerializer<List<Float>> FLOAT_ARRAY = new EntityDataSerializer.ForValueType<List<Float>>() {
		
		@Override
		public void m_6856_(FriendlyByteBuf pBuffer, List<Float> pValue) {
			// The count goes first so the reader knows how many floats follow; for example, [1.0,
			// 2.5] takes 4 bytes for the count plus 8 bytes for the two values.
			pBuffer.writeInt(pValue.size());
			for (Float f : pValue) pBuffer.writeFloat(f);
		}
		
		@Override
		public List<Float> m_6709_(FriendlyByteBuf pBuffer) {
			List<Float> list = new ArrayList<Float>();
			// A zero or negative count means the loop never runs, and an empty list is returned.
			int size = pBuffer.readInt();
			for (int i = 0; i < size; ++i) {
				list.add(pBuffer.readFloat());
			}
			return list;
		}
	};
	
	public static final EntityDataSerializer<List<Vector3f>> VECTOR_ARRAY = new EntityDataSerializer.ForValueType<List<Vector3f>>() {
		
		@Override
		public void m_6856_(FriendlyByteBuf pBuffer, List<Vector3f> pValue) {
			pBuffer.writeInt(pValue.size());
			// The write and read sides must keep the same order and vector format, because the
			// reader consumes exactly size vectors after the count.
			for (Vector3f vec : pValue) pBuffer.m_269582_(vec);
		}
		
		@Override
		public List<Vector3f> m_6709_(FriendlyByteBuf pBuffer) {
			List<Vector3f> list = new ArrayList<Vector3f>();
			int size = pBuffer.readInt();
			for (int i = 0; i < size; ++i) {
				list.add(pBuffer.m_269394_());
			}
			return list;
		
		}
	};
	
	static {
		EntityDataSerializers.m_135050_(FLOAT_ARRAY);
		EntityDataSerializers.m_135050_(VECTOR_ARRAY);
	}
}
