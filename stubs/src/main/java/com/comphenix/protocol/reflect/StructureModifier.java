// Stand-in for ProtocolLib's StructureModifier.
package com.comphenix.protocol.reflect;

import java.util.List;

public class StructureModifier<TField> {
	private final List<TField> fields;

	public StructureModifier(List<TField> fields) {
		this.fields = fields;
	}

	public TField read(int fieldIndex) {
		return fields.get(fieldIndex);
	}
}
