/*
 * Holds the Gson TypeAdapter that turns Image2 into a JSON object and back, and forwards its
 * constructor to the value class above. write emits all eight fields under their short keys in a
 * fixed order, sending each non-null value through an adapter fetched from the Gson instance on
 * first use and cached in a volatile field. read starts every field from a per-adapter default,
 * accepts either the short key or the long name for each field, and skips JSON nulls and unknown
 * keys. It then hands the collected values to the AutoValue_Image2 constructor, which enforces the
 * required fields.
 */
package com.peltetia.lib.universe.image.image2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_Image2 extends $$AutoValue_Image2 {

	$AutoValue_Image2(Atom atom, String id, List<Event> events, Flags flags, List<Element> options, Image image1, Image image2, Element target) {
		super(atom, id, events, flags, options, image1, image2, target);
	}

	public static final class Image2TypeAdapter extends TypeAdapter<Image2> {

		private final Gson gson;
		/**
		 * Each cached adapter starts null and is filled on first use. Concurrent callers may both
		 * look it up, which only repeats a Gson lookup, and volatile makes the stored reference
		 * visible to other threads.
		 */
		private volatile TypeAdapter<Atom> atomAdapter;

		private volatile TypeAdapter<String> stringAdapter;

		private volatile TypeAdapter<List<Event>> eventsAdapter;

		private volatile TypeAdapter<Flags> flagsAdapter;

		private volatile TypeAdapter<List<Element>> optionsAdapter;

		/**
		 * Shared by image1 and image2, since both have the declared type Image.
		 */
		private volatile TypeAdapter<Image> imageAdapter;

		private volatile TypeAdapter<Element> targetAdapter;

		/**
		 * Starting values for read. Only defaultFlags has a setter here, so the others stay null
		 * unless changed inside this class.
		 */
		private Atom defaultAtom = null;
		private String defaultId = null;
		private List<Event> defaultEvents = null;
		private Flags defaultFlags = null;
		private List<Element> defaultOptions = null;
		private Image defaultImage1 = null;
		private Image defaultImage2 = null;
		private Element defaultTarget = null;

		public Image2TypeAdapter(Gson gson) {
			this.gson = gson;
		}

		/**
		 * Lets a caller pre-fill flags, so JSON that omits flags or gives it as null still yields
		 * a value; returns this for chaining.
		 */
		public Image2TypeAdapter setDefaultFlags(Flags defaultFlags) {
			this.defaultFlags = defaultFlags;
			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void write(JsonWriter jsonWriter, Image2 object) throws IOException {
			// A null Image2 is written as a JSON null rather than an empty object.
			if(object == null) {
				jsonWriter.nullValue();
				return;
			}
			jsonWriter.beginObject();
			jsonWriter.name("e_a");
			if(object.getAtom() == null) {
				jsonWriter.nullValue();
			} else {
				// Reads the field once into a local, so the null check and the write use the same
				// reference even if another thread sets the field in between.
				TypeAdapter<Atom> atomAdapter = this.atomAdapter;
				if(atomAdapter == null) {
					this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
				}
				atomAdapter.write(jsonWriter, object.getAtom());
			}
			jsonWriter.name("e_i");
			if(object.getId() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<String> stringAdapter = this.stringAdapter;
				if(stringAdapter == null) {
					this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
				}
				stringAdapter.write(jsonWriter, object.getId());
			}
			jsonWriter.name("e_e");
			if(object.getEvents() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
				if(eventsAdapter == null) {
					// A generic list type needs a parameterized TypeToken for Gson to pick an
					// adapter for a List of Event. The cast is unchecked because getAdapter
					// returns a wildcard adapter type.
					this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
				}
				eventsAdapter.write(jsonWriter, object.getEvents());
			}
			jsonWriter.name("e_f");
			if(object.getFlags() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
				if(flagsAdapter == null) {
					this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
				}
				flagsAdapter.write(jsonWriter, object.getFlags());
			}
			jsonWriter.name("e_o");
			if(object.getOptions() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
				if(optionsAdapter == null) {
					this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
				}
				optionsAdapter.write(jsonWriter, object.getOptions());
			}
			jsonWriter.name("i1");
			if(object.getImage1() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<Image> imageAdapter = this.imageAdapter;
				if(imageAdapter == null) {
					this.imageAdapter = imageAdapter = gson.getAdapter(Image.class);
				}
				imageAdapter.write(jsonWriter, object.getImage1());
			}
			jsonWriter.name("i2");
			if(object.getImage2() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<Image> imageAdapter = this.imageAdapter;
				if(imageAdapter == null) {
					this.imageAdapter = imageAdapter = gson.getAdapter(Image.class);
				}
				imageAdapter.write(jsonWriter, object.getImage2());
			}
			jsonWriter.name("t");
			if(object.getTarget() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<Element> targetAdapter = this.targetAdapter;
				if(targetAdapter == null) {
					this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
				}
				targetAdapter.write(jsonWriter, object.getTarget());
			}
			jsonWriter.endObject();
		}

		@Override
		@SuppressWarnings("unchecked")
		public Image2 read(JsonReader jsonReader) throws IOException {
			// Consumes a top-level JSON null and returns null instead of building an object.
			if(jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			Atom atom = this.defaultAtom;
			String id = this.defaultId;
			List<Event> events = this.defaultEvents;
			Flags flags = this.defaultFlags;
			List<Element> options = this.defaultOptions;
			Image image1 = this.defaultImage1;
			Image image2 = this.defaultImage2;
			Element target = this.defaultTarget;
			// Fields may arrive in any order; a repeated key overwrites the earlier value, so the
			// last occurrence wins.
			while(jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				// An explicit null leaves the local at its default, so a null flags with
				// defaultFlags set still keeps the default.
				if(jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				switch(name) {
					// Each field matches both its long name and its short key, so JSON written by
					// write (short keys) and JSON using the long names both parse.
					case "atom":
					case "e_a":
						TypeAdapter<Atom> atomAdapter = this.atomAdapter;
						if(atomAdapter == null) {
							this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
						}
						atom = atomAdapter.read(jsonReader);
						break;
					case "id":
					case "e_i":
						TypeAdapter<String> stringAdapter = this.stringAdapter;
						if(stringAdapter == null) {
							this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
						}
						id = stringAdapter.read(jsonReader);
						break;
					case "events":
					case "e_e":
						TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
						if(eventsAdapter == null) {
							this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
						}
						events = eventsAdapter.read(jsonReader);
						break;
					case "flags":
					case "e_f":
						TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
						if(flagsAdapter == null) {
							this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
						}
						flags = flagsAdapter.read(jsonReader);
						break;
					case "options":
					case "e_o":
						TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
						if(optionsAdapter == null) {
							this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
						}
						options = optionsAdapter.read(jsonReader);
						break;
					case "image1":
					case "i1":
						TypeAdapter<Image> imageAdapter = this.imageAdapter;
						if(imageAdapter == null) {
							this.imageAdapter = imageAdapter = gson.getAdapter(Image.class);
						}
						image1 = imageAdapter.read(jsonReader);
						break;
					case "image2":
					case "i2":
						TypeAdapter<Image> imageAdapterDuplicate = this.imageAdapter;
						if(imageAdapterDuplicate == null) {
							this.imageAdapter = imageAdapterDuplicate = gson.getAdapter(Image.class);
						}
						image2 = imageAdapterDuplicate.read(jsonReader);
						break;
					case "target":
					case "t":
						TypeAdapter<Element> targetAdapter = this.targetAdapter;
						if(targetAdapter == null) {
							this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
						}
						target = targetAdapter.read(jsonReader);
						break;
					// Unknown keys are skipped whole, including nested objects or arrays, so extra
					// data does not break parsing.
					default:
						jsonReader.skipValue();
						break;
				}
			}
			jsonReader.endObject();
			// If atom, flags, image1 or image2 is still null here, the constructor throws
			// NullPointerException naming it, so those fields must come from the JSON or from a
			// default.
			return new AutoValue_Image2(atom, id, events, flags, options, image1, image2, target);
		}

	}


}
