/*
 * Concrete basic button, plus a Gson TypeAdapter that writes it as a JSON object with the keys t,
 * pc, nc and u and reads it back. write emits the four keys in a fixed order, writing null
 * wherever a getter returns null. read starts each value from the adapter's default fields,
 * overwrites those whose keys appear with a non-null value, skips other keys and then builds the
 * button. The superclass null checks therefore decide whether the input is accepted.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.universe.commons.misc.Color;

import ir.quavilin.peltetia.universe.models.Text;

import java.io.IOException;

final class AutoValueBasicButton extends AbstractBasicButton {

	AutoValueBasicButton(Text.Basic title, Color pressedColor, Color normalBackColor, String url) {
		super(title, pressedColor, normalBackColor, url);
	}

	// Reads and writes the basic button by its short JSON keys; delegate adapters are looked up lazily.
	public static final class BasicButtonTypeAdapter
			extends TypeAdapter<JackpotStyle.JackpotStyleValue> {

		private final Gson gson;

		/**
		 * These defaults are used when a key is missing or null in the input; they are never
		 * assigned, so a missing pc, nc or u ends in a NullPointerException from the constructor.
		 */
		private Text.Basic title = null;
		private Color pressedColor = null;
		private Color normalBackColor = null;
		private String url = null;
		/**
		 * Delegate adapters are fetched from gson on first use and then cached; each use reads the
		 * field into a local once, and if two threads race, both may fetch and the later write is
		 * kept.
		 */
		private volatile TypeAdapter<Text.Basic> titleAdapter;
		/**
		 * One color adapter serves both pc and nc.
		 */
		private volatile TypeAdapter<Color> colorAdapter;
		private volatile TypeAdapter<String> urlAdapter;

		public BasicButtonTypeAdapter(Gson gson) {
			this.gson = gson;
		}

		@Override
		public void write(JsonWriter jsonWriter, JackpotStyle.JackpotStyleValue object) throws IOException {
			// A null button is written as JSON null rather than as an empty object.
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			jsonWriter.beginObject();
			jsonWriter.name("t");
			if (object.getTitle() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<Text.Basic> titleAdapter = this.titleAdapter;
				if (titleAdapter == null) {
					titleAdapter = this.titleAdapter = gson.getAdapter(Text.Basic.class);
				}
				titleAdapter.write(jsonWriter, object.getTitle());
			}
			jsonWriter.name("pc");
			if (object.getPressedColor() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<Color> colorAdapter = this.colorAdapter;
				if (colorAdapter == null) {
					colorAdapter = this.colorAdapter = gson.getAdapter(Color.class);
				}
				colorAdapter.write(jsonWriter, object.getPressedColor());
			}
			jsonWriter.name("nc");
			if (object.getNormalBackColor() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<Color> colorAdapter = this.colorAdapter;
				if (colorAdapter == null) {
					colorAdapter = this.colorAdapter = gson.getAdapter(Color.class);
				}
				colorAdapter.write(jsonWriter, object.getNormalBackColor());
			}
			jsonWriter.name("u");
			if (object.getUrl() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<String> urlAdapter = this.urlAdapter;
				if (urlAdapter == null) {
					urlAdapter = this.urlAdapter = gson.getAdapter(String.class);
				}
				urlAdapter.write(jsonWriter, object.getUrl());
			}
			jsonWriter.endObject();
		}

		@Override
		public JackpotStyle.JackpotStyleValue read(JsonReader jsonReader) throws IOException {
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			Text.Basic title = this.title;
			Color pressedColor = this.pressedColor;
			Color normalBackColor = this.normalBackColor;
			String url = this.url;
			while (jsonReader.hasNext()) {
				String _name = jsonReader.nextName();
				// An explicit null value is consumed and leaves the field at its default, so {"u":
				// null} acts like a missing u.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				switch (_name) {
					case "t": {
						TypeAdapter<Text.Basic> titleAdapter = this.titleAdapter;
						if (titleAdapter == null) {
							titleAdapter = this.titleAdapter = gson.getAdapter(Text.Basic.class);
						}
						title = titleAdapter.read(jsonReader);
						break;
					}
					case "pc": {
						TypeAdapter<Color> colorAdapter = this.colorAdapter;
						if (colorAdapter == null) {
							colorAdapter = this.colorAdapter = gson.getAdapter(Color.class);
						}
						pressedColor = colorAdapter.read(jsonReader);
						break;
					}
					case "nc": {
						TypeAdapter<Color> colorAdapter = this.colorAdapter;
						if (colorAdapter == null) {
							colorAdapter = this.colorAdapter = gson.getAdapter(Color.class);
						}
						normalBackColor = colorAdapter.read(jsonReader);
						break;
					}
					case "u": {
						TypeAdapter<String> urlAdapter = this.urlAdapter;
						if (urlAdapter == null) {
							urlAdapter = this.urlAdapter = gson.getAdapter(String.class);
						}
						url = urlAdapter.read(jsonReader);
						break;
					}
					// Unknown keys are skipped, so extra fields in the input do not fail the read.
					default: {
						jsonReader.skipValue();
						break;
					}
				}
			}
			jsonReader.endObject();
			// For example, {"pc":..., "nc":...} with no u leaves url null, and this call throws
			// NullPointerException with the message Null url; a missing t is fine because the
			// title may be null.
			return new AutoValueBasicButton(
					title,
					pressedColor,
					normalBackColor,
					url
			);
		}
	}

}
