/*
 * Converts SendComment values to and from JSON with Gson, in the same pattern as the Rating
 * adapter but over eleven values: title, the six element values, url, a second Atom, a boxed
 * refresh interval and "p". write emits every key in a fixed order under short names and writes
 * JSON null for null values. read accepts the short names, plus long aliases for all but "p",
 * skips nulls and unknown keys, and starts from defaults held on the adapter. setDefaultFlags and
 * setUrl set two of those defaults before reading.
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
 * Abstract layer whose constructor passes its eleven arguments to the superclass in the same
 * order.
 */
abstract class $AutoValue_SendComment extends $$AutoValue_SendComment {

	$AutoValue_SendComment(
			final String title_sss,
			final Atom element_atom,
			final String element_id,
			final List<Event> element_events,
			final Element element_target,
			final Flags element_flags,
			final List<Element> element_options,
			final String send_comment_url,
			final Atom an_atom,
			final Integer refresh_interval,
			final String url_parent) {
		super(title_sss,
				element_atom,
				element_id,
				element_events,
				element_target,
				element_flags,
				element_options,
				send_comment_url,
				an_atom,
				refresh_interval,
				url_parent);
	}

	/**
	 * Sub-adapters are fetched from the Gson instance on first use and cached; the Atom cache
	 * serves both "e_a" and "na", and the String cache serves "tt", "e_i", "u" and "p".
	 */
	public static final class SendCommentTypeAdapter extends TypeAdapter<SendComment> {
		private final Gson gson;
		/**
		 * volatile so that an adapter cached by one thread is seen by others; a race only repeats
		 * the lookup.
		 */
		private volatile TypeAdapter<String> stringAdapter;
		private volatile TypeAdapter<Atom> atomAdapter;
		private volatile TypeAdapter<List<Event>> eventsAdapter;
		private volatile TypeAdapter<Element> elementAdapter;
		private volatile TypeAdapter<Flags> flagsAdapter;
		private volatile TypeAdapter<List<Element>> optionsAdapter;
		private volatile TypeAdapter<Integer> integerAdapter;

		public SendCommentTypeAdapter(final Gson gson) {
			this.gson = gson;
		}

		// Values used by read() for fields that are missing from the JSON
		private String title = null;
		/**
		 * Only defaultFlags and url have setters; the rest keep these initial values, so read()
		 * leaves them null when their keys are missing.
		 */
		private Atom atom = null;
		private String id = null;
		private List<Event> events = null;
		private Element target = null;
		private Flags defaultFlags = null;
		private List<Element> options = null;
		private String url = null;
		private Atom networkAtom = null;
		private Integer refreshInterval = null;
		private String p = null;

		/**
		 * Flags returned by read() when neither "e_f" nor "flags" carries a non-null value;
		 * write() ignores it.
		 */
		public SendCommentTypeAdapter setDefaultFlags(final Flags defaultFlags) {
			this.defaultFlags = defaultFlags;
			return this;
		}

		/**
		 * URL returned by read() when neither "u" nor "url" carries a non-null value, so JSON
		 * holding only "tt" yields this url. Returns this for chaining.
		 */
		public SendCommentTypeAdapter setUrl(final String url) {
			this.url = url;
			return this;
		}

		/**
		 * A null SendComment is written as JSON null.
		 */
		@Override public void write(final JsonWriter out, final SendComment value)
				throws IOException {
			if (value == null) {
				out.nullValue();
				return;
			}
			// Key order: tt, e_a, e_i, e_e, e_t, e_f, e_o, u, na, ri, p. Every key is always
			// present, with null for absent values.
			out.beginObject();
			out.name("tt");
			if (value.getTitle() == null) {
				out.nullValue();
			} else {
				TypeAdapter<String> stringAdapter = this.stringAdapter;
				if (stringAdapter == null) {
					this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
				}
				stringAdapter.write(out, value.getTitle());
			}
			out.name("e_a");
			if (value.getAtom() == null) {
				out.nullValue();
			} else {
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
			out.name("u");
			if (value.getUrl() == null) {
				out.nullValue();
			} else {
				TypeAdapter<String> stringAdapter = this.stringAdapter;
				if (stringAdapter == null) {
					this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
				}
				stringAdapter.write(out, value.getUrl());
			}
			// The second Atom shares the cached Atom adapter with "e_a", so both are encoded the
			// same way.
			out.name("na");
			if (value.getNetworkAtom() == null) {
				out.nullValue();
			} else {
				TypeAdapter<Atom> atomAdapter = this.atomAdapter;
				if (atomAdapter == null) {
					this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
				}
				atomAdapter.write(out, value.getNetworkAtom());
			}
			// refreshInterval is a boxed Integer, so unlike a primitive it can be written as null;
			// the value 30 becomes "ri":30.
			out.name("ri");
			if (value.getRefreshInterval() == null) {
				out.nullValue();
			} else {
				TypeAdapter<Integer> integerAdapter = this.integerAdapter;
				if (integerAdapter == null) {
					this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
				}
				integerAdapter.write(out, value.getRefreshInterval());
			}
			// The "p" key is filled from getParentId(); read() passes it as the last constructor
			// argument.
			out.name("p");
			if (value.getParentId() == null) {
				out.nullValue();
			} else {
				TypeAdapter<String> stringAdapter = this.stringAdapter;
				if (stringAdapter == null) {
					this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
				}
				stringAdapter.write(out, value.getParentId());
			}
			out.endObject();
		}

		/**
		 * Returns null for a JSON null; otherwise reads the object through endObject.
		 */
		@Override public SendComment read(final JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			in.beginObject();
			// Locals start from the adapter's defaults so one read never alters what the next read
			// starts from.
			String title = this.title;
			Atom atom = this.atom;
			String id = this.id;
			List<Event> events = this.events;
			Element target = this.target;
			Flags defaultFlags = this.defaultFlags;
			List<Element> options = this.options;
			String url = this.url;
			Atom networkAtom = this.networkAtom;
			Integer refreshInterval = this.refreshInterval;
			String p = this.p;
			while (in.hasNext()) {
				final String _name = in.nextName();
				// An explicit null leaves the default untouched: {"u":null} still yields the url
				// given to setUrl.
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					continue;
				}
				// Each long alias shares a case with its short key; for duplicates the last one
				// wins, so {"url":"a","u":"b"} gives "b".
				switch (_name) {
					case "title":
					case "tt": {
						TypeAdapter<String> stringAdapter = this.stringAdapter;
						if (stringAdapter == null) {
							this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
						}
						title = stringAdapter.read(in);
						continue;
					}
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
							// The List of Event token makes Gson read each array element with
							// Event's adapter; the cast matches that token.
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
					case "url":
					case "u": {
						TypeAdapter<String> stringAdapter = this.stringAdapter;
						if (stringAdapter == null) {
							this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
						}
						url = stringAdapter.read(in);
						continue;
					}
					case "network_atom":
					case "na": {
						TypeAdapter<Atom> atomAdapter = this.atomAdapter;
						if (atomAdapter == null) {
							this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
						}
						networkAtom = atomAdapter.read(in);
						continue;
					}
					case "refresh_interval":
					case "ri": {
						TypeAdapter<Integer> integerAdapter = this.integerAdapter;
						if (integerAdapter == null) {
							this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
						}
						refreshInterval = integerAdapter.read(in);
						continue;
					}
					// "p" has no long alias, unlike every other key here.
					case "p": {
						TypeAdapter<String> stringAdapter = this.stringAdapter;
						if (stringAdapter == null) {
							this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
						}
						p = stringAdapter.read(in);
						continue;
					}
					// Unrecognised keys are skipped along with their whole value, so they never
					// fail the read.
					default: {
						in.skipValue();
					}
				}
			}
			in.endObject();
			// Arguments follow the constructor order, matching the key order that write() uses.
			return new AutoValue_SendComment(
					title,
					atom,
					id,
					events,
					target,
					defaultFlags,
					options,
					url,
					networkAtom,
					refreshInterval,
					p);
		}
	}
}
