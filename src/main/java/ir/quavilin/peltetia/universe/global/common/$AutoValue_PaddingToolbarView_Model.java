/*
 * Gson TypeAdapter for PaddingToolbarView.Model, nested in a thin subclass whose constructor only
 * forwards to the value holder. write emits an object with the keys e_a, e_i, e_e, e_t, e_f and
 * e_o in that order, and writes JSON null for any missing field. read accepts each key in its
 * short or long form, skips unknown keys, and starts every field from a per-adapter default; only
 * flags can be set, through setDefaultFlags. Field adapters are fetched from Gson on first use and
 * cached, and the finished values go to AutoValue_PaddingToolbarView_Model's constructor.
 */
package ir.quavilin.peltetia.universe.global.common;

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

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_PaddingToolbarView_Model extends $$AutoValue_PaddingToolbarView_Model {

	$AutoValue_PaddingToolbarView_Model(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options) {
		super(atom, id, events, target, flags, options);
	}

	public static final class ModelTypeAdapter extends TypeAdapter<PaddingToolbarView.Model> {
		private final Gson gson;
		/**
		 * Lazily filled caches, volatile so a value stored by one thread is seen by the others;
		 * two threads racing only fetch the same adapter twice.
		 */
		private volatile TypeAdapter<Atom> atomAdapter;
		private volatile TypeAdapter<String> stringAdapter;
		private volatile TypeAdapter<List<Event>> eventsAdapter;
		private volatile TypeAdapter<Element> elementAdapter;
		private volatile TypeAdapter<Flags> flagsAdapter;
		private volatile TypeAdapter<List<Element>> optionsAdapter;

		public ModelTypeAdapter(Gson gson) {
			this.gson = gson;
		}

		@Override
		public void write(JsonWriter out, PaddingToolbarView.Model object) throws IOException {
			// A null model is written as JSON null rather than as an empty object.
			if (object == null) {
				out.nullValue();
				return;
			}
			out.beginObject();
			out.name("e_a");
			if (object.getAtom() == null) {
				out.nullValue();
			} else {
				// Reads the cache into a local once, fetches from Gson only if it is empty, and
				// stores the result for later calls.
				TypeAdapter<Atom> atomAdapter = this.atomAdapter;
				if (atomAdapter == null) {
					this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
				}
				atomAdapter.write(out, object.getAtom());
			}
			out.name("e_i");
			if (object.getId() == null) {
				out.nullValue();
			} else {
				TypeAdapter<String> stringAdapter = this.stringAdapter;
				if (stringAdapter == null) {
					this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
				}
				stringAdapter.write(out, object.getId());
			}
			out.name("e_e");
			if (object.getEvents() == null) {
				out.nullValue();
			} else {
				TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
				if (eventsAdapter == null) {
					// TypeToken.getParameterized keeps the Event element type so that list items
					// are written with their own adapter; the cast is unchecked.
					this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
				}
				eventsAdapter.write(out, object.getEvents());
			}
			out.name("e_t");
			if (object.getTarget() == null) {
				out.nullValue();
			} else {
				TypeAdapter<Element> elementAdapter = this.elementAdapter;
				if (elementAdapter == null) {
					this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
				}
				elementAdapter.write(out, object.getTarget());
			}
			out.name("e_f");
			if (object.getFlags() == null) {
				out.nullValue();
			} else {
				TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
				if (flagsAdapter == null) {
					this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
				}
				flagsAdapter.write(out, object.getFlags());
			}
			out.name("e_o");
			if (object.getOptions() == null) {
				out.nullValue();
			} else {
				TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
				if (optionsAdapter == null) {
					this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
				}
				optionsAdapter.write(out, object.getOptions());
			}
			out.endObject();
		}

		@Override
		public PaddingToolbarView.Model read(JsonReader in) throws IOException {
			// A JSON null yields a null model; anything else must be an object.
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			in.beginObject();
			// Fields start from the adapter's defaults, so a key absent from the JSON keeps its
			// default; only flags has a setter, and the rest stay null.
			Atom atom = this.atom;
			String id = this.id;
			List<Event> events = this.events;
			Element target = this.target;
			Flags flags = this.flags;
			List<Element> options = this.options;
			while (in.hasNext()) {
				String _name = in.nextName();
				// An explicit null value is skipped and leaves the default in place: {"e_f":null}
				// keeps the flags set through setDefaultFlags.
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					continue;
				}
				switch (_name) {
					// Short and long names fill the same field; if both appear, the later one
					// wins.
					case "e_a":
					case "atom": {
						TypeAdapter<Atom> atomAdapter = this.atomAdapter;
						if (atomAdapter == null) {
							this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
						}
						atom = atomAdapter.read(in);
						break;
					}
					case "e_i":
					case "id": {
						TypeAdapter<String> stringAdapter = this.stringAdapter;
						if (stringAdapter == null) {
							this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
						}
						id = stringAdapter.read(in);
						break;
					}
					case "e_e":
					case "events": {
						TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
						if (eventsAdapter == null) {
							this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
						}
						events = eventsAdapter.read(in);
						break;
					}
					case "e_t":
					case "target": {
						TypeAdapter<Element> elementAdapter = this.elementAdapter;
						if (elementAdapter == null) {
							this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
						}
						target = elementAdapter.read(in);
						break;
					}
					case "e_f":
					case "flags": {
						TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
						if (flagsAdapter == null) {
							this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
						}
						flags = flagsAdapter.read(in);
						break;
					}
					case "e_o":
					case "options": {
						TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
						if (optionsAdapter == null) {
							this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
						}
						options = optionsAdapter.read(in);
						break;
					}
					default: {
						// Unknown keys are consumed and ignored instead of failing the read.
						in.skipValue();
					}
				}
			}
			in.endObject();
			// The constructor chain throws NullPointerException when no atom was read, or when no
			// flags were read and no default flags were set.
			return new AutoValue_PaddingToolbarView_Model(atom, id, events, target, flags, options);
		}

		private Atom atom = null;
		private String id = null;
		private List<Event> events = null;
		private Element target = null;
		private Flags flags = null;
		private List<Element> options = null;

		/**
		 * Returns this so the call can be chained after construction; the value serves as the
		 * flags default for every later read on this adapter.
		 */
		public ModelTypeAdapter setDefaultFlags(Flags flags) {
			this.flags = flags;
			return this;
		}
	}
}
