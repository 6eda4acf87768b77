/*
 * Turns a JSON token into a Class by loading its text as a fully qualified name. An unknown name
 * becomes a JsonParseException that carries the name and the ClassNotFoundException.
 */
package com.syvilia.sctunit.coverage.io;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class ClassDeserializer extends JsonDeserializer<Class<?>> {

	@Override
	public Class<?> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		String className = p.getText();
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new JsonParseException(p, "Failed to deserialize class: " + className, e);
		}
	}
}
