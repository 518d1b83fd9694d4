/*
 * Immutable value holding eight element fields, with null checks, value equality, a hash and a
 * builder. The constructor rejects a null atom, flags, image1 or image2, while id, events, options
 * and target may be null. Equals, hashCode and toString follow that same split and compare the
 * nullable fields null-safely. toBuilder copies an instance into AutoValueImage2Builder, whose
 * setters change fields and whose buildElement checks the four required ones before constructing
 * the concrete subclass AutoValue_Image2.
 */
package com.peltetia.lib.universe.image.image2;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;

import java.util.List;

abstract class $$AutoValue_Image2 extends Image2 {

	private final Atom atom;
	private final String id;
	private final List<Event> events;
	private final Flags flags;
	private final List<Element> options;
	private final Image image1;
	private final Image image2;
	private final Element target;

	/**
	 * Required fields throw NullPointerException with the field name as soon as the constructor
	 * reaches them, in parameter order, so a null atom is reported before a null flags.
	 */
	$$AutoValue_Image2(Atom atom, String id, List<Event> events, Flags flags, List<Element> options, Image image1, Image image2, Element target) {
		if(atom == null) {
			throw new NullPointerException("Null atom");
		}
		this.atom = atom;
		this.id = id;
		this.events = events;
		if(flags == null) {
			throw new NullPointerException("Null flags");
		}
		this.flags = flags;
		this.options = options;
		if(image1 == null) {
			throw new NullPointerException("Null image1");
		}
		this.image1 = image1;
		if(image2 == null) {
			throw new NullPointerException("Null image2");
		}
		this.image2 = image2;
		this.target = target;
	}

	/**
	 * Each getter carries the same short JSON key and long alternate as the type adapter's read
	 * switch, so the two sets of names must be changed together.
	 */
	@Override
	@SerializedName(value = "e_a", alternate = "atom")
	public Atom getAtom() {
		return atom;
	}

	@Override
	@SerializedName(value = "e_i", alternate = "id")
	public String getId() {
		return id;
	}

	@Override
	@SerializedName(value = "e_e", alternate = "events")
	public List<Event> getEvents() {
		return events;
	}

	@Override
	@SerializedName(value = "e_f", alternate = "flags")
	public Flags getFlags() {
		return flags;
	}

	@Override
	@SerializedName(value = "e_o", alternate = "options")
	public List<Element> getOptions() {
		return options;
	}

	@Override
	@SerializedName(value = "i1", alternate = "image1")
	public Image getImage1() {
		return image1;
	}

	@Override
	@SerializedName(value = "i2", alternate = "image2")
	public Image getImage2() {
		return image2;
	}

	@Override
	@SerializedName(value = "t", alternate = "target")
	public Element getTarget() {
		return target;
	}

	@Override
	public String toString() {
		return "Image2{" + "atom=" + atom + ", " + "id=" + id + ", " + "events=" + events + ", " + "flags=" + flags + ", " + "options=" + options + ", " + "image1=" + image1 + ", " + "image2=" + image2 + ", " + "target=" + target + "}";
	}

	/**
	 * Equality accepts any Image2, not just this class, and reads the other side through its
	 * getters. The four required fields are compared directly because the constructor guarantees
	 * they are non-null.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof Image2) {
			Image2 that = (Image2) o;
			return (this.atom.equals(that.getAtom()))
				&& ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
				&& ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
				&& (this.flags.equals(that.getFlags()))
				&& ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
				&& (this.image1.equals(that.getImage1()))
				&& (this.image2.equals(that.getImage2()))
				&& ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order: multiply by 1000003, then XOR in the field's
		// hash, with 0 standing for a null optional field. For example, the first step turns 1
		// into 1000003 before the XOR with the atom's hash; int overflow simply wraps.
		int h = 1;
		h *= 1000003;
		h ^= this.atom.hashCode();
		h *= 1000003;
		h ^= (id == null) ? 0 : this.id.hashCode();
		h *= 1000003;
		h ^= (events == null) ? 0 : this.events.hashCode();
		h *= 1000003;
		h ^= this.flags.hashCode();
		h *= 1000003;
		h ^= (options == null) ? 0 : this.options.hashCode();
		h *= 1000003;
		h ^= this.image1.hashCode();
		h *= 1000003;
		h ^= this.image2.hashCode();
		h *= 1000003;
		h ^= (target == null) ? 0 : this.target.hashCode();
		return h;
	}

	@Override
	public Image2.ImageBuilder toBuilder() {
		return new $$AutoValue_Image2.AutoValueImage2Builder(this);
	}

	/**
	 * Mutable builder whose fields may all be null until buildElement checks them, unlike the
	 * value itself.
	 */
	static final class AutoValueImage2Builder extends Image2.ImageBuilder {

		private Atom atom;
		private String id;
		private List<Event> events;
		private Flags flags;
		private List<Element> options;
		private Image image1;
		private Image image2;
		private Element target;

		AutoValueImage2Builder() {
		}

		/**
		 * Copies every field from source, including image1 and image2, so an instance rebuilt
		 * through toBuilder keeps its images.
		 */
		private AutoValueImage2Builder(Image2 source) {

			this.atom = source.getAtom();
			this.id = source.getId();
			this.events = source.getEvents();
			this.flags = source.getFlags();
			this.options = source.getOptions();
			this.image1 = source.getImage1();
			this.image2 = source.getImage2();
			this.target = source.getTarget();
		}

		@Override
		public Image2.ImageBuilder setAtom(Atom atom) {
			if(atom == null) {
				throw new NullPointerException("Null atom");
			}
			this.atom = atom;
			return this;
		}

		/**
		 * Optional fields accept null, which simply clears the value.
		 */
		@Override
		public Image2.ImageBuilder setId(String id) {
			this.id = id;
			return this;
		}

		@Override
		public Image2.ImageBuilder setEvents(List<Event> events) {
			this.events = events;
			return this;
		}

		@Override
		public Image2.ImageBuilder setFlags(Flags flags) {
			if(flags == null) {
				throw new NullPointerException("Null flags");
			}
			this.flags = flags;
			return this;
		}

		@Override
		public Image2.ImageBuilder setOptions(List<Element> options) {
			this.options = options;
			return this;
		}

		@Override
		public ImageBuilder setTarget(Element target) {
			this.target = target;
			return this;
		}

		@Override
		protected Image2 buildElement() {
			// Collects the name of every unset required field before failing, so one exception
			// lists them all. With atom and image2 unset, the message reads "Missing required
			// properties: atom image2".
			String missing = "";
			if(this.atom == null) {
				missing = missing + " atom";
			}
			if(this.flags == null) {
				missing = missing + " flags";
			}
			if(this.image1 == null) {
				missing = missing + " image1";
			}
			if(this.image2 == null) {
				missing = missing + " image2";
			}
			if(!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			} else {
				return new AutoValue_Image2(this.atom, this.id, this.events, this.flags, this.options, this.image1, this.image2, this.target);
			}
		}
	}
}
