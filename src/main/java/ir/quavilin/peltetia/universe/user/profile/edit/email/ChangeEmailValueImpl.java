/*
 * Concrete ChangeEmailInfo together with the Gson TypeAdapter that maps it to and from a JSON
 * object keyed e, p, sp and bu. write and read only delegate to writeInfo and readInfo. Delegate
 * adapters for the wrapped email, strings and booleans are fetched from the Gson instance on first
 * use and kept in fields for later calls.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.email;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.io.IOException;

final class ChangeEmailValueImpl extends ChangeEmailValue {

	ChangeEmailValueImpl(
			ElementWrapper<TextElement.Basic> email,
			String userPass,
			boolean showPass,
			String registerUrl) {
		super(email, userPass, showPass, registerUrl);
	}

	public static final class ChangeEmailTypeAdapter extends TypeAdapter<ChangeEmailInfo> {
		private final Gson gson;
		public ChangeEmailTypeAdapter(Gson gson) {
			this.gson = gson;
		}

		/**
		 * Adapter caches start null and are filled lazily; volatile makes a cached adapter visible
		 * to other threads using the same TypeAdapter.
		 */
		private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> emailAdapter;
		private volatile TypeAdapter<String> stringAdapter;
		private volatile TypeAdapter<Boolean> booleanAdapter;
		/**
		 * These are the values readInfo starts from and keeps when a key is absent or null;
		 * nothing assigns them afterwards.
		 */
		private ElementWrapper<TextElement.Basic> email = null;
		private String password = null;
		private boolean showPassword = false;
		private String registerUrl = null;

		@Override public void write(JsonWriter jsonWriter, ChangeEmailInfo object) throws IOException {
			writeInfo(jsonWriter, object);
		}

		@Override public ChangeEmailInfo read(JsonReader jsonReader) throws IOException {
			return readInfo(jsonReader);
		}
		public void writeInfo(JsonWriter jsonWriter, ChangeEmailInfo object) throws IOException {
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			// All four keys are always written, with a JSON null for a null email, password or
			// URL.
			jsonWriter.beginObject();
			jsonWriter.name("e");
			ElementWrapper<TextElement.Basic> emailBasicElementWrapper = object.getEmail();
			if (emailBasicElementWrapper == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<ElementWrapper<TextElement.Basic>> emailBasicElementWrapperTypeAdapter = this.emailAdapter;
				if (emailBasicElementWrapperTypeAdapter == null) {
					emailBasicElementWrapperTypeAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class,TextElement.Basic.class));
					this.emailAdapter = emailBasicElementWrapperTypeAdapter;
				}
				emailBasicElementWrapperTypeAdapter.write(jsonWriter, object.getEmail());
			}
			jsonWriter.name("p");
			String string = object.getPassword();
			if (string == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<String> countTypeAdapter = this.stringAdapter;
				if (countTypeAdapter == null) {
					countTypeAdapter = this.gson.getAdapter(String.class);
					this.stringAdapter = countTypeAdapter;
				}
				countTypeAdapter.write(jsonWriter, object.getPassword());
			}
			jsonWriter.name("sp");
			TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
			if (booleanTypeAdapter == null) {
				booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
				this.booleanAdapter = booleanTypeAdapter;
			}
			// The primitive showPassword is boxed and written through the Boolean adapter, so sp
			// is never null.
			booleanTypeAdapter.write(jsonWriter, object.getShowPassword());
			jsonWriter.name("bu");
			String string2 = object.getRegisterUrl();
			if (string2 == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<String> countTypeAdapter = this.stringAdapter;
				if (countTypeAdapter == null) {
					countTypeAdapter = this.gson.getAdapter(String.class);
					this.stringAdapter = countTypeAdapter;
				}
				countTypeAdapter.write(jsonWriter, object.getRegisterUrl());
			}
			jsonWriter.endObject();
		}

		public ChangeEmailInfo readInfo(JsonReader jsonReader) throws IOException {
			// A JSON null yields a null ChangeEmailInfo instead of an object.
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			ElementWrapper<TextElement.Basic> email = this.email;
			String userPass = this.password;
			boolean showPass = this.showPassword;
			String registerUrl = this.registerUrl;
			while (jsonReader.hasNext()) {
				String _name = jsonReader.nextName();
				// A key whose value is null is consumed and skipped, so the field keeps its
				// default.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				// Switching on the name's hash is a fast pre-check, and equals then confirms the
				// exact key: "bu" hashes to 98*31+117 = 3155 and "sp" to 115*31+112 = 3677.
				switch (_name.hashCode()) {
					case 101:
						if (_name.equals("e")) {
							TypeAdapter<ElementWrapper<TextElement.Basic>> typeAdapter = this.emailAdapter;
							if (typeAdapter == null) {
								typeAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class,TextElement.Basic.class));
								this.emailAdapter = typeAdapter;
							}
							email = typeAdapter.read(jsonReader);
							continue;
						}
						break;
					case 112:
						if (_name.equals("p")) {
							TypeAdapter<String> typeAdapter = this.stringAdapter;
							if (typeAdapter == null) {
								typeAdapter = this.gson.getAdapter(String.class);
								this.stringAdapter = typeAdapter;
							}
							userPass = typeAdapter.read(jsonReader);
							continue;
						}
						break;
					case 3155:
						if (_name.equals("bu")) {
							TypeAdapter<String> typeAdapter = this.stringAdapter;
							if (typeAdapter == null) {
								typeAdapter = this.gson.getAdapter(String.class);
								this.stringAdapter = typeAdapter;
							}
							registerUrl = typeAdapter.read(jsonReader);
							continue;
						}
						break;
					case 3677:
						if (_name.equals("sp")) {
							TypeAdapter<Boolean> typeAdapter = this.booleanAdapter;
							if (typeAdapter == null) {
								typeAdapter = this.gson.getAdapter(Boolean.class);
								this.booleanAdapter = typeAdapter;
							}
							// The boxed value is unboxed here; null never reaches this line
							// because null values were skipped above.
							showPass = typeAdapter.read(jsonReader);
							continue;
						}
						break;
				}
				// Any unrecognised key, or a name that only shares a hash, has its value skipped
				// so the reader stays in step.
				jsonReader.skipValue();
			}
			jsonReader.endObject();
			// An object without a usable bu key leaves registerUrl null, and the constructor then
			// throws NullPointerException.
			return new ChangeEmailValueImpl(
					email,
					userPass,
					showPass,
					registerUrl);
		}

	}
}
