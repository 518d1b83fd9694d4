/*
 * Converts Rating values to and from JSON with Gson. write emits all twelve keys in a fixed order
 * under short names such as "e_a" and "lu", and writes JSON null for null references. read accepts
 * those short names, plus longer aliases for the first six, skips unknown keys and null values,
 * and fills anything absent from defaults held on the adapter. Nested types go through adapters
 * fetched lazily from the Gson instance and cached in volatile fields that both directions share.
 * Defaults from setAtom and setDefaultFlags only affect reads that start after they are set.
 */
package ir.quavilin.peltetia.universe.comment;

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

/**
 * Abstract layer whose constructor forwards all twelve values unchanged, in the same order, to the
 * superclass; the JSON adapter is nested here.
 */
abstract class $AutoValue_Rating extends $$AutoValue_Rating {

	$AutoValue_Rating(
			final Atom element_atom,
			final String element_id,
			final List<Event> element_events,
			final Element rating_target,
			final Flags rating_flags,
			final List<Element> rating_options,
			final boolean rating_msg_liked,
			final boolean rating_msg_disliked,
			final int rating_msg_likes,
			final int rating_msg_dislikes,
			final String rating_msg_like_user,
			final String rating_msg_dislike_user) {
		super(element_atom,
				element_id,
				element_events,
				rating_target,
				rating_flags,
				rating_options,
				rating_msg_liked,
				rating_msg_disliked,
				rating_msg_likes,
				rating_msg_dislikes,
				rating_msg_like_user,
				rating_msg_dislike_user);
	}

	/**
	 * Holds both cached sub-adapters and mutable read defaults, so one configured instance changes
	 * the result of every later read() on it, from any thread that shares it.
	 */
	public static final class RatingTypeAdapter extends TypeAdapter<Rating> {
		private final Gson gson;
		/**
		 * Each cache field starts null and is filled on first use by write() or read(). volatile
		 * makes a stored adapter visible to other threads; if two threads race, both look the
		 * adapter up and either result may remain.
		 */
		private volatile TypeAdapter<Atom> atomAdapter;
		private volatile TypeAdapter<String> stringAdapter;
		private volatile TypeAdapter<List<Event>> eventsAdapter;
		private volatile TypeAdapter<Element> elementAdapter;
		private volatile TypeAdapter<Flags> flagsAdapter;
		private volatile TypeAdapter<List<Element>> optionsAdapter;
		private volatile TypeAdapter<Boolean> booleanAdapter;
		private volatile TypeAdapter<Integer> integerAdapter;

		public RatingTypeAdapter(final Gson gson) {
			this.gson = gson;
		}

		// Values used by read() for fields that are missing from the JSON
		private Atom atom = null;
		/**
		 * No method of this class assigns this field or the ones below it after declaration, so
		 * read() starts them from null, false or 0.
		 */
		private String id = null;
		private List<Event> events = null;
		private Element target = null;
		private Flags defaultFlags = null;
		private List<Element> options = null;
		private boolean li = false;
		private boolean di = false;
		private int l = 0;
		private int d = 0;
		private String lu = null;
		private String du = null;

		/**
		 * Sets the Atom that read() returns when the JSON has no "e_a" or "atom" key, or has it as
		 * null; write() ignores it. Returns this for chaining.
		 */
		public RatingTypeAdapter setAtom(final Atom atom) {
			this.atom = atom;
			return this;
		}

		/**
		 * Same contract as setAtom, for the flags: applied on read when "e_f" and "flags" are both
		 * absent or null.
		 */
		public RatingTypeAdapter setDefaultFlags(final Flags defaultFlags) {
			this.defaultFlags = defaultFlags;
			return this;
		}

		/**
		 * Writes a null Rating as a JSON null token rather than an empty object.
		 */
		@Override public void write(final JsonWriter out, final Rating value)
				throws IOException {
			if (value == null) {
				out.nullValue();
				return;
			}
			// Key order is fixed: e_a, e_i, e_e, e_t, e_f, e_o, li, di, l, d, lu, du; read() does
			// not depend on this order.
			out.beginObject();
			out.name("e_a");
			if (value.getAtom() == null) {
				out.nullValue();
			} else {
				// The volatile field is read once into a local so the null check and the write use
				// the same adapter.
				TypeAdapter<Atom> atomAdapter = this.atomAdapter;
				if (atomAdapter == null) {
					this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
				}
				atomAdapter.write(out, value.getAtom());
			}
			out.name("e_i");
			if (value.getId() == null) {
				out.nullValue();
			} else {
				TypeAdapter<String> stringAdapter = this.stringAdapter;
				if (stringAdapter == null) {
					this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
				}
				stringAdapter.write(out, value.getId());
			}
			out.name("e_e");
			if (value.getEvents() == null) {
				out.nullValue();
			} else {
				TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
				if (eventsAdapter == null) {
					// The parameterized TypeToken makes Gson pick an adapter for a List of Event,
					// so each element goes through Event's adapter; the unchecked cast matches
					// that token.
					this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
				}
				eventsAdapter.write(out, value.getEvents());
			}
			out.name("e_t");
			if (value.getTarget() == null) {
				out.nullValue();
			} else {
				TypeAdapter<Element> elementAdapter = this.elementAdapter;
				if (elementAdapter == null) {
					this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
				}
				elementAdapter.write(out, value.getTarget());
			}
			out.name("e_f");
			if (value.getFlags() == null) {
				out.nullValue();
			} else {
				TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
				if (flagsAdapter == null) {
					this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
				}
				flagsAdapter.write(out, value.getFlags());
			}
			out.name("e_o");
			if (value.getOptions() == null) {
				out.nullValue();
			} else {
				TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
				if (optionsAdapter == null) {
					this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
				}
				optionsAdapter.write(out, value.getOptions());
			}
			// The four primitive values are never null, so they are always written with no null
			// branch; a Rating with 3 likes produces "l":3.
			out.name("li");
			TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
			if (booleanAdapter == null) {
				this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
			}
			booleanAdapter.write(out, value.isLiked());
			out.name("di");
			booleanAdapter = this.booleanAdapter;
			if (booleanAdapter == null) {
				this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
			}
			booleanAdapter.write(out, value.isDisliked());
			out.name("l");
			TypeAdapter<Integer> integerAdapter = this.integerAdapter;
			if (integerAdapter == null) {
				this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
			}
			integerAdapter.write(out, value.getLikes());
			out.name("d");
			integerAdapter = this.integerAdapter;
			if (integerAdapter == null) {
				this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
			}
			integerAdapter.write(out, value.getDislikes());
			out.name("lu");
			if (value.getLikeUser() == null) {
				out.nullValue();
			} else {
				TypeAdapter<String> stringAdapter = this.stringAdapter;
				if (stringAdapter == null) {
					this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
				}
				stringAdapter.write(out, value.getLikeUser());
			}
			out.name("du");
			if (value.getDislikeUser() == null) {
				out.nullValue();
			} else {
				TypeAdapter<String> stringAdapter = this.stringAdapter;
				if (stringAdapter == null) {
					this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
				}
				stringAdapter.write(out, value.getDislikeUser());
			}
			out.endObject();
		}

		/**
		 * A JSON null yields null; otherwise the object is consumed fully, through endObject,
		 * before a Rating is built.
		 */
		@Override public Rating read(final JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			in.beginObject();
			// Defaults are copied into locals so parsing never changes the adapter's own fields
			// between calls.
			Atom atom = this.atom;
			String id = this.id;
			List<Event> events = this.events;
			Element target = this.target;
			Flags defaultFlags = this.defaultFlags;
			List<Element> options = this.options;
			boolean li = this.li;
			boolean di = this.di;
			int l = this.l;
			int d = this.d;
			String lu = this.lu;
			String du = this.du;
			while (in.hasNext()) {
				final String _name = in.nextName();
				// A key with an explicit null is skipped and leaves the default in place, so
				// {"li":null} reads as false and {"e_f":null} keeps the flags from
				// setDefaultFlags.
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					continue;
				}
				// Long names and short names fill the same local, and a later key overwrites an
				// earlier one: {"id":"x","e_i":"y"} gives the id "y".
				switch (_name) {
					case "atom":
					case "e_a": {
						TypeAdapter<Atom> atomAdapter = this.atomAdapter;
						if (atomAdapter == null) {
							this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
						}
						atom = atomAdapter.read(in);
						continue;
					}
					case "id":
					case "e_i": {
						TypeAdapter<String> stringAdapter = this.stringAdapter;
						if (stringAdapter == null) {
							this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
						}
						id = stringAdapter.read(in);
						continue;
					}
					case "events":
					case "e_e": {
						TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
						if (eventsAdapter == null) {
							this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
						}
						events = eventsAdapter.read(in);
						continue;
					}
					case "target":
					case "e_t": {
						TypeAdapter<Element> elementAdapter = this.elementAdapter;
						if (elementAdapter == null) {
							this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
						}
						target = elementAdapter.read(in);
						continue;
					}
					case "flags":
					case "e_f": {
						TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
						if (flagsAdapter == null) {
							this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
						}
						defaultFlags = flagsAdapter.read(in);
						continue;
					}
					case "options":
					case "e_o": {
						TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
						if (optionsAdapter == null) {
							this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
						}
						options = optionsAdapter.read(in);
						continue;
					}
					case "li": {
						TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
						if (booleanAdapter == null) {
							this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
						}
						// The boxed result is unboxed into the primitive; a JSON null never
						// reaches here because of the check above.
						li = booleanAdapter.read(in);
						continue;
					}
					case "di": {
						TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
						if (booleanAdapter == null) {
							this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
						}
						di = booleanAdapter.read(in);
						continue;
					}
					case "l": {
						TypeAdapter<Integer> integerAdapter = this.integerAdapter;
						if (integerAdapter == null) {
							this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
						}
						l = integerAdapter.read(in);
						continue;
					}
					case "d": {
						TypeAdapter<Integer> integerAdapter = this.integerAdapter;
						if (integerAdapter == null) {
							this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
						}
						d = integerAdapter.read(in);
						continue;
					}
					case "lu": {
						TypeAdapter<String> stringAdapter = this.stringAdapter;
						if (stringAdapter == null) {
							this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
						}
						lu = stringAdapter.read(in);
						continue;
					}
					case "du": {
						TypeAdapter<String> stringAdapter = this.stringAdapter;
						if (stringAdapter == null) {
							this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
						}
						du = stringAdapter.read(in);
						continue;
					}
					// An unknown key has its whole value skipped, nested arrays and objects
					// included, so extra keys do not fail the read.
					default: {
						in.skipValue();
					}
				}
			}
			in.endObject();
			// Values are passed in the constructor's order, which matches the order of the keys
			// write() emits.
			return new AutoValue_Rating(
					atom,
					id,
					events,
					target,
					defaultFlags,
					options,
					li,
					di,
					l,
					d,
					lu,
					du);
		}
	}
}
